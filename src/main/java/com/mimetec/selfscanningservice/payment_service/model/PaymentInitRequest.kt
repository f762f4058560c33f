/*
 * Holds the data for a request to start a payment: business unit, transaction id and id type,
 * optional customer locale, optional integration type and a string map of extra properties. Gson
 * takes the JSON field names from SerializedName, and the Parcelable members carry the same data
 * across a Parcel. The init block replaces null locale and integration type with "" and a null map
 * with an empty map. writeToParcel and CREATOR read and write five strings, then a 0/1 map flag,
 * the size and the key/value pairs, in the same order.
 */
package com.mimetec.selfscanningservice.payment_service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Request body to start a payment for a transaction. SerializedName names the JSON field of each
 * property. Parcel writing and reading must keep the same order: five strings, then the map.
 */
class PaymentInitRequest(
    @SerializedName("businessUnitId")
    private val businessUnitId: String,
    @SerializedName("txId")
    private val txId: String,
    @SerializedName("txIdType")
    private val txIdType: String,
    @SerializedName("customerLocale")
    private var customerLocale: String?,
    @SerializedName("paymentIntegrationType")
    private var paymentIntegrationType: String?,
    @SerializedName("additionalProperties")
    private var additionalProperties: Map<String, String>?
) : Parcelable {

    /**
     * Pairs each constant with its text form; the constructor takes paymentIntegrationType as a
     * plain String, so any string is accepted.
     */
    enum class PaymentIntegrationType(val value: String) {
        PAY_BY_LINK("payByLink"),
        CLIENT("client")
    }

    /**
     * These private vars are only set here, so after construction none of them is null, and
     * equals, hashCode and the Parcel see "" or an empty map instead of null.
     */
    init{
        if (this.customerLocale == null) {
            this.customerLocale = ""
        }
        if (this.paymentIntegrationType == null) {
            this.paymentIntegrationType = ""
        }
        if (this.additionalProperties == null) {
            this.additionalProperties = emptyMap()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also returns false for a null other.
        if (other !is PaymentInitRequest) return false

        if (businessUnitId != other.businessUnitId) return false
        if (txId != other.txId) return false
        if (txIdType != other.txIdType) return false
        if (customerLocale != other.customerLocale) return false
        if (paymentIntegrationType != other.paymentIntegrationType) return false
        if (additionalProperties != other.additionalProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = businessUnitId.hashCode()
        result = 31 * result + txId.hashCode()
        result = 31 * result + txIdType.hashCode()
        // The ?: 0 fallbacks are not reached for constructed objects, since init has already
        // replaced null with "".
        result = 31 * result + (customerLocale?.hashCode() ?: 0)
        result = 31 * result + (paymentIntegrationType?.hashCode() ?: 0)
        result = 31 * result + (additionalProperties?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class PaymentInitRequest {\n")
        sb.append("    businessUnitId: ").append(toIndentedString(businessUnitId)).append("\n")
        sb.append("    txId: ").append(toIndentedString(txId)).append("\n")
        sb.append("    txIdType: ").append(toIndentedString(txIdType)).append("\n")
        // An absent locale prints as an empty value, not "null", because init has already stored
        // "".
        sb.append("    customerLocale: ").append(toIndentedString(customerLocale)).append("\n")
        sb.append("    paymentIntegrationType: ").append(toIndentedString(paymentIntegrationType)).append("\n")
        if (additionalProperties != null) {
            sb.append("    additionalProperties: ").append("\n")
            for (entry in additionalProperties!!.entries) {
                sb.append("    " + entry.key + " ").append(toIndentedString(entry.value)).append("\n")
            }
        }
        sb.append("}")
        return sb.toString()
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private fun toIndentedString(o: Any?): String {
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract for createFromParcel; inserting or reordering a write
     * without changing the reader shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(businessUnitId)
        out.writeString(txId)
        out.writeString(txIdType)
        out.writeString(customerLocale)
        out.writeString(paymentIntegrationType)
        // Flag 0 marks a null map, flag 1 a present one, followed by its size; an empty map writes
        // 1 and then 0.
        if (additionalProperties == null) {
            out.writeInt(0)
        } else {
            val size = additionalProperties!!.size
            out.writeInt(1)
            out.writeInt(size)
            for (entry in additionalProperties!!) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInitRequest> = object : Parcelable.Creator<PaymentInitRequest> {
            override fun createFromParcel(parcel: Parcel): PaymentInitRequest {
                val businessUnitId= parcel.readString()
                val txId = parcel.readString()
                val txIdType = parcel.readString()
                // These two are passed on without !!, so a null read is accepted and init turns it
                // into "".
                val customerLocale = parcel.readString()
                val paymentIntegrationType = parcel.readString()
                var additionalProperties : LinkedHashMap<String, String>? = null
                if (parcel.readInt() == 0) {
                    // read additionalProperties as null
                } else {
                    val additionalPropertiesSize = parcel.readInt()
                    // The LinkedHashMap keeps the written entry order, and the size read here sets
                    // its initial capacity.
                    additionalProperties = LinkedHashMap<String, String>(additionalPropertiesSize)
                    for (i in 0 until additionalPropertiesSize) {
                        // The key is read first, because Kotlin evaluates the index argument
                        // before the assigned value.
                        additionalProperties[parcel.readString()!!] = parcel.readString()!!
                    }
                }



                // businessUnitId, txId and txIdType must be non-null here; !! throws if the parcel
                // held null.
                return PaymentInitRequest(
                    businessUnitId!!,
                    txId!!,
                    txIdType!!,
                    customerLocale,
                    paymentIntegrationType,
                    additionalProperties
                )
            }

            override fun newArray(size: Int): Array<PaymentInitRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
