/*
 * Models the date range filter group: a divider, a title with reset text, and two month pickers
 * for the start and end. The factory builds the default bounds from a configured number of months
 * and restores saved start and end times from preferences. It then links each picker's min and max
 * limits, and reset and apply keep those limits in step after edits. getFilterInfo turns the
 * chosen range into an inclusive, month-aligned check on transaction dates plus one tag rule.
 * savePrefs writes or clears each end depending on whether that picker is still selectable.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.group

import android.content.Context
import app.config2.ConfigValue
import app.config2.ReceiptMaxTimeFrameSetting
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DateItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.DividerItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.FilterSingleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.filter_type.item.single.TitleItem
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.DateTimeUtils
import java.util.Calendar
import filters.ByjunoExtras
import filters.ScanRule

/**
 * dateTagPattern is a format string that receives the start display text and then the end display
 * text.
 */
class DateRangeFilterGroupItem private constructor(
    title: String,
    resetText: String,
    startDateTitle: String,
    endDateTitle: String,
    displayMonths: List<String>,
    monthsInPast: Int,
    private val dateTagPattern: String,
) : FilterGroupItem() {
    private val divider = DividerItem()

    private val title: TitleItem = TitleItem(title, resetText, this)
    val startDateItem: DateItem
    val endDateItem: DateItem

    init {
        // The range spans from the start of the month monthsInPast months ago to the end of the current month
        val endTime: Calendar = Calendar.getInstance()
        // For example, in March with monthsInPast 6, endTime moves to the start of March. past is
        // cloned from it and shifted back to September of the previous year. Only after that does
        // endTime move to the end of March, and cloning first is what keeps past at a month start.
        DateTimeUtils.setToStartOfMonth(endTime)
        val past: Calendar = endTime.clone() as Calendar
        past.add(Calendar.MONTH, -1 * monthsInPast)
        DateTimeUtils.setToEndOfMonth(endTime)
        startDateItem = DateItem(displayMonths, startDateTitle, past, this)
        endDateItem = DateItem(displayMonths, endDateTitle, endTime, this)

        items = listOf(divider, this.title, startDateItem, endDateItem)
    }

    override fun getFilterInfo(): ByjunoExtras {
        // The group is selectable when both pickers report selectable. In that case it contributes
        // empty(), which RootFilterGroupItem drops.
        if (isSelectable()) {
            return ByjunoExtras.empty()
        }
        // This reference is captured because `this` inside the anonymous object refers to the
        // object, while the rule callback must apply the group.
        val actual = this
        return object : ByjunoExtras {
            override fun matches(transaction: Transaction): Boolean {
                // Each call snaps the pickers' current calendars to month boundaries in place and
                // then compares inclusively, so a transaction at exactly the end-of-month instant
                // still matches.
                DateTimeUtils.setToStartOfMonth(startDateItem.currentTime)
                DateTimeUtils.setToEndOfMonth(endDateItem.currentTime)
                return startDateItem.currentTime.timeInMillis <= transaction.dateInMillis
                        && transaction.dateInMillis <= endDateItem.currentTime.timeInMillis
            }

            /**
             * Returns a single rule whose label is the formatted range; its callback applies this
             * group.
             */
            override fun getRules(): List<ScanRule> =
                listOf(
                    ScanRule(
                        String.format(
                            dateTagPattern, startDateItem.getDisplayText(), endDateItem.getDisplayText()
                        ),
                        { actual.apply() },
                        true
                    )
                )
        }
    }

    override fun getTitle(): FilterSingleItem {
        return title
    }

    override fun isSelectable(): Boolean {
        return startDateItem.isSelectable() && endDateItem.isSelectable()
    }


    // Keeps the start date from passing the end date and vice versa
    override fun reset() {
        // Clones are used so that a later change to one picker's current Calendar does not also
        // move the other picker's bound.
        startDateItem.maxTime = endDateItem.currentTime.clone() as Calendar
        endDateItem.minTime = startDateItem.currentTime.clone() as Calendar
    }

    override fun apply() {
        startDateItem.apply()
        endDateItem.apply()

        // reset runs after both items have applied, so the cross limits come from the applied
        // times.
        reset()
    }

    override fun savePrefs(appPrefsUtil: AppPrefsUtil) {
        // A picker that is not selectable has its time saved; otherwise its stored key is cleared.
        if (!startDateItem.isSelectable()) {
            appPrefsUtil.transactionFilterStartDate = startDateItem.currentTime.timeInMillis
        } else {
            appPrefsUtil.clearTransactionFilterStartDate()
        }
        if (!endDateItem.isSelectable()) {
            appPrefsUtil.transactionFilterEndDate = endDateItem.currentTime.timeInMillis
        } else {
            appPrefsUtil.clearTransactionFilterEndDate()
        }
    }

    companion object Factory {
        fun create(context: Context,  appPrefsUtil: AppPrefsUtil): DateRangeFilterGroupItem {
            // The `!!` throws if the config value is missing. The value sets how many months back
            // the default range begins.
            val monthsInPast: Int = ConfigValue.get(ReceiptMaxTimeFrameSetting.INSTANCE)!!
            val dateGroupItem = DateRangeFilterGroupItem(
                context.getString(R.string.last_shopping_trips_filter_date_title),
                context.getString(
                    R.string.last_shopping_trips_filter_reset
                ),
                context.getString(R.string.last_shopping_trips_filter_date_start_title),
                context.getString(
                    R.string.last_shopping_trips_filter_date_end_title
                ),
                context.resources.getStringArray(R.array.months).toList(),
                monthsInPast,
                context.getString(R.string.last_shopping_trips_filter_date_tag)
            )

            val startDateInMillis = appPrefsUtil.transactionFilterStartDate
            val endDateInMillis = appPrefsUtil.transactionFilterEndDate
            // A stored value of zero or below leaves the default time computed in init.
            if (startDateInMillis > 0) {
                dateGroupItem.startDateItem.currentTime = DateTimeUtils.calendarFromMillis(startDateInMillis)
            }
            if (endDateInMillis > 0) {
                dateGroupItem.endDateItem.currentTime = DateTimeUtils.calendarFromMillis(endDateInMillis)
            }

            // The limits are set after the saved times are restored. Start may range from its
            // default up to the current end, and end from the current start up to its default.
            dateGroupItem.startDateItem.minTime = dateGroupItem.startDateItem.defaultTime
            dateGroupItem.startDateItem.maxTime =
                dateGroupItem.endDateItem.currentTime.clone() as Calendar
            dateGroupItem.endDateItem.minTime =
                dateGroupItem.startDateItem.currentTime.clone() as Calendar
            dateGroupItem.endDateItem.maxTime = dateGroupItem.endDateItem.defaultTime
            return dateGroupItem
        }
    }
}
