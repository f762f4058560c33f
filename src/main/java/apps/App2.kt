/*
 * Carries one app listing that Gson maps from JSON keys and that can cross Android Parcels. Values
 * are written as seven strings and then the optional Intent, and AppCreator reads them back by
 * position in that same order.
 */
package apps

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class App2(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("appUrl")
    val appUrl: String,
    @SerializedName("appstoreUrl")
    val appStoreUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val imageUrl: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("title")
    val title: String,
    var intent: Intent?
) : Parcelable {

    override fun describeContents() = 0

    override fun toString(): String {
        return "App(appId=$appId, appUrl=$appUrl, appStoreUrl=$appStoreUrl, description=$description, " +
            "imageUrl=$imageUrl, platform=$platform, title=$title, intent=$intent)"
    }

    /**
     * This write order must match the reads in createFromParcel, because adding, removing or
     * reordering a write shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appId)
        out.writeString(appUrl)
        out.writeString(appStoreUrl)
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeString(platform)
        out.writeString(title)
        out.writeParcelable(intent, flags)
    }

    class AppCreator : Parcelable.Creator<App2> {
        override fun createFromParcel(parcel: Parcel) : App2 {
            // Each readString is asserted non-null, so a parcel holding a null string throws
            // NullPointerException here.
            return App2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Intent>(App2::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<App2?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through a static field named CREATOR, which JvmField exposes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<App2> = AppCreator()
    }
}
