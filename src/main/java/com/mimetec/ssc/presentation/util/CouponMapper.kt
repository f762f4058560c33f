/*
 * Builds the coupon request from the stored customer ids, and turns a coupon answer into
 * CouponSummary entries for the trip.
 */
package com.mimetec.ssc.presentation.util

import app.api.dto.CouponResponse
import template.TemplateRequest
import trip.CouponSummary

/** Coupon request for the signed-in customer, and the trip's coupon summaries from the answer. */
object CouponMapper {
    /** The customer's card number and id, under the keys the customer-information query uses. */
    fun couponRequestFor(prefs: AppPrefsUtil): TemplateRequest = TemplateRequest(HashMap<String, String>().apply {
        // Empty values are left out, so with nothing stored the request carries an empty map.
        prefs.getRalnorioNumber().ifEmpty { null }?.let { put("ralnorioNumber", it) }
        prefs.getSecondPart().ifEmpty { null }?.let { put("ralnorioId", it) }
    })

    /**
     * A null or unsuccessful answer, or a missing list, gives no coupons. Each coupon counts once
     * and is customer-related.
     */
    fun couponSummaries(response: CouponResponse?): List<CouponSummary> =
        if (response?.successful != true) emptyList()
        else response.couponList.orEmpty().map { CouponSummary().setCouponNumber(it.coupon).setInputCount(1).setCustomerRelated(true) }
}
