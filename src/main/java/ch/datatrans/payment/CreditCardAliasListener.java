package ch.datatrans.payment;

/**
 * Listener that handles callbacks related to credit card aliases.
 *
 */
interface CreditCardAliasListener extends StringListener, TransactionListener
{

	/**
	 * Callback delivering a credit card alias.
	 *
	 * @param aliasMethod
	 *            Credit card alias
	 */
    void onCreditCardAlias(String transactionId, AliasPaymentMethodCreditCard aliasMethod);
}
