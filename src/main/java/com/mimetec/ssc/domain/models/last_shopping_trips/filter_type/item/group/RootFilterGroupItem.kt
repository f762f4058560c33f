/*
 * Combines the date, total, shop and confirm groups into one filter tree. The factory builds the
 * groups in that order and flattens their rows into items, in group order. isSelectable, apply and
 * savePrefs pass each call on to the groups. getFilterInfo keeps only the groups whose info
 * differs from ByjunoExtras.empty() and returns their conjunction, or empty() when no group is
 * active.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group

import android.content.Context
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.FilterSingleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import filters.ByjunoExtras
import filters.ScanRule

class RootFilterGroupItem private constructor() : FilterGroupItem() {
    /**
     * Only the factory sets this. The private constructor stops other code from creating a root
     * without groups.
     */
    private lateinit var groups: List<FilterGroupItem>

    companion object Factory {
        fun create( context: Context, appPrefsUtil: AppPrefsUtil, storeNames: List<String>): RootFilterGroupItem {
            val rootGroupItem = RootFilterGroupItem()

            rootGroupItem.groups =
                listOf(
                    DateRangeFilterGroupItem.create(context, appPrefsUtil),
                    TotalRangeFilterGroupItem.create(context, appPrefsUtil),
                    ShopFilterGroupItem.create(
                        context, appPrefsUtil, storeNames
                    ),
                    ConfirmGroupItem.create(context)
                )

            // Rows are copied group by group, so the combined list begins with the date group's
            // divider and ends with the confirm button.
            val allItems: MutableList<FilterSingleItem> = ArrayList()
            for (group: FilterGroupItem in rootGroupItem.groups) {
                allItems.addAll(group.items)
            }

            rootGroupItem.items = allItems
            return rootGroupItem
        }
    }

    override fun getFilterInfo(): ByjunoExtras {
        val infos: MutableList<ByjunoExtras> =
            ArrayList()
        for (group: FilterGroupItem in groups) {
            infos.add(group.getFilterInfo())
        }

        // A group counts as inactive only when its info equals empty(); any other value becomes
        // part of the combined filter.
        val filters =
            infos.filter { it != ByjunoExtras.empty() }
        if (filters.isNotEmpty()) {
            // A transaction has to match every active group filter
            return object : ByjunoExtras {
                override fun matches(transaction: Transaction): Boolean {
                    for (filter in filters) {
                        if (!filter.matches(transaction)) {
                            return false
                        }
                    }

                    return true
                }

                /**
                 * Rules are joined in group order, so a date rule comes before shop rules.
                 */
                override fun getRules(): List<ScanRule> {
                    val rules = ArrayList<ScanRule>()
                    for (filter in filters) {
                        rules.addAll(filter.getRules())
                    }
                    return rules
                }
            }
        }

        return ByjunoExtras.empty()
    }

    override fun isSelectable(): Boolean {
        // Returns false at the first group that is not selectable. ConfirmGroupItem always reports
        // true, so it never changes the result.
        for (group: FilterGroupItem in groups) {
            if (!group.isSelectable()) {
                return false
            }
        }

        return true
    }


    override fun apply() {
        for (group: FilterGroupItem in groups) {
            group.apply()
        }
    }

    override fun savePrefs(appPrefsUtil: AppPrefsUtil) {
        for (group: FilterGroupItem in groups) {
            group.savePrefs(appPrefsUtil)
        }
    }
}
