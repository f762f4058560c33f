/*
 * Finishes a payment controller's flow when run: it submits the payment if an alias exists or the
 * config is initialized, unless a credit card method is selected. Otherwise it moves the state to
 * IN_COMPLETION and completes the flow.
 */
package ch.datatrans.payment;

class CompletionRunnable implements Runnable {

  private final PaymentController process;

  CompletionRunnable(PaymentController process) {
    this.process = process;
  }

  @Override
  public void run() {
    if (PaymentController.getCurrentAlias(process) != null || PaymentController.configOf(process).isInitialized()) {
      if (!PaymentController.isCardSelected(process) || !PaymentController.selectedMethodOf(process).getType().isCreditCard()) {
        PaymentController.callSubmitPayment(process);
        return;
      }
    }
    // Notifying only on the change keeps the listener from hearing IN_COMPLETION twice.
    if (PaymentController.processStateOf(process) != PaymentProcessState.IN_COMPLETION) {
      PaymentController.setProcessState(process, PaymentProcessState.IN_COMPLETION);
      PaymentController.callNotifyListener(process);
    }
    PaymentController.callCompleteFlow(process);
  }
}
