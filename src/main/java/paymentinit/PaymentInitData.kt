package paymentinit

import com.google.gson.annotations.SerializedName

/** The payment service's answer to a payment init; errorCode set means the init failed. */
data class PaymentInitData(
    @SerializedName("paymentIdentifier") val paymentIdentifier: String?,
    @SerializedName("referenceNumber") val referenceNumber: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("paymentStatus") val paymentStatus: String?,
    @SerializedName("txFinalized") val txFinalized: Boolean,
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: Int?
)
