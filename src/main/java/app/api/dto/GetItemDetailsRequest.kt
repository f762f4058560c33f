/*
 * Request body with two optional strings, a language and an item identifier. Both default to null,
 * so a caller may set either, both or neither. Gson serializes them under "language" and
 * "posItemID", and the Parcel form is the two strings in that order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GetItemDetailsRequest(
        @SerializedName("language") @get:JvmName("getLanguage") val language: String? = null,
        @SerializedName("posItemID")  @get:JvmName("getPosItemID") val posItemID: String? = null,
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetItemDetailsRequest) return false

        if (language != other.language) return false
        if (posItemID != other.posItemID) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so a request built with no arguments hashes to 0 and equals any
        // other empty request.
        var result = language?.hashCode() ?: 0
        result = 31 * result + (posItemID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetItemDetailsRequestDO(language=$language, posItemID=$posItemID)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(posItemID)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GetItemDetailsRequest>  = Creator()
    }

    class Creator : Parcelable.Creator<GetItemDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): GetItemDetailsRequest {
            // Reads use the write order, and null strings round-trip as null, so the default
            // values survive parceling.
            return GetItemDetailsRequest(
                    language = parcel.readString(),
                    posItemID = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetItemDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
