/*
 * Runs a payment with a stored credit card alias on the handler's behalf. It shows progress, asks
 * the callback for a session token for the card's alias, and stores the returned message and the
 * card on the handler before hiding progress. When the token request succeeds it authorizes the
 * alias and runs the task the alias processor builds from the resulting callback. Any exception
 * goes to the handler's error report.
 */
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
      CreditCardAliasHandler.uiControllerOf(owner).show();
      // The last argument is true only for a zero amount, for example amount 0 gives true and 500
      // gives false.
      OperationResult response = CreditCardAliasHandler.callbackOf(owner).requestSessionToken(card.getAlias(), request.getRefno(), request.getAmount() == 0);
      // This must happen before authorizeAlias, which reads the stored value back through aliasOf.
      CreditCardAliasHandler.applyAlias(owner, response.getMessage());
      CreditCardAliasHandler.applyAliasCard(owner, card);
      CreditCardAliasHandler.uiControllerOf(owner).hide();
      if (response.isSuccess()) {
        PaymentCallback callback = CreditCardAliasHandler.callbackOf(owner).authorizeAlias(request, card, CreditCardAliasHandler.aliasOf(owner), params);
        CreditCardAliasHandler.aliasProcessorOf(owner).createTask(card, callback).run();
      } else {
        CreditCardAliasHandler.reportSuccess(owner);
      }
    } catch (Exception e) {
      CreditCardAliasHandler.reportError(owner, e);
    }
  }
}
