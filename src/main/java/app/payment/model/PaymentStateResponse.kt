/*
 * Holds a payment's status as parsed by Gson, and can be written to and rebuilt from an Android
 * Parcel. A parcel stores values without names, so writeToParcel and createFromParcel must keep
 * the same field order. The nullable map and the status are each preceded by a 0/1 presence flag.
 * cancellationInfo sits outside the constructor, so it is not parcelled and comes back null after
 * a round trip. It is also left out of the data class's equals, hashCode and copy, and out of the
 * custom toString.
 */
package app.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * Contains payment status information
 */
data class PaymentStateResponse(
    @SerializedName("paymentStatus")
    var paymentStatus: String,

    @SerializedName("currency")
    private val currency: String?,

    @SerializedName("requestedAmount")
    private val requestedAmount: String?,

    @SerializedName("authorizedAmount")
    private val authorizedAmount: String?,

    @SerializedName("paymentMethod")
    private val paymentMethod: String?,

    @SerializedName("paymentId")
    private val paymentId: String?,

    @SerializedName("paymentDescription")
    val paymentDescription: String?,

    @SerializedName("additionalProperties")
    private var additionalProperties: Map<String, String>?,

    @SerializedName("errorCode")
    val errorCode: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    val status: Int?
) : Parcelable {
    /** Why the payment was cancelled: cancelledByTimeout, cancelledByUser or the suspend number it goes on under. */
    @SerializedName("cancellationInfo")
    val cancellationInfo: String? = null

    /**
     * Builds a block with one indented line per field, re-indenting any line breaks inside values
     * through indent. The map section appears only when the map is non-null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class PaymentStateResponse {\n")
        sb.append("    paymentStatus: ").append(indent(paymentStatus)).append("\n")
        sb.append("    currency: ").append(indent(currency)).append("\n")
        sb.append("    requestedAmount: ").append(indent(requestedAmount)).append("\n")
        sb.append("    authorizedAmount: ").append(indent(authorizedAmount)).append("\n")
        sb.append("    paymentMethod: ").append(indent(paymentMethod)).append("\n")
        sb.append("    paymentId: ").append(indent(paymentId)).append("\n")
        sb.append("    paymentDescription: ").append(indent(paymentDescription)).append("\n")
        sb.append("    errorCode: ").append(indent(errorCode)).append("\n")
        sb.append("    message: ").append(indent(message)).append("\n")
        sb.append("    status: ").append(indent(status)).append("\n")

        additionalProperties?.run {
            sb.append("    additionalProperties: ").append("\n")
            for ((key, value) in additionalProperties!!) {
                sb.append("    $key ").append(indent(value)).append("\n")
            }
        }

        sb.append("}")
        return sb.toString()
    }

    /**
     * Null becomes the text "null"; any other value is turned to a string with four spaces after
     * each line break, so "a\nb" turns into "a\n    b".
     */
    private fun indent(o: Any?): String {
        if (o == null) {
            return "null"
        }

        return o.toString().replace("\n", "\n    ")
    }

    /**
     * Creates data objects from parcelled data
     */
    class PaymentStateResponseCreator : Parcelable.Creator<PaymentStateResponse> {

        /**
         * Instantiate data object from parcelled data
         * @param parcel Parcel
         * @return PaymentStateResponse
         */
        override fun createFromParcel(parcel: Parcel): PaymentStateResponse {
            // Kotlin evaluates these arguments left to right, which lines the reads up with the
            // order in which writeToParcel wrote them. paymentStatus is asserted non-null because
            // the constructor requires it.
            return PaymentStateResponse(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else {
                    // The size follows the presence flag, and a LinkedHashMap keeps the pairs in
                    // the order they were written.
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        for (i in 0 until size) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            )
        }

        /**
         * Instantiate an array of the specified size filled with nulls
         * @param size Int
         * @return Array<out PaymentStateResponse?>
         */
        override fun newArray(size: Int): Array<out PaymentStateResponse?> = arrayOfNulls(size)
    }

    /**
     * No data for this data object Parcelable implementation
     * @return Int
     */
    override fun describeContents(): Int = 0

    /**
     * Parcel writing for Parcelable implementation
     * @param dest Parcel
     * @param flags Int
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(paymentStatus)
            writeString(currency)
            writeString(requestedAmount)
            writeString(authorizedAmount)
            writeString(paymentMethod)
            writeString(paymentId)
            writeString(paymentDescription)
            // Flag 0 means null, with nothing else written. Flag 1 is followed by the entry count
            // and then each key and value, which is exactly what the reader expects.
            if (additionalProperties == null) {
                writeInt(0)
            } else {
                writeInt(1)

                writeInt(additionalProperties!!.size)

                for ((key, value) in additionalProperties!!) {
                    writeString(key)
                    writeString(value)
                }
            }

            writeString(errorCode)
            writeString(message)
            // Same flag scheme as the map: 0 alone for null, or 1 followed by the value.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status)
            }
        }
    }

    /**
     * Class companion object.
     * @property CREATOR Parcelable.Creator<PaymentStateResponse>
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStateResponse> = PaymentStateResponseCreator()
    }
}
