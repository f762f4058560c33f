/*
 * Holds the state of one payment transaction and converts it to and from JSON, using Gson and the
 * SerializedName keys, and an Android Parcel. The step is stored as the enum constant's name
 * string and turned back into a StepPaymentTransaction when read, so JSON and parcels carry only
 * plain strings and booleans. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, writing each nullable Boolean as a presence flag followed by its value.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.mimetec.selfscanningservice.payment_service.model.SearchTxType
import com.mimetec.ssc.domain.models.payment.StepPaymentTransaction
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class PaymentTransactionState(
    @SerializedName("paymentId")
    var paymentId: String?,

    @SerializedName("stepPaymentTransaction")
    private var stepPaymentTransaction: String?,

    @SerializedName("txType")
    var txType: String?,

    @SerializedName("amount")
    var amount: String?,

    @SerializedName("currency")
    var currency: String?,

    @SerializedName("paymentStatus")
    var paymentStatus: String?,

    @SerializedName("txFinalized")
    var txFinalized: Boolean?,

    @SerializedName("isInterrupted")
    var isInterrupted: Boolean?
) : Parcelable {
    /** EndOfTripFragment's name for the currency (the init answer's referenceNumber), which the PIN screen reads. */
    var referenceNumber: String?
        get() = currency
        set(value) { currency = value }

    companion object {
        /**
         * Builds a state from JSON using the SerializedName keys; referenceNumber has no backing
         * field, so it is never a JSON key of its own and comes back only through currency.
         */
        fun fromJson2(json: String): PaymentTransactionState {
            return Gson().fromJson(json, PaymentTransactionState::class.java)
        }

        /**
         * Every string is empty and both flags are false, so getStepPaymentTransaction on this
         * state returns STEP_NOT_DEFINED.
         */
        fun empty(): PaymentTransactionState {
            return PaymentTransactionState(
                paymentId = "",
                stepPaymentTransaction = "",
                txType = "",
                amount = "",
                currency = "",
                paymentStatus = "",
                txFinalized = false,
                isInterrupted = false
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTransactionState> =
            object : Parcelable.Creator<PaymentTransactionState> {
                override fun createFromParcel(source: Parcel): PaymentTransactionState {
                    // Reads the six strings in the order writeToParcel wrote them; for each
                    // Boolean a first int of 0 means null, otherwise a second int holds the value,
                    // so txFinalized = true travels as 1 then 1 and reads back as true.
                    return PaymentTransactionState(
                        paymentId = source.readString(),
                        stepPaymentTransaction = source.readString(),
                        txType = source.readString(),
                        amount = source.readString(),
                        currency = source.readString(),
                        paymentStatus = source.readString(),
                        txFinalized = if (source.readInt() != 0) source.readInt() != 0 else null,
                        isInterrupted = if (source.readInt() != 0) source.readInt() != 0 else null
                    )
                }

                override fun newArray(size: Int): Array<PaymentTransactionState?> {
                    return arrayOfNulls(size)
                }
            }
    }

    fun toJson2(): String {
        return Gson().toJson(this)
    }

    fun getStepPaymentTransaction(): StepPaymentTransaction {
        // Null and empty both map to STEP_NOT_DEFINED; a non-empty string that names no constant
        // makes valueOf throw IllegalArgumentException.
        return if (stepPaymentTransaction != null && stepPaymentTransaction!!.isNotEmpty())
            StepPaymentTransaction.valueOf(stepPaymentTransaction!!)
        else
            StepPaymentTransaction.STEP_NOT_DEFINED
    }

    fun setStepPaymentTransaction(stepPaymentTransaction: StepPaymentTransaction) {
        // Stores the constant's name, which is what valueOf in the getter maps back.
        this.stepPaymentTransaction = stepPaymentTransaction.name
    }

    fun setTxType(txType: SearchTxType) {
        this.txType = txType.value
    }

    /**
     * Shows the step as its raw stored string, not as the enum.
     */
    override fun toString(): String =
        "PaymentTransactionState(paymentId=$paymentId, stepPaymentTransactionValue=$stepPaymentTransaction, txType=$txType, amount=$amount, currency=$currency, paymentStatus=$paymentStatus, txFinalized=$txFinalized, isInterrupted=$isInterrupted)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(paymentId)
            writeString(stepPaymentTransaction)
            writeString(txType)
            writeString(amount)
            writeString(currency)
            writeString(paymentStatus)
            // Null becomes a single 0; a value becomes 1 followed by 1 for true or 0 for false,
            // the layout createFromParcel expects.
            txFinalized.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            isInterrupted.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }
}
