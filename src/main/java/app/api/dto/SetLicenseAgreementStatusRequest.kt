package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * agbChoiceValue is required. scId and ralnorioNumber may be null.
 */
data class SetLicenseAgreementStatusRequest(
    @field:SerializedName("agbChoiceValue")
    val agbChoiceValue: Boolean,
    @field:SerializedName("scID")
    val scId: String? = null,
    @field:SerializedName("ralnorioNumber")
    val ralnorioNumber: String? = null
) : Parcelable {

    /**
     * agbChoiceValue is one int, and any non-zero value reads as true. It is followed by scId and
     * ralnorioNumber. Both strings share a type, so swapping them here or in writeToParcel still
     * parses but mixes them up.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(if (agbChoiceValue) 1 else 0)
            writeString(scId)
            writeString(ralnorioNumber)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SetLicenseAgreementStatusRequestDO(agbChoiceValue=$agbChoiceValue, scID=$scId, ralnorioNumber=$ralnorioNumber)"
    }

    companion object CREATOR : Parcelable.Creator<SetLicenseAgreementStatusRequest> {
        override fun createFromParcel(parcel: Parcel): SetLicenseAgreementStatusRequest {
            return SetLicenseAgreementStatusRequest(parcel)
        }

        override fun newArray(size: Int): Array<SetLicenseAgreementStatusRequest?> {
            return arrayOfNulls(size)
        }
    }
}
