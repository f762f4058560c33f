/*
 * Holds a reply with an error description, an optional list of Transaction objects and an optional
 * success flag, mapped by Gson from the keys errorDescription, transaction and sucessful. For
 * parceling, each nullable value is preceded by a presence int, 0 for null and 1 for present, and
 * the Parcel constructor reads fields in the exact order writeToParcel writes them.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastMelroRexResponse(
    @field:SerializedName("errorDescription")
    val errorDescription: String,
    @field:SerializedName("transaction")
    val transactions: List<Transaction>?,
    @field:SerializedName("sucessful")
    val successful: Boolean?
) : Parcelable {
    /**
     * errorDescription uses !!, so a null string in the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else {
                // Example: two transactions arrive as 1, 2, then each Transaction's own fields; an
                // empty list arrives as 1, 0 and reads back as an empty list, not null.
                val transactionsLength = parcel.readInt()
                (0 until transactionsLength).map {
                    Transaction.createFromParcel(parcel)
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(errorDescription)
            val transactions = this@LastMelroRexResponse.transactions
            if (transactions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(transactions.size)
                transactions.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            val successful = this@LastMelroRexResponse.successful
            if (successful == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (successful == true) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LastMelroRexResponseDO(errorDescription=$errorDescription, transaction=$transactions, sucessful=$successful)"
    }

    companion object CREATOR : Parcelable.Creator<LastMelroRexResponse> {
        override fun createFromParcel(parcel: Parcel): LastMelroRexResponse {
            return LastMelroRexResponse(parcel)
        }

        override fun newArray(size: Int): Array<LastMelroRexResponse?> {
            return arrayOfNulls(size)
        }
    }
}
