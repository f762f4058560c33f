/*
 * Keeps one summary per coupon number, counting how often each number was entered: a repeat
 * increments the existing entry and a new number is appended.
 */
package app.retail.promotions

import trip.CouponSummary

class CouponSummaryUtil {
    companion object {

        fun addOrIncrementCoupon(couponsSummaryList: MutableList<CouponSummary>, couponNumber: String) {
            val indexOfCoupon = couponsSummaryList.indexOfFirst { it.couponNumber == couponNumber }
            if (indexOfCoupon != -1) {
                couponsSummaryList[indexOfCoupon].setInputCount(couponsSummaryList[indexOfCoupon].inputCount + 1)
            } else {
                // A new entry starts with count 1 and is not customer related.
                val couponSummary = CouponSummary()
                    .setInputCount(1)
                    .setCouponNumber(couponNumber)
                    .setCustomerRelated(false)
                couponsSummaryList.add(couponSummary)
            }
        }

    }
}
