package ch.datatrans.payment;

/** Stand-in for the payment SDK's result step (not in the tree): a payment with its result goes on to completion. */
class ResultRunnable implements Runnable {
    private final PaymentController controller;

    ResultRunnable(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PaymentController.callScheduleCompletion(controller);
    }
}
