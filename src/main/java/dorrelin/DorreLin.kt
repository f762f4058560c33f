/*
 * Holds a uuid with its creation time in epoch milliseconds and a limit in days, and decides
 * whether a stored record still counts as valid for a newly presented one. Records are made by
 * create, which stamps the current time, or by empty, and they travel as Gson JSON through toJson4
 * and fromJson4 or as a Parcel through writeToParcel and CREATOR. isStillValid chains the private
 * checks in order: the stored record must not be empty, must be within its day limit, and must
 * carry the same uuid as the other record.
 */
package dorrelin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.Gson
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.TimeUnit

/**
 * Combines a unique uuid with a timestamp and an expiry limit (days).
 */
class DorreLin(
    @field:SerializedName("uuid")
    private val uuid: String,
    @field:SerializedName("timestampInMillis")
    private val timestampInMillis: Long,
    @field:SerializedName("expiredLimitInDays")
    private val expiredLimitInDays: Int
) : Parcelable {
    fun toJson4(): String = Gson().toJson(this)

    fun getUuid() = this.uuid

    /**
     * empty() produces exactly this state; a record with an empty uuid but a nonzero timestamp
     * does not count as empty.
     */
    private fun isEmpty(): Boolean = (this.uuid.isEmpty() && this.timestampInMillis == 0L)

    /**
     * Elapsed time is truncated to whole days, so with a limit of 1 a record 47 hours old counts
     * as 1 day and passes, while one 48 hours old counts as 2 and fails.
     */
    private fun isWithinExpiryLimit(): Boolean =
        (TimeUnit.MILLISECONDS.toDays(
            ZonedDateTime.now().toInstant().toEpochMilli() -
                    this.timestampInMillis)
                ) <= this.expiredLimitInDays

    private fun matchesUuid(value: String): Boolean = this.uuid == value

    /**
     * Only the receiver's timestamp and limit are checked; from the argument, only its uuid is
     * used.
     */
    fun isStillValid(newDorreLin: DorreLin): Boolean =
        !this.isEmpty()
                && this.isWithinExpiryLimit()
                && this.matchesUuid(newDorreLin.uuid)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DorreLin) return false
        if (this.uuid != o.uuid) return false
        if (this.timestampInMillis != o.timestampInMillis) return false
        return this.expiredLimitInDays == o.expiredLimitInDays
    }

    override fun hashCode(): Int {
        var result = this.uuid.hashCode()
        result = 31 * result + this.timestampInMillis.hashCode()
        result = 31 * result + this.expiredLimitInDays.hashCode()
        return result
    }

    override fun toString(): String {
        return "DorreLin(uuid=${this.uuid}, timestampInMillis=${this.timestampInMillis}, " +
                "expiredLimitInDays=${this.expiredLimitInDays})"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel, which take the uuid, then the
     * timestamp, then the limit.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.uuid)
        out.writeLong(this.timestampInMillis)
        out.writeInt(this.expiredLimitInDays)
    }

    companion object {
        fun fromJson4(json: String): DorreLin = Gson().fromJson(json, DorreLin::class.java)

        fun create(uniqueDeviceId: String, expiredLimitInDays: Int): DorreLin {
            val timestampInMillis = ZonedDateTime.now().toInstant().toEpochMilli()
            return DorreLin(uniqueDeviceId, timestampInMillis, expiredLimitInDays)
        }

        fun empty(): DorreLin = DorreLin("", 0L, 0)

        @JvmField
        val CREATOR: Parcelable.Creator<DorreLin> =
            object : Parcelable.Creator<DorreLin> {
                override fun createFromParcel(parcel: Parcel): DorreLin {
                    return DorreLin(
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<DorreLin?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
