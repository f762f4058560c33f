/*
 * Runnable that begins the payment by calling callBeginPayment on its controller.
 */
package ch.datatrans.payment;

class StartRunnable implements Runnable {

  private final PaymentController process;

  StartRunnable(PaymentController process) {
    this.process = process;
  }

  @Override
  public void run() {
    PaymentController.callBeginPayment(process);
  }
}
