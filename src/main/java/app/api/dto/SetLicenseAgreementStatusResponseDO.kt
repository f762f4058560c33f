/*
 * Holds the server's answer to a license agreement status update. Gson fills it from the
 * "successful" key, and it can travel between Android components as a Parcelable that stores a
 * single int.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SetLicenseAgreementStatusResponseDO(
        @SerializedName("successful") val successful: Boolean) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // True is written as 1 and false as 0. createFromParcel reads any nonzero int as true, so the
    // writer and reader must stay paired.
    override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(if (successful) 1 else 0)

    companion object CREATOR : Parcelable.Creator<SetLicenseAgreementStatusResponseDO>
    {
        override fun createFromParcel(parcel: Parcel): SetLicenseAgreementStatusResponseDO {
            return SetLicenseAgreementStatusResponseDO(
                    (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<SetLicenseAgreementStatusResponseDO?> = arrayOfNulls(size)
    }
}
