/*
 * Carries an optional barcode, warranty flag and app language, sent by Gson under barcode,
 * warranty and appLanguage, with every field defaulting to null so callers may set only some.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionPdfRequest(
    @field:SerializedName("barcode")
    val barcode: String? = null,
    @field:SerializedName("warranty")
    val warranty: Boolean? = null,
    @field:SerializedName("appLanguage")
    val appLanguage: String? = null
) : Parcelable {

    /**
     * The middle read mirrors the warranty encoding: one 0 means null, otherwise the next int is
     * the value, so warranty true takes two ints, 1 then 1.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(barcode)
            val warranty = this@TransactionPdfRequest.warranty
            if (warranty == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (warranty) 1 else 0)
            }
            // appLanguage comes after the warranty ints, so both methods must agree on how many
            // ints warranty uses.
            writeString(appLanguage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GetTransactionPDFRequestDO(barcode=$barcode, warranty=$warranty, appLanguage=$appLanguage)"
    }

    companion object CREATOR : Parcelable.Creator<TransactionPdfRequest> {
        override fun createFromParcel(parcel: Parcel): TransactionPdfRequest {
            return TransactionPdfRequest(parcel)
        }

        override fun newArray(size: Int): Array<TransactionPdfRequest?> {
            return arrayOfNulls(size)
        }
    }
}
