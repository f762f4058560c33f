/*
 * Wraps one required code string that Gson serializes under "code", and its Parcel form is that
 * same string. The property is private with no getter, so the value leaves the object only through
 * equals, hashCode, toString and parceling.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetCancelEmployeeCardRequest (
        @SerializedName("code") private val code: String
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCancelEmployeeCardRequest) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "GetCancelationEmployeeCardRequestDO(code=$code)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GetCancelEmployeeCardRequest>  = Creator()
    }

    class Creator : Parcelable.Creator<GetCancelEmployeeCardRequest> {
        override fun createFromParcel(parcel: Parcel): GetCancelEmployeeCardRequest {
            // The assertion matches the non-null constructor parameter, so a null string at this
            // position throws during reading.
            return GetCancelEmployeeCardRequest(
                code = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetCancelEmployeeCardRequest?> {
            return arrayOfNulls(size)
        }
    }
}
