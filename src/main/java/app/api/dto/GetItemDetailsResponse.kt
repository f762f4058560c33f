/*
 * Reply with an optional payload string and a three-state success flag, where null means the flag
 * was missing from the JSON. Parceling writes the string first, then encodes the nullable Boolean
 * as a presence int followed by a value int only when the flag is present. createFromParcel
 * decodes the values in the same order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Тип Ответа: Ответ для получения информации по товарам клиента
 */
class GetItemDetailsResponse (
        @SerializedName("json") @get:JvmName("getJson") val json: String? = null,
        @SerializedName("successful") @get:JvmName("getSuccessful") val successful: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetItemDetailsResponse) return false

        if (json != other.json) return false
        if (successful != other.successful) return false

        return true
    }

    override fun hashCode(): Int {
        var result = json?.hashCode() ?: 0
        result = 31 * result + (successful?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetItemDetailsResponseDO(json=$json, successful=$successful)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json)
        // The nullable flag is encoded as 0 for null, 1, 1 for true and 1, 0 for false. The extra
        // marker keeps null distinct from false after a round trip.
        when(successful){
            null-> parcel.writeInt(0)
            else->{
                parcel.writeInt(1)
                parcel.writeInt(if(successful) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GetItemDetailsResponse>  = Creator()
    }

    class Creator : Parcelable.Creator<GetItemDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): GetItemDetailsResponse {
            // The second readInt for the flag runs only when the marker is nonzero, which matches
            // the writer omitting the value int for null.
            return GetItemDetailsResponse(
                json = parcel.readString(),
                successful = when(parcel.readInt()){0->null;else->parcel.readInt()!=0}
            )
        }

        override fun newArray(size: Int): Array<GetItemDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
