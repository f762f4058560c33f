/*
 * An immutable holder fixed at construction: one transaction result and two id strings.
 */
package checkout;

import trip.SelfScanningTransactionResult;

/** An end-of-trip call: the finished transaction, sent for the customer in the request header. */
public class EndOfTripRequest {

    private final SelfScanningTransactionResult transactionResult;
    private final String billingId;
    private final String customerId;

    /**
     * Both ids are Strings, so swapping billingId and customerId at a call site still compiles.
     */
    public EndOfTripRequest(SelfScanningTransactionResult transactionResult, String billingId, String customerId) {
        this.transactionResult = transactionResult;
        this.billingId = billingId;
        this.customerId = customerId;
    }

    /**
     * Returns the stored reference; the result object itself is not copied.
     */
    public SelfScanningTransactionResult getTransactionResult() {
        return transactionResult;
    }

    public String getCustomerId() {
        return customerId;
    }
}
