/*
 * Wraps one coupon string, read by Gson from the "coupon" key, and moves it through a Parcel as a
 * single string. CouponResponse writes each Coupon inline with writeToParcel and reads it back
 * through CREATOR, so this layout must stay exactly one string.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Coupon (
       @SerializedName("coupon") @get:JvmName("getCoupon") val coupon: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coupon) return false

        if (coupon != other.coupon) return false

        return true
    }

    override fun hashCode(): Int {
        return coupon.hashCode()
    }

    override fun toString(): String {
        return "CouponsDOCST(coupon=$coupon)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coupon)

    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<Coupon>  = Creator()
    }

    class Creator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            // The non-null assertion throws if the parcel holds a null string here; writeToParcel
            // writes a non-null string because coupon is non-null.
            return Coupon(
                    coupon = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
