/*
 * Builds the filter group for a range of transaction totals, shown as a divider, a title row and a
 * range row, and links that range to saved preferences. The factory takes the upper bound from
 * configuration, creates the group, then puts back any stored bounds above zero. Filtering,
 * selectability, saving and reset all go through the one TotalItem, whose current bounds are the
 * only state the group keeps.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group

import android.content.Context
import app.config2.ConfigValue
import app.config2.ReceiptMaxPaymentTotalSetting
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DividerItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.FilterSingleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TotalItem
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import filters.ByjunoExtras

class TotalRangeFilterGroupItem private constructor(
    headerTitle: String, resetTitle: String,
    defaultRightSide: Float,
    totalTagPattern: String, totalLabelPattern: String
) : FilterGroupItem() {

    private val divider = DividerItem()
    private val title = TitleItem(headerTitle, resetTitle, this)
    private val total = TotalItem(0f, defaultRightSide, totalTagPattern,
        totalLabelPattern, this)

    init {
        // Rows are shown in this order: divider, then title, then range.
        items = listOf(divider, title, total)
    }

    override fun getTitle(): FilterSingleItem = title

    // A range still at its defaults filters nothing
    override fun getFilterInfo(): ByjunoExtras {
        return if (!isSelectable()) total.getFilterInfo() else ByjunoExtras.empty()
    }

    /**
     * True while both bounds still equal their defaults, which is why getFilterInfo only returns
     * the range's filter once this is false.
     */
    override fun isSelectable(): Boolean = total.isSelectable()

    override fun savePrefs(appPrefsUtil: AppPrefsUtil) {
        // At the defaults the stored totals are cleared, so the next create() starts again from 0
        // and the configured maximum.
        if (isSelectable()) {
            appPrefsUtil.clearTransactionFilterTotals()
        } else {
            appPrefsUtil.transactionFilterTotalLeft = total.currentLeftSide.toDouble()
            appPrefsUtil.transactionFilterTotalRight = total.currentRightSide.toDouble()
        }
    }

    override fun apply() {
        total.apply()
    }

    fun getTotalItem() = total

    companion object Factory {
        fun create(context: Context, appPrefsUtil: AppPrefsUtil): TotalRangeFilterGroupItem {
            // The configured value is cut to a whole number, so 250.7 becomes 250f; a value that
            // is not a Number fails the cast.
            val defaultRightSide =
                (ConfigValue.get(ReceiptMaxPaymentTotalSetting.INSTANCE) as Number).toInt().toFloat()
            val title = context.getString(R.string.last_shopping_trips_filter_total_title)
            val resetTitle = context.getString(R.string.last_shopping_trips_filter_reset)
            val totalTagPattern = "CHF ${context.getString(R.string.last_shopping_trips_filter_date_tag)}"
            val totalLabelPattern = context.getString(R.string.last_shopping_trips_filter_total_label)
            val newItem = TotalRangeFilterGroupItem(
                title, resetTitle, defaultRightSide,
                totalTagPattern, totalLabelPattern
            )
            // Restore a previously saved range, if any
            val l2Prefs = appPrefsUtil.transactionFilterTotalLeft.toFloat()
            val r2Prefs = appPrefsUtil.transactionFilterTotalRight.toFloat()
            // A stored value of 0 or below keeps the default, so stored left 20 and right 0 give a
            // range of 20 up to the configured maximum.
            if (l2Prefs > 0) newItem.getTotalItem().currentLeftSide = l2Prefs
            if (r2Prefs > 0) newItem.getTotalItem().currentRightSide = r2Prefs
            return newItem
        }
    }
}
