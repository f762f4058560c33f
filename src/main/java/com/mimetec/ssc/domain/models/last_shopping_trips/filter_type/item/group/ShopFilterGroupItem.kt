/*
 * Builds the shop filter section: a divider, a title with reset text, then one SelectionItem for
 * each store name in the given order. The factory restores each store's saved selection by
 * matching titles. getFilterInfo wraps the filters of the selected stores in a TransactionData.
 * savePrefs writes back only the stores that are not selectable, and apply and isSelectable loop
 * over the selection rows.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group

import android.content.Context
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DividerItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.FilterSingleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.SelectionItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import filters.ByjunoExtras
import filters.TransactionData

class ShopFilterGroupItem private constructor(
    title: String, resetText: String, storeNames: List<String>
) : FilterGroupItem() {
    private val divider = DividerItem()

    private val title: TitleItem = TitleItem(title, resetText, this)
    val selectionItems: List<SelectionItem>

    init {
        // Every store starts unselected. An empty storeNames gives a group with only the divider
        // and the title.
        val selectionItems = ArrayList<SelectionItem>(storeNames.size)
        for (storeName in storeNames) {
            selectionItems.add(SelectionItem(storeName, false, this))
        }
        this.selectionItems = selectionItems
        // selectionItems is kept apart from items so that the group logic skips the divider and
        // title rows.
        items = listOf(divider, this.title) + selectionItems
    }

    override fun getFilterInfo(): ByjunoExtras {
        val selectedFilters: MutableList<ByjunoExtras> =
            ArrayList()
        for (selectionItem: SelectionItem in selectionItems) {
            if (selectionItem.isSelected) {
                selectedFilters.add(selectionItem.getFilterInfo())
            }
        }

        // With no store selected the group returns empty(), which RootFilterGroupItem treats as
        // inactive.
        return if (selectedFilters.isNotEmpty()) {
            TransactionData(selectedFilters)
        } else {
            ByjunoExtras.empty()
        }
    }

    override fun getTitle(): FilterSingleItem {
        return title
    }

    override fun isSelectable(): Boolean {
        for (selectionItem: SelectionItem in selectionItems) {
            if (!selectionItem.isSelectable()) {
                return false
            }
        }

        return true
    }

    override fun apply() {
        for (selectionItem: SelectionItem in selectionItems) {
            selectionItem.apply()
        }
    }

    // Only stores whose selection differs from the default state are saved
    override fun savePrefs(appPrefsUtil: AppPrefsUtil) {
        // The map is rebuilt each time, keyed by store title, and passed whole to the setter. Two
        // stores with the same title end up as one entry, and the later one wins.
        val state: MutableMap<String, Boolean> =
            HashMap()

        for (selectionItem: SelectionItem in selectionItems) {
            if (!selectionItem.isSelectable()) {
                state[selectionItem.title] = selectionItem.isSelected
            }
        }
        appPrefsUtil.setTransactionFilterShopSelections(state)
    }

    companion object Factory {
        fun create( context: Context, appPrefsUtil: AppPrefsUtil, storeNames: List<String>): ShopFilterGroupItem {
            val shopFilterGroupItem = ShopFilterGroupItem(
                context.getString(R.string.last_shopping_trips_filter_selection_title),
                context.getString(
                    R.string.last_shopping_trips_filter_reset
                ),
                storeNames
            )

            val state: Map<String, Boolean> = appPrefsUtil.transactionFilterShopSelections

            for (selectionItem: SelectionItem in shopFilterGroupItem.selectionItems) {
                // Stores missing from the saved map keep their initial false. Saved entries for
                // names that are not in storeNames are ignored.
                if (state.containsKey(selectionItem.title)) {
                    selectionItem.isSelected = state.getValue(selectionItem.title)
                }
            }
            return shopFilterGroupItem
        }
    }
}
