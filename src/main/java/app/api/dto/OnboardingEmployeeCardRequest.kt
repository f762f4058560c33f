/*
 * Carries a physical code and a phone name, both required, sent as JSON under physicalCode and
 * phoneName and parceled as two strings in that order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingEmployeeCardRequest(
    @field:SerializedName("physicalCode")
    val physicalCode: String,
    @field:SerializedName("phoneName")
    val phoneName: String
) : Parcelable {
    /**
     * The !! on each read throws NullPointerException if the parcel holds a null string where
     * physicalCode or phoneName is expected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * Order must match the Parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(physicalCode)
            writeString(phoneName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GetOnboardingEmployeeCardRequestDO(physicalCode=$physicalCode, phoneName=$phoneName)"
    }

    companion object CREATOR : Parcelable.Creator<OnboardingEmployeeCardRequest> {
        override fun createFromParcel(parcel: Parcel): OnboardingEmployeeCardRequest {
            return OnboardingEmployeeCardRequest(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingEmployeeCardRequest?> {
            return arrayOfNulls(size)
        }
    }
}
