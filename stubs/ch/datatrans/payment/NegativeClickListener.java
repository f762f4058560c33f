package ch.datatrans.payment;

import android.content.DialogInterface;

/** Stand-in for the payment SDK's error dialog's cancel button (not in the tree): cancels the payment. */
class NegativeClickListener implements DialogInterface.OnClickListener {
    private final PaymentController controller;

    NegativeClickListener(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.cancel();
    }
}
