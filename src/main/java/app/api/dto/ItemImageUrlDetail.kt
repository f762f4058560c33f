/*
 * Holds an item id and an image url, both nullable, read from JSON by Gson through the itemID and
 * url keys and passed between Android components as a Parcelable.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemImageUrlDetail(
    @field:SerializedName("itemID")
    val itemId: String? = null,
    @field:SerializedName("url")
    val url: String? = null
) : Parcelable {

    /**
     * Reads itemId then url, the order writeToParcel writes them; a null written there reads back
     * as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(itemId)
            writeString(url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GetItemImageUrlDetailDO(itemID=$itemId, url=$url)"
    }

    companion object CREATOR : Parcelable.Creator<ItemImageUrlDetail> {
        override fun createFromParcel(parcel: Parcel): ItemImageUrlDetail {
            return ItemImageUrlDetail(parcel)
        }

        override fun newArray(size: Int): Array<ItemImageUrlDetail?> {
            return arrayOfNulls(size)
        }
    }
}
