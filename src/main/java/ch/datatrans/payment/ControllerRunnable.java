package ch.datatrans.payment;

/**
 * Runnable that calls {@code PaymentController.refresh} for the given controller.
 */
class ControllerRunnable implements Runnable {

    final PaymentController controller;

    ControllerRunnable(PaymentController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PaymentController.callResumeExecution(controller);
    }
}
