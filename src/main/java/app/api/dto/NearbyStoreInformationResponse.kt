/*
 * Holds a store search reply with a required success flag, an optional error description and an
 * optional list of StoreListDO entries, mapped by Gson from successful, errordescription and
 * storeList. Parceling writes the flag as an int, the description as a nullable string, then the
 * list behind a presence int, and the Parcel constructor reads them back in that order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NearbyStoreInformationResponse(
    @field:SerializedName("successful")
    val successful: Boolean,
    @field:SerializedName("errordescription")
    val errorDescription: String?,
    @field:SerializedName("storeList")
    val storeList: List<StoreListDO>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Reached only when the presence int was non-zero; the count that follows decides
                // how many StoreListDO.createFromParcel calls run, each consuming one store's
                // fields.
                val storeListLength = parcel.readInt()
                (0 until storeListLength).map {
                    StoreListDO.createFromParcel(parcel)
                }
            }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // true becomes 1 and false 0; reading treats any non-zero int as true.
            writeInt(if (successful) 1 else 0)
            writeString(errorDescription)
            val storeList = this@NearbyStoreInformationResponse.storeList
            if (storeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(storeList.size)
                storeList.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "NearbyStoreInformationResponseDO(successful=$successful, errordescription=$errorDescription, storeList=$storeList)"
    }

    companion object CREATOR : Parcelable.Creator<NearbyStoreInformationResponse> {
        override fun createFromParcel(parcel: Parcel): NearbyStoreInformationResponse {
            return NearbyStoreInformationResponse(parcel)
        }

        override fun newArray(size: Int): Array<NearbyStoreInformationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
