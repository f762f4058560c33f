/*
 * Carries a mock payment request whose fields Gson writes and reads under the JSON keys in their
 * @SerializedName annotations, not under the Kotlin property names. Every field is private and
 * fixed at construction except uppTransactionId, which the setter can replace later.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

// Mock payment request data object
class PaymentMockRequest(
    @SerializedName("refno") private val refNo: String,
    @SerializedName("amount") private val amount: String,
    @SerializedName("uppTransactionId") private var uppTransactionId: String,
    @SerializedName("maskedCC") private val maskedCC: String,
    @SerializedName("aliasCC") private val aliasCC: String,
    @SerializedName("pmethod") private val paymentMethod: String,
    @SerializedName("expy") private val expYear: String,
    @SerializedName("expm") private val expMonth: String,
    @SerializedName("merchantId") private val merchantId: String,
    @SerializedName("RetailStoreID") private val retailStoreID: String,
    @SerializedName("currency") private val currency: String,
    @SerializedName("testOnly") private val testOnly: String
) {

    /**
     * The only mutator: a value set here is what Gson serializes and toString prints from then on.
     */
    fun setUppTransactionId(uppTransactionId: String) {
        this.uppTransactionId = uppTransactionId
    }

    /**
     * Prints every field on its own line, with values as stored.
     */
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
