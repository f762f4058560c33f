/*
 * Holds a success flag plus four optional strings from a server reply, each bound to a JSON key by
 * Gson. writeToParcel writes the flag as an int and then the four strings in declaration order,
 * and createFromParcel reads them back in the same order. A new field must be added at the same
 * position on both sides, or every later string is read into the wrong property. Equality and
 * hashing cover all five fields.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Тип Ответа: Ответ по информации клиента
 */
class CustomerInformationResponse(
    @SerializedName("successful") @get:JvmName("getSuccessful") val successful: Boolean,
    @SerializedName("employeeCardState") @get:JvmName("getEmployeeCardState") val employeeCardState: String?, // Состояние карты сотрудника
    @SerializedName("guid") @get:JvmName("getGuid") val guid: String?, // Guid клиента
    @SerializedName("appID") @get:JvmName("getAppID") val appID: String?,
    @SerializedName("ralnorio18") @get:JvmName("getSupercard18") val ralnorio18: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerInformationResponse) return false

        if (successful != other.successful) return false
        if (employeeCardState != other.employeeCardState) return false
        if (guid != other.guid) return false
        if (appID != other.appID) return false
        if (ralnorio18 != other.ralnorio18) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with a multiplier of 31, and each null string
        // counts as 0. For example, successful=false with all four strings null gives 0.
        var result = if (successful) 1 else 0
        result = 31 * result + (employeeCardState?.hashCode() ?: 0)
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (appID?.hashCode() ?: 0)
        result = 31 * result + (ralnorio18?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomerInformationResponseDO(successful=$successful, employeeCardState=$employeeCardState, guid=$guid, appID=$appID, ralnorio18=$ralnorio18)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // apply makes the Parcel the receiver, so the writes below go to it directly; their order
        // defines the parcel layout.
        parcel.apply{
            writeInt(if (successful) 1 else 0)
            // writeString accepts null and readString returns null at the same position, so the
            // optional strings need no separate presence marker.
            writeString(employeeCardState)
            writeString(guid)
            writeString(appID)
            writeString(ralnorio18)
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CustomerInformationResponse>  = Creator()
    }

    class Creator : Parcelable.Creator<CustomerInformationResponse> {
        override fun createFromParcel(parcel: Parcel): CustomerInformationResponse {
            // Any nonzero first int restores true, and the writer emits only 1 or 0.
            return CustomerInformationResponse(
                successful = parcel.readInt() != 0,
                employeeCardState = parcel.readString(),
                guid = parcel.readString(),
                appID = parcel.readString(),
                ralnorio18 = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomerInformationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
