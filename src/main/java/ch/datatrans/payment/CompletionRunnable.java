package ch.datatrans.payment;

class CompletionRunnable implements Runnable {

  private final PaymentController process;

  CompletionRunnable(PaymentController process) {
    this.process = process;
  }

  @Override
  public void run() {
    if (PaymentController.getCurrentAlias(process) != null || PaymentController.getSettings(process).isConfigured()) {
      if (!PaymentController.isAliasMode(process) || !PaymentController.getPaymentRequest(process).getPaymentMethodType().isCreditCard()) {
        PaymentController.proceed(process);
        return;
      }
    }
    if (PaymentController.getState(process) != PaymentProcessState.IN_COMPLETION) {
      PaymentController.setState(process, PaymentProcessState.IN_COMPLETION);
      PaymentController.onStateChanged(process);
    }
    PaymentController.finish(process);
  }
}
