/*
 * Starts a TWINT payment for the handler. It shows progress, marks the handler pending and
 * result-ready, and asks the callback to start the payment. It then stores the first value of the
 * returned pair as the pending alias and passes the second value to the TWINT client.
 */
package ch.datatrans.payment;

class TwintPaymentRunnable implements Runnable {

  private static final String errorMessage = "".intern();

  final TwintPaymentHandler owner;
  final PaymentRequest2 request;

  TwintPaymentRunnable(TwintPaymentHandler hasLock, PaymentRequest2 request) {
    this.owner = hasLock;
    this.request = request;
  }

  @Override
  public void run() {
    TwintPaymentHandler.uiControllerOf(owner).show();

    // A pending flag still set means a payment is already in flight, so this run throws instead of
    // starting another.
    if (TwintPaymentHandler.pendingOf(owner)) {
      throw new IllegalStateException(errorMessage);
    }

    TwintPaymentHandler.applyPending(owner, true);
    TwintPaymentHandler.applyResultReady(owner, true);
    try {
      StringPair txnEntry = TwintPaymentHandler.callbackOf(owner)
          .startPayment(request, PaymentMethodType.TWINT, TwintPaymentHandler.settingsOf(owner));
      TwintPaymentHandler.applyPendingAlias(owner, txnEntry.getFirst());
      TwintPaymentHandler.twintClientOf(owner).j(txnEntry.getSecond(), owner, TwintPaymentHandler.activityOf(owner));
    } catch (Exception e) {
      // Clearing the pending flag lets a later run start again; the failure is reported with the
      // pending alias currently stored.
      TwintPaymentHandler.applyPending(owner, false);
      TwintPaymentHandler.uiControllerOf(owner).hide();
      TwintPaymentHandler.resultHandlerOf(owner).onFailure(e, TwintPaymentHandler.pendingAliasOf(owner));
    }
  }
}
