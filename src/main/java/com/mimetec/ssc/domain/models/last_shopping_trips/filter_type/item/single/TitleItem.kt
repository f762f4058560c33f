/*
 * Carries a group's header text and reset label; unlike the other rows, it needs a parent group.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem

class TitleItem(
    val headerTitle: String,
    val resetTitle: String,
    parent: FilterGroupItem
) : FilterSingleItem() {

    init {
        setParent(parent)
    }
}
