/*
 * Wraps a PaymentWebController so its static release call can run wherever a Runnable is expected.
 */
package ch.datatrans.payment;

class TaskRunnable implements Runnable {
    final PaymentWebController task;

    TaskRunnable(PaymentWebController paramPaymentWebController) {
        this.task = paramPaymentWebController;
    }

    @Override
    public void run() {
        PaymentWebController.release(task);
    }
}
