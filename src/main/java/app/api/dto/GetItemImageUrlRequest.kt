/*
 * Request with an optional list of item ids and an optional image type string. Gson writes the
 * list under the "itemID" key even though the property is named itemIDs. The Parcel layout is a
 * string list followed by one string.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Тип Вызова: Запрос для получения url на изображения товара
 */
class GetItemImageUrlRequest(
        @SerializedName("itemID") @get:JvmName("getItemIDs") val itemIDs: List<String>? = null,
        @SerializedName("imageUrlType") @get:JvmName("getImageUrlType") val imageUrlType: String? = null
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetItemImageUrlRequest) return false

        // List equality compares elements in order, so the same ids in a different order make the
        // requests unequal.
        if (itemIDs != other.itemIDs) return false
        if (imageUrlType != other.imageUrlType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemIDs?.hashCode() ?: 0
        result = 31 * result + (imageUrlType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetItemImageURLRequestDO(itemID=$itemIDs, imageUrlType=$imageUrlType)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records a null list in a way that createStringArrayList reads back as
        // null, so a null list and an empty list stay distinct.
        parcel.writeStringList(itemIDs)
        parcel.writeString(imageUrlType)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GetItemImageUrlRequest>  = Creator()
    }

    class Creator : Parcelable.Creator<GetItemImageUrlRequest> {
        override fun createFromParcel(parcel: Parcel): GetItemImageUrlRequest {
            // createStringArrayList returns an ArrayList, and List equality compares content only,
            // so the restored request still equals the original.
            return GetItemImageUrlRequest(
                itemIDs = parcel.createStringArrayList(),
                imageUrlType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetItemImageUrlRequest?> {
            return arrayOfNulls(size)
        }
    }
}
