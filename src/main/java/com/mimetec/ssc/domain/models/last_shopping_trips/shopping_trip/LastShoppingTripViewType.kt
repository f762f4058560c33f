/*
 * Maps each kind of row in the shopping-trip list to an integer view-type code, a layout resource
 * and the ShoppingTripItem subclass it displays. An adapter can go from an item's class to a code,
 * and from a code back to a layout.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip

import androidx.annotation.LayoutRes
import ch.coop.passabene.R

enum class LastShoppingTripViewType(
    val code: Int,
    @LayoutRes val layoutId: Int,
    val itemClass: Class<out ShoppingTripItem>
) {
    HEADER(0, R.layout.last_shopping_trips_header, ShoppingTripItem.Header::class.java),
    DIVIDER(1, R.layout.shopping_trips_list_divider, ShoppingTripItem.Divider::class.java),
    MONTH_ITEM(
        2,
        R.layout.last_shopping_trips_month_item,
        ShoppingTripItem.Month::class.java
    ),
    TRIP_ITEM(
        3,
        R.layout.last_shopping_trips_trip_item,
        ShoppingTripItem.Trip::class.java
    );

    companion object {
        /**
         * An unknown code falls back to DIVIDER instead of failing, so fromCode(7) gives DIVIDER.
         */
        fun fromCode(code: Int) =
            LastShoppingTripViewType.values().firstOrNull { it.code == code } ?: DIVIDER

        /**
         * Matches the exact class and falls back to DIVIDER the same way.
         */
        fun fromItemClass(
            itemClass: Class<out ShoppingTripItem>
        ) = LastShoppingTripViewType.values().firstOrNull {
            it.itemClass == itemClass
        } ?: DIVIDER
    }
}
