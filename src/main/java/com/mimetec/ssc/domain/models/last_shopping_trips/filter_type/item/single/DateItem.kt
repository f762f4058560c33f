/*
 * Holds a month-and-year choice that starts at a default date and shows it using translated month
 * names.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single

import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group.FilterGroupItem
import java.util.Calendar

class DateItem(
    private val translatedMonths: List<String>,
    val title: String,
    val defaultTime: Calendar,
    parent: FilterGroupItem?
) : FilterSingleItem() {

    /**
     * This is the same Calendar instance as defaultTime, so give it a new Calendar instead of
     * changing it in place.
     */
    var currentTime: Calendar = defaultTime
    var minTime: Calendar? = null
    var maxTime: Calendar? = null

    init {
        setParent(parent)
    }

    override fun isSelectable(): Boolean {
        return currentTime == defaultTime
    }

    override fun apply() {
        currentTime = defaultTime
    }

    fun getDisplayText(): String {
        // Calendar.MONTH counts from 0, so the list needs twelve entries.
        val month = translatedMonths[currentTime[Calendar.MONTH]]
        val year = currentTime[Calendar.YEAR]

        return "$month $year"
    }
}
