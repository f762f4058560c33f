/*
 * Filter option whose title labels its rule and must exactly equal a transaction's store name for
 * that transaction to match.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import filters.ByjunoExtras
import filters.ScanRule

class SelectionItem(
    val title: String,
    private val defaultValue: Boolean = false,
    parent: FilterGroupItem? = null
) : FilterSingleItem() {

    var isSelected = defaultValue

    init {
        setParent(parent)
    }

    override fun getFilterInfo(): ByjunoExtras = object : ByjunoExtras {
        override fun getRules(): List<ScanRule> {
            // Running the rule resets the option to its default, which removes this filter.
            return listOf(ScanRule(title, Runnable { this@SelectionItem.apply() }))
        }

        override fun matches(transaction: Transaction): Boolean {
            return transaction.storeName == title
        }
    }

    override fun isSelectable(): Boolean {
        // True while the option still holds its default value.
        return isSelected == defaultValue
    }

    override fun apply() {
        isSelected = defaultValue
    }
}
