/*
 * Holds one transaction record from the API, with every field required and all but the total kept
 * as strings. It round-trips through a Parcel by writing the seven fields in declaration order and
 * reading them back in that same order.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Transaction(

        @SerializedName("transactionID") val transactionID: String,
        @SerializedName("date") val date: String,
        @SerializedName("barcode") val barcode: String,
        @SerializedName("warranty") val warranty: String,
        @SerializedName("transactionTotal") val transactionTotal: Double,
        @SerializedName("storeName") val storeName: String,
        @SerializedName("endTimestamp") val endTimestamp: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(transactionID)
        writeString(date)
        writeString(barcode)
        writeString(warranty)
        // The total is the only non-string field; its slot between warranty and storeName must
        // line up with readDouble in createFromParcel.
        writeDouble(transactionTotal)
        writeString(storeName)
        writeString(endTimestamp)
    }

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(source: Parcel) = with(source) {
            Transaction(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readString()!!,
                    readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
    }
}
