/*
 * Describes one store in a list response. Gson fills the fields from the JSON keys, and the
 * Parcelable methods write them to a Parcel and read them back in exactly the same order. Dates
 * are written as Serializable objects, and the optional distance is preceded by a presence flag,
 * so writeToParcel and createFromParcel must always change together.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class StoreListDO(
    @SerializedName("storeID") val storeID: String,
    @SerializedName("storename") val storename: String?,
    @SerializedName("morningOpeningTime") val morningOpeningTime: Date?,
    @SerializedName("morningClosingTime") val morningClosingTime: Date?,
    @SerializedName("afternoonOpeningTime") val afternoonOpeningTime: Date?,
    @SerializedName("afternoonClosingTime") val afternoonClosingTime: Date?,
    @SerializedName("specialOpeningDescription") val specialOpeningDescription: String?,
    @SerializedName("distance") val distance: Double?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(storeID)
        writeString(storename)
        writeSerializable(morningOpeningTime)
        writeSerializable(morningClosingTime)
        writeSerializable(afternoonOpeningTime)
        writeSerializable(afternoonClosingTime)
        writeString(specialOpeningDescription)
        // Writes a presence flag because a Parcel has no null double: a set distance is written as
        // 1 then the value (2.5 becomes 1, 2.5), and a null distance is written as a lone 0.
        distance?.let { it ->
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<StoreListDO> {
        override fun createFromParcel(source: Parcel) = with(source) {
            StoreListDO(
                    readString()!!,
                    readString(),
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readSerializable() as Date?,
                    readString(),
                    if (readInt() == 0) null else readDouble()
            )
        }
        override fun newArray(size: Int): Array<StoreListDO?> = arrayOfNulls(size)
    }
}
