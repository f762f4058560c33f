/*
 * Keeps a range with default and current bounds and turns it into a filter on transaction totals.
 * getFilterInfo gives a rule whose label shows both bounds as whole numbers and whose action puts
 * the bounds back to their defaults, plus an inclusive match. getRange and setRange pass the
 * bounds as a two-element list.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import filters.ByjunoExtras
import filters.ScanRule

class TotalItem(
    val defaultLeftSide: Float,
    val defaultRightSide: Float,
    private val totalTagPattern: String,
    private val totalLabelPattern: String,
    parent: FilterGroupItem?
) : FilterSingleItem() {

    var currentLeftSide: Float = defaultLeftSide
    var currentRightSide: Float = defaultRightSide

    init {
        setParent(parent)
    }

    /**
     * True only while both bounds are at their defaults.
     */
    override fun isSelectable(): Boolean = currentLeftSide == defaultLeftSide
            && currentRightSide == defaultRightSide

    override fun getFilterInfo(): ByjunoExtras = object : ByjunoExtras {
        override fun getRules(): List<ScanRule> {
            val rangeText = String.format(
                totalTagPattern, currentLeftSide.toInt(),
                currentRightSide.toInt()
            )
            return listOf(ScanRule(rangeText, Runnable { this@TotalItem.apply() }))
        }

        // Inclusive range check on the transaction total
        override fun matches(transaction: Transaction): Boolean {
            val transactionTotal = transaction.transactionTotal
            // For example, bounds 10 and 50 match a total of 50 but not one of 50.5.
            return currentLeftSide <= transactionTotal
                    && transactionTotal <= currentRightSide
        }
    }

    /**
     * Fractions are dropped before formatting, so 12.9 is shown as 12.
     */
    fun formatLabel(value: Float): String = String.format(totalLabelPattern, value.toInt())

    override fun apply() {
        currentLeftSide = defaultLeftSide
        currentRightSide = defaultRightSide
    }

    fun getRange(): List<Float> = listOf(currentLeftSide, currentRightSide)

    fun setRange(values: List<Float>) {
        // Element 0 is the left bound and element 1 the right; a shorter list throws, and any
        // extra elements are ignored.
        currentLeftSide = values[0]
        currentRightSide = values[1]
    }
}
