/*
 * Holds an optional transactionPDF string and an optional success flag from JSON, and parcels them
 * as the string followed by the flag in presence-then-value form.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionPdfResponse(
    @field:SerializedName("transactionPDF")
    val transactionPdf: String? = null,
    @field:SerializedName("successful")
    val successful: Boolean? = null
) : Parcelable {
    /**
     * Reads the string first, then one int; 0 yields null, anything else means a second int
     * follows holding the flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(transactionPdf)
            // Copied into a local so the null check smart-casts it to Boolean for the write below.
            val successful = this@TransactionPdfResponse.successful
            if (successful == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (successful) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GetTransactionPDFResponseDO(transactionPDF=$transactionPdf, successful=$successful)"
    }

    companion object CREATOR : Parcelable.Creator<TransactionPdfResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionPdfResponse {
            return TransactionPdfResponse(parcel)
        }

        override fun newArray(size: Int): Array<TransactionPdfResponse?> {
            return arrayOfNulls(size)
        }
    }
}
