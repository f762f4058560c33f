/*
 * Holds a reply flag and an optional coupon list, both mapped from JSON by Gson, and writes them
 * to a Parcel in a fixed order that createFromParcel reads back. The list is written inline as a
 * presence marker, then a count, then each Coupon's own fields, with no per-item type tag. Reading
 * therefore depends on Coupon.CREATOR consuming exactly what Coupon.writeToParcel wrote.
 */
package app.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CouponResponse (
        @SerializedName("successful") @get:JvmName("getSuccessful") val successful: Boolean,
        @SerializedName("couponList") @get:JvmName("getCouponList") val couponList: List<Coupon>?
) : Parcelable {
        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CouponResponse) return false

                if (successful != other.successful) return false
                if (couponList != other.couponList) return false

                return true
        }

        override fun hashCode(): Int {
                var result = if (successful) 1 else 0
                // A null list adds 0 to the hash; for example, successful=true with a null list
                // gives 31*1+0 = 31.
                result = 31 * result + (couponList?.hashCode() ?: 0)
                return result
        }


        override fun toString(): String {
                return "CouponResponseDO(successful=$successful, couponList=$couponList)"
        }

        /**
         * The layout is the flag int, then a presence int (0 for a null list, 1 for a list), then
         * the size and items only when a list is present. For true with two coupons the parcel
         * holds 1, 1, 2, the first coupon string and the second coupon string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (successful) 1 else 0)
                when(couponList){
                        // A null list writes only the 0 marker, so no size follows and the reader
                        // must not read one.
                        null-> parcel.writeInt(0)
                        else->{
                                parcel.writeInt(1)
                                parcel.writeInt(couponList.size)
                                couponList.forEach {
                                        it.writeToParcel(parcel,flags)
                                }
                        }
                }
        }

        companion object {
                @JvmField val CREATOR : Parcelable.Creator<CouponResponse>  = Creator()
        }

        class Creator : Parcelable.Creator<CouponResponse> {
                override fun createFromParcel(parcel: Parcel): CouponResponse {
                        // Reads must follow the order used by writeToParcel; one misplaced read
                        // would shift and misread every value after it.
                        return CouponResponse(
                                successful = parcel.readInt() != 0,
                                couponList = when(parcel.readInt()){
                                        0-> null
                                        else->{
                                                val len = parcel.readInt()
                                                // The List constructor runs the lambda len times in
                                                // order, so each call consumes the next Coupon's
                                                // string. An empty list round-trips as marker 1 and
                                                // size 0, which keeps it distinct from null.
                                                List<Coupon>(len) {
                                                        Coupon.CREATOR.createFromParcel(parcel)
                                                }
                                        }
                                }
                        )
                }

                override fun newArray(size: Int): Array<CouponResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
