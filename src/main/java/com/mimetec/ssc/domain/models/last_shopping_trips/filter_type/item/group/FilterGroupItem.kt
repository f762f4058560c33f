/*
 * Base class for a filter section that owns an ordered list of single rows, an optional title row,
 * and a hook that stores its state.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.FilterItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.FilterSingleItem
import com.mimetec.ssc.presentation.util.AppPrefsUtil

abstract class FilterGroupItem : FilterItem() {
    /**
     * Subclasses must assign this during construction. Reading it, or firstItem, before that
     * throws, and firstItem also throws on an empty list.
     */
    lateinit var items: List<FilterSingleItem>

    open val firstItem: FilterSingleItem
        get() = items.first()

    open fun getTitle(): FilterSingleItem? = null

    abstract fun savePrefs(appPrefsUtil: AppPrefsUtil)
}
