/*
 * Holds a reply with two required flags, an optional digital code and employee id, and an optional
 * list of DigitalCardResponse entries, mapped by Gson from the keys shown. Parceling writes the
 * flags as ints, the strings as nullable strings, then the list behind a presence int, and the
 * Parcel constructor reads the same sequence back.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingEmployeeCardResponse(
    @field:SerializedName("maximumCardsInUseFlag")
    val maximumCardsInUseFlag: Boolean,
    @field:SerializedName("successful")
    val successful: Boolean,
    @field:SerializedName("digitalCode")
    val digitalCode: String?,
    @field:SerializedName("employeeId")
    val employeeId: String?,
    @field:SerializedName("digitalCardList")
    val digitalCardList: List<DigitalCardResponse>?
) : Parcelable {
    /**
     * The first two ints map to maximumCardsInUseFlag and successful by position alone, so
     * swapping them in either method still parses but mixes the flags up.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // Example: a list of three cards is stored as 1, 3, then three DigitalCardResponse
                // records read by DigitalCardResponse.CREATOR; a null list is stored as a single
                // 0.
                val digitalCardListLength = parcel.readInt()
                (0 until digitalCardListLength).map {
                    DigitalCardResponse.CREATOR.createFromParcel(parcel)
                }
            })

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(if (maximumCardsInUseFlag) 1 else 0)
            writeInt(if (successful) 1 else 0)
            writeString(digitalCode)
            writeString(employeeId)
            val digitalCardList = this@OnboardingEmployeeCardResponse.digitalCardList
            if (digitalCardList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(digitalCardList.size)
                digitalCardList.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OnboardingEmployeeCardResponseDO(maximumCardsInUseFlag=$maximumCardsInUseFlag, successful=$successful, digitalCode=$digitalCode, employeeId=$employeeId, digitalCardList=$digitalCardList)"
    }

    companion object CREATOR : Parcelable.Creator<OnboardingEmployeeCardResponse> {
        override fun createFromParcel(parcel: Parcel): OnboardingEmployeeCardResponse {
            return OnboardingEmployeeCardResponse(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingEmployeeCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
