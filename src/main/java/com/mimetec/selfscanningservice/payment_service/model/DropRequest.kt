/*
 * Holds the data for a request to drop a payment: business unit, payment id, reason text and a
 * string map of extra properties. Gson reads the JSON field names from the SerializedName
 * annotations, and the Parcelable members move the same data through an Android Parcel. The init
 * block turns a null map into an empty one. writeToParcel and CREATOR.createFromParcel must agree
 * on one order: three strings, a 0/1 presence flag, then the map size and key/value pairs. equals
 * and hashCode both cover all four fields.
 */
package com.mimetec.selfscanningservice.payment_service.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Request body for dropping a payment. Each property maps to the JSON field named in its SerializedName
 * annotation. writeToParcel and CREATOR must keep the same field order.
 */
class DropRequest(
    @SerializedName("businessUnitId")
    private val businessUnitId: String,
    @SerializedName("paymentId")
    private val paymentId: String,
    @SerializedName("reason")
    private val reason: String,
    @SerializedName("additionalProperties")
    private var additionalProperties: Map<String, String>?
) : Parcelable {

    /**
     * Pairs each constant with its text form; the constructor takes reason as a plain String, so
     * nothing here ties the two together.
     */
    enum class DropReason(val value: String) {
        CANCELLED_BY_CLIENT("Cancelled by client")
    }

    /**
     * additionalProperties is private and only set here, so after construction it is never null;
     * the null branches in toString and writeToParcel are then not taken for objects built through
     * this constructor.
     */
    init{
        if (this.additionalProperties == null) {
            this.additionalProperties = emptyMap()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class; a null other gives a null class, which is unequal, so
        // the result is false.
        if (other?.javaClass != DropRequest::class.java) return false

        other as DropRequest

        if (businessUnitId != other.businessUnitId) return false
        if (paymentId != other.paymentId) return false
        if (reason != other.reason) return false
        if (additionalProperties != other.additionalProperties) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the factor 31 in the same order equals compares them, so equal
        // requests, including maps equal by content, give equal hashes.
        var result = businessUnitId.hashCode()
        result = 31 * result + paymentId.hashCode()
        result = 31 * result + reason.hashCode()
        result = 31 * result + (additionalProperties?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class PaymentDropRequest {\n")
        sb.append("    businessUnitId: ").append(toIndentedString(businessUnitId)).append("\n")
        sb.append("    paymentId: ").append(toIndentedString(paymentId)).append("\n")
        sb.append("    reason: ").append(toIndentedString(reason)).append("\n")
        // Each map entry prints as four spaces, the key, a space and the value, so an entry a=b
        // becomes the line "    a b".
        if (this.additionalProperties != null) {
            sb.append("    additionalProperties: ").append("\n")
            for (entry in this.additionalProperties!!.entries) {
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
        // Null becomes "null", and each newline gets four spaces after it, so "x\ny" becomes "x\n
        // y".
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(businessUnitId)
        out.writeString(paymentId)
        out.writeString(reason)
        // The int flag lets the reader tell a null map (0) from a present one (1); an empty map
        // writes 1 and then size 0.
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
        val CREATOR: Parcelable.Creator<DropRequest> = object : Parcelable.Creator<DropRequest> {
            override fun createFromParcel(parcel: Parcel): DropRequest {
                val businessUnitId = parcel.readString()
                val paymentId = parcel.readString()
                val reason = parcel.readString()
                var additionalProperties : LinkedHashMap<String, String>? = null
                // A 0 flag leaves the map null, and the constructor then turns it into an empty
                // map.
                if (parcel.readInt() == 0) {
                    // read additionalProperties as null
                } else {
                    val additionalPropertiesSize = parcel.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written, which is the
                    // source map's iteration order.
                    additionalProperties = LinkedHashMap<String, String>(additionalPropertiesSize)
                    for (i in 0 until additionalPropertiesSize) {
                        // Kotlin evaluates the index before the assigned value, so the key string
                        // is read before the value string, matching the write order.
                        additionalProperties[parcel.readString()!!] = parcel.readString()!!
                    }
                }



                // The !! calls throw if the parcel held null strings; writeToParcel only writes
                // the non-null constructor values.
                return DropRequest(
                    businessUnitId!!,
                    paymentId!!,
                    reason!!,
                    additionalProperties
                )
            }

            override fun newArray(size: Int): Array<DropRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
