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
    owner.getUiController().deliverResult();

    if (owner.isPending()) {
      throw new IllegalStateException(errorMessage);
    }

    owner.setPending(true);
    owner.setResultReady(true);
    try {
      StringPair txnEntry = owner.getCallback()
          .createTransaction(request, PaymentMethodType.TWINT, owner.getSettings());
      owner.setPendingAlias(txnEntry.getFirst());
      owner.getTwintClient().j(txnEntry.getSecond(), owner, owner.getActivity());
    } catch (Exception e) {
      owner.setPending(false);
      owner.getUiController().submitTask();
      owner.getResultHandler().reportError(e, owner.getPendingAlias());
    }
  }
}
