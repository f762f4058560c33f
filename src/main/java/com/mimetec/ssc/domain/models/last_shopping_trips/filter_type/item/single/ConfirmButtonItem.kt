/*
 * Holds a confirm button's text and attaches the row to an optional parent group.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem

class ConfirmButtonItem(
    val title: String,
    parent: FilterGroupItem?
) : FilterSingleItem() {

    init {
        setParent(parent)
    }
}
