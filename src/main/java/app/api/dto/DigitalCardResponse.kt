/*
 * Holds a required digital code and an optional phone name from a server reply, parceled as two
 * consecutive strings in that order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DigitalCardResponse (
        @SerializedName("digitalCode") @get:JvmName("getDigitalCode") val digitalCode: String,
        @SerializedName("phoneName") @get:JvmName("getPhoneName") val phoneName: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DigitalCardResponse) return false

        if (digitalCode != other.digitalCode) return false
        if (phoneName != other.phoneName) return false

        return true
    }

    /**
     * The hash is 31 * hash(digitalCode) + hash(phoneName), and a null phone name adds 0.
     */
    override fun hashCode(): Int {
        var result = digitalCode.hashCode()
        result = 31 * result + (phoneName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DigitalCardResponseDO(digitalCode=$digitalCode, phoneName=$phoneName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(digitalCode)
        parcel.writeString(phoneName)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<DigitalCardResponse>  = Creator()
    }

    class Creator : Parcelable.Creator<DigitalCardResponse> {
        override fun createFromParcel(parcel: Parcel): DigitalCardResponse {
            // digitalCode is asserted non-null on read, so a parcel with a null first string
            // throws. phoneName passes a null through unchanged.
            return DigitalCardResponse(
                    digitalCode = parcel.readString()!!,
                    phoneName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
