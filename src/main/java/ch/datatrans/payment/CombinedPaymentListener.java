package ch.datatrans.payment;

/**
 * Combines several callback listener interfaces.
 * 
 */
interface CombinedPaymentListener extends StringListener, TransactionListener, StringCallback,
				AliasCallback {
}
