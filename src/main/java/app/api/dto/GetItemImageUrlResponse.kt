/*
 * Reply with an optional list of ItemImageUrlDetail entries and an optional success flag. The flag
 * is private with no getter, so it can be seen only through equals, hashCode, toString and
 * parceling. writeToParcel writes the list as a presence int, a count and the items inline through
 * each item's own writeToParcel, then writes the flag as a presence int plus a value.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Тип ответа: (ответ) по url на изображения товара
 */
class GetItemImageUrlResponse (
    @SerializedName("imageURL") @get:JvmName("getImageURL") val imageURL: List<ItemImageUrlDetail>? = null,
    @SerializedName("successful") private val successful: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetItemImageUrlResponse) return false

        if (imageURL != other.imageURL) return false
        if (successful != other.successful) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageURL?.hashCode() ?: 0
        result = 31 * result + (successful?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetItemImageURLResponseDO(imageURL=$imageURL, successful=$successful)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For two details and a true flag the parcel holds 1, 2, the first detail's fields, the
        // second detail's fields, 1, 1. A null list writes only 0 before the flag's ints.
        if(imageURL == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(imageURL.size)
            imageURL.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        when(successful){
            null-> parcel.writeInt(0)
            else->{
                parcel.writeInt(1)
                parcel.writeInt(if(successful) 1 else 0)
            }
        }

    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GetItemImageUrlResponse>  = Creator()
    }

    class Creator : Parcelable.Creator<GetItemImageUrlResponse> {
        override fun createFromParcel(parcel: Parcel): GetItemImageUrlResponse {
            // Fields are read in the order they were written: list marker, count and items, then
            // the flag marker and, when it is nonzero, the flag value.
            return GetItemImageUrlResponse(
                imageURL = when(parcel.readInt()){
                    0 -> null
                    else -> {
                        // ItemImageUrlDetail.CREATOR must consume exactly the fields its
                        // writeToParcel produced, or the flag ints that follow the items are
                        // misread.
                        val len = parcel.readInt()
                        List<ItemImageUrlDetail>(len) {
                            ItemImageUrlDetail.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                successful = when(parcel.readInt()){0->null;else->parcel.readInt()!=0}
            )
        }

        override fun newArray(size: Int): Array<GetItemImageUrlResponse?> {
            return arrayOfNulls(size)
        }
    }
}
