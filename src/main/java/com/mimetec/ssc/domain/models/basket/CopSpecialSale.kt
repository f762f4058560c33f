/*
 * Holds five nullable strings and can travel both as Serializable and as a hand-written
 * Parcelable. writeToParcel writes the fields in constructor order, and the nested Creator,
 * exposed as CREATOR, reads them back in that same order. Adding or reordering a field means
 * changing both places together.
 */
package com.mimetec.ssc.domain.models.basket

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Special sale privilege with its trigger value and validity period.
 */
data class CopSpecialSale(
    val triggerValue: String?,
    val privilegeType: String?,
    val privilegeValue: String?,
    val effectiveDate: String?,
    val expirationDate: String?
) : Parcelable, Serializable {

    /**
     * Returns 0 because only strings are written, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(triggerValue)
        out.writeString(privilegeType)
        out.writeString(privilegeValue)
        out.writeString(effectiveDate)
        out.writeString(expirationDate)
    }

    class Creator : Parcelable.Creator<CopSpecialSale> {
        override fun createFromParcel(parcel: Parcel): CopSpecialSale {
            return CopSpecialSale(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<CopSpecialSale?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CopSpecialSale> = Creator()
    }
}
