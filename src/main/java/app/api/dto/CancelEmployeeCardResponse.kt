/*
 * Holds a single success flag, read by Gson from the "successful" key, and sends it through an
 * Android Parcel as one int. writeToParcel and the Creator mirror each other: the int written, 1
 * for true and 0 for false, is the only value read back.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CancelEmployeeCardResponse (
    @SerializedName("successful") private val successful: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelEmployeeCardResponse) return false

        if (successful != other.successful) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 1 for true and 0 for false, so equal flags always give equal hashes.
        return if (successful) 1 else 0
    }

    override fun toString(): String {
        return "CancelationEmployeeCardResponseDO(successful=$successful)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (successful) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CancelEmployeeCardResponse>  = Creator()
    }

    class Creator : Parcelable.Creator<CancelEmployeeCardResponse> {
        override fun createFromParcel(parcel: Parcel): CancelEmployeeCardResponse {
            // Any nonzero int reads back as true, so the 1 written for true restores true and the
            // 0 written for false restores false.
            return CancelEmployeeCardResponse(
                successful = when(parcel.readInt()){0->false;else->true}
            )
        }

        override fun newArray(size: Int): Array<CancelEmployeeCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
