package ch.datatrans.payment;

import java.util.Map;

class CreditCardPaymentRunnable implements Runnable {

  final CreditCardAliasHandler owner;
  final PaymentRequest2 request;
  final AliasPaymentMethodCreditCard card;
  final Map params;

  CreditCardPaymentRunnable(CreditCardAliasHandler hasLock, AliasPaymentMethodCreditCard selectedPaymentMethod, PaymentRequest2 request, Map additionalData) {
    this.owner = hasLock;
    this.card = selectedPaymentMethod;
    this.request = request;
    this.params = additionalData;
  }

  @Override
  public void run() {
    try {
      owner.getUiController().show();
      OperationResult response = owner.getCallback().checkCard(card.getCardData(), request.getTransactionId(), request.getFlags() == 0);
      owner.setAlias(response.getMessage());
      owner.setAliasCard(card);
      owner.getUiController().hide();
      if (response.isSuccess()) {
        PaymentCallback callback = owner.getCallback().createPaymentCallback(request, card, owner.getAlias(), params);
        owner.getAliasProcessor().createPaymentRunnable(card, callback).run();
      } else {
        owner.completeSuccess();
      }
    } catch (Exception e) {
      owner.handleException(e);
    }
  }
}
