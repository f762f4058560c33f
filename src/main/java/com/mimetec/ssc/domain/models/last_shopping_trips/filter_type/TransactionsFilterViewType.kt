/*
 * Maps each kind of filter row to a numeric code, a layout resource and the FilterSingleItem
 * subclass that it renders. A list adapter can then go from an item's class to a view type code,
 * and from that code back to a layout. Both companion lookups scan values() in declaration order
 * and return the first entry that matches.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type

import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.ConfirmButtonItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DateItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DividerItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.FilterSingleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.SelectionItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TotalItem

/**
 * The codes run from 0 to 5 and each appears once, as does each item class, so each lookup has at
 * most one hit.
 */
enum class TransactionsFilterViewType(code: Int, layoutId: Int, itemClass: Class<out FilterSingleItem>) {
    DIVIDER(0, R.layout.shopping_trips_list_divider, DividerItem::class.java),

    TITLE_ITEM(1, R.layout.last_shopping_trips_filter_title_item, TitleItem::class.java),

    DATE_ITEM(2, R.layout.last_shopping_trips_filter_date_item, DateItem::class.java),

    TOTAL_ITEM(3, R.layout.last_shopping_trips_filter_total_item, TotalItem::class.java),

    SELECTION_ITEM(
        4, R.layout.last_shopping_trips_filter_selection_item, SelectionItem::class.java
    ),
    CONFIRM_BUTTON(
        5, R.layout.last_shopping_trips_filter_confirm_button, ConfirmButtonItem::class.java
    ), ;

    val code: Int = code

    val layoutId: Int = layoutId

    val itemClass: Class<out FilterSingleItem> = itemClass

    companion object {
        // Falls back to DIVIDER when no type matches
        fun findByItemClass(itemClass: Class<out FilterSingleItem>): TransactionsFilterViewType {
            // The comparison uses Class equality, so a subclass of one of these item classes does
            // not match its parent's entry and falls through to the default.
            for (filterType in values()) {
                if (filterType.itemClass == itemClass) {
                    return filterType
                }
            }
            return DIVIDER
        }

        fun findByCode(code: Int): TransactionsFilterViewType {
            for (filterType in values()) {
                if (filterType.code == code) {
                    return filterType
                }
            }
            // An unknown code, such as 9, also returns DIVIDER, so a mismatched code is drawn with
            // the divider layout and no exception is thrown.
            return DIVIDER
        }
    }
}
