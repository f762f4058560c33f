/*
 * Groups a language with a list of App2 entries. They are parcelled as the language, the list
 * size, and then each app's fields written inline.
 */
package apps

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoreApps(@SerializedName("language")
                    val language: String,

                    @SerializedName("apps")
                    val apps: List<App2>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(language)
        // The size tells the reader how many app records follow, so a size of 3 is followed by
        // three App2 records.
        out.writeInt(apps.size)
        apps.forEach { app ->
            app.writeToParcel(out, flags)
        }
    }

    class MoreAppsCreator : Parcelable.Creator<MoreApps> {
        override fun createFromParcel(parcel: Parcel) : MoreApps {
            val language = parcel.readString()!!

            val nr = parcel.readInt()
            // Capacity is preset to the count read just before.
            val appList = ArrayList<App2>(nr)
            for (i in 0 until nr) {
                // Consumes exactly the fields that App2.writeToParcel wrote for one app.
                val app = App2.CREATOR.createFromParcel(parcel)
                appList.add(app)
            }

            return MoreApps(language, appList)
        }

        override fun newArray(size: Int): Array<MoreApps?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreApps> = MoreAppsCreator()
    }
}
