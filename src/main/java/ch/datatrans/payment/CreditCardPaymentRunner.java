/*
 * Runs a credit-card payment for its owner handler. If no action is pending, it first requests an
 * alias for the card and stores the resulting action on the owner; then it runs the owner's
 * pending action. Any exception goes to the owner's error reporting instead of leaving run().
 */
package ch.datatrans.payment;

import java.util.Map;

class CreditCardPaymentRunner implements Runnable {
    final CreditCardAliasHandler owner;
    final PaymentMethodCreditCard card;
    final Map params;
    final PaymentRequest2 callback;

    CreditCardPaymentRunner(CreditCardAliasHandler handler, PaymentMethodCreditCard card, Map params, PaymentRequest2 callback) {
        this.owner = handler;
        this.card = card;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Runnable pending = CreditCardAliasHandler.pendingActionOf(this.owner);
            if (pending == null) {
                AliasPaymentMethodCreditCard alias = CreditCardAliasHandler.requestAliasFor(this.owner, this.card, this.params);
                CreditCardAliasHandler.applyPendingAction(this.owner, this.owner.createAliasRunnable(this.callback, alias, this.params));
            }
            // The action is read from the owner again, so a later run reuses the stored action
            // without a new alias request.
            CreditCardAliasHandler.pendingActionOf(this.owner).run();
        } catch (Exception ex) {
            CreditCardAliasHandler.reportError(this.owner, ex);
        }
    }
}
