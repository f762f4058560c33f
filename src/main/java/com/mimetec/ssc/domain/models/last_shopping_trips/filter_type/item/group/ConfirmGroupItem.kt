/*
 * Builds the last group of the filter sheet: a divider followed by a confirm button whose label
 * comes from a string resource. It adds no filter condition and always reports itself selectable,
 * so it never decides RootFilterGroupItem.isSelectable. Its apply and savePrefs do nothing.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group

import android.content.Context
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.ConfirmButtonItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DividerItem
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import filters.ByjunoExtras

class ConfirmGroupItem private constructor(confirmButtonText: String) : FilterGroupItem() {
    private val confirmButtonItem: ConfirmButtonItem
    private val divider = DividerItem()

    init {
        confirmButtonItem = ConfirmButtonItem(confirmButtonText, this)
        // This line works because property initializers and init blocks run in declaration order,
        // so divider is already set when the list is built.
        items = listOf(divider, confirmButtonItem)
    }

    override fun getFilterInfo(): ByjunoExtras {
        return ByjunoExtras.empty()
    }

    override fun isSelectable(): Boolean {
        return true
    }


    override fun apply() {}

    override fun savePrefs(appPrefsUtil: AppPrefsUtil) {
    }

    companion object Factory {
        fun create(context: Context): ConfirmGroupItem {
            return ConfirmGroupItem(
                context.getString(R.string.last_shopping_trips_filter_confirm)
            )
        }
    }
}
