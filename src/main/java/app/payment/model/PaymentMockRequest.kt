package app.payment.model

import codec.ApiField

// Mock payment request data object
class PaymentMockRequest(
    @ApiField("refno") private val refNo: String,
    @ApiField("amount") private val amount: String,
    @ApiField("uppTransactionId") private var uppTransactionId: String,
    @ApiField("maskedCC") private val maskedCC: String,
    @ApiField("aliasCC") private val aliasCC: String,
    @ApiField("pmethod") private val paymentMethod: String,
    @ApiField("expy") private val expYear: String,
    @ApiField("expm") private val expMonth: String,
    @ApiField("merchantId") private val merchantId: String,
    @ApiField("RetailStoreID") private val retailStoreID: String,
    @ApiField("currency") private val currency: String,
    @ApiField("testOnly") private val testOnly: String
) {

    /**
     * uppTransactionId is the only mutable field, so it can be set after construction; every other
     * value is fixed.
     */
    fun setUppTransactionId(uppTransactionId: String) {
        this.uppTransactionId = uppTransactionId
    }

    override fun toString(): String =
        "PaymentMockRequest\n" +
                "refNo: $refNo\n" +
                "amount: $amount\n" +
                "uppTransactionId: $uppTransactionId\n" +
                "maskedCC: $maskedCC\n" +
                "aliasCC: $aliasCC\n" +
                "paymentMethod: $paymentMethod\n" +
                "expYear: $expYear\n" +
                "expMonth: $expMonth\n" +
                "merchantId: $merchantId\n" +
                "retailStoreID: $retailStoreID\n" +
                "currency: $currency\n" +
                "testOnly: $testOnly\n"
}
