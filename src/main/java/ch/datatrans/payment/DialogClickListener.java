/*
 * Dialog button handler that, on any click and whichever button was pressed, tells the stored
 * PaymentController to resume execution.
 */
package ch.datatrans.payment;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final PaymentController controller;

    DialogClickListener(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentController.callResumeExecution(this.controller);
    }
}
