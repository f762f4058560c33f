package ch.datatrans.payment;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the payment SDK's message display (not in the tree): shows the message as a toast. */
class MessageRunnable implements Runnable {
    private final String message;
    private final Context context;

    MessageRunnable(String message, Context context) {
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
