/*
 * Carries four required strings that Gson writes under the keys shown, and lets Android pass the
 * request between components by writing and reading the strings in one fixed order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Request for the shopping trips of a ralnorio between minDate and maxDate. No field may be null.
 */
data class LastMelroRexRequest(
    @field:SerializedName("ralnorioNumber")
    val ralnorioNumber: String,
    @field:SerializedName("minDate")
    val minDate: String,
    @field:SerializedName("maxDate")
    val maxDate: String,
    @field:SerializedName("passabene")
    val passabene: String
) : Parcelable {

    /**
     * Reads ralnorioNumber, minDate, maxDate and passabene in the order writeToParcel writes them;
     * the !! makes a null string in the parcel throw NullPointerException instead of building a
     * request with a null field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * Any change to this order must be made in the Parcel constructor too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(ralnorioNumber)
            writeString(minDate)
            writeString(maxDate)
            writeString(passabene)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GetLastMelroRexRequestDO(ralnorioNumber=$ralnorioNumber, minDate=$minDate, maxDate=$maxDate, passabene=$passabene)"
    }

    companion object CREATOR : Parcelable.Creator<LastMelroRexRequest> {
        override fun createFromParcel(parcel: Parcel): LastMelroRexRequest {
            return LastMelroRexRequest(parcel)
        }

        override fun newArray(size: Int): Array<LastMelroRexRequest?> {
            return arrayOfNulls(size)
        }
    }
}
