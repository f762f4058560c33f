/*
 * A dialog fragment for picking a date with scrolling year, month and day pickers, each kept
 * within a min and max date. The setters store raw millis and must be called before the fragment
 * is created, because onCreate reads them once, turns them into Calendars (using fixed defaults
 * when not positive) and requires min <= current <= max. onCreateDialog then sets up the year,
 * month and day pickers in that order. Their change listeners edit currentDate and narrow the
 * month and day ranges whenever the date reaches a bound year or month. OK passes the three picker
 * values to the listener.
 */
package com.mimetec.ssc.presentation.features.dialog_manager

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.binding2.DatePickerBaseBinding
import app.inject.InjectorHolder
import ch.coop.passabene.R
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.DateTimeUtils
import com.mimetec.ssc.presentation.util.OnFragmentContextListener
import java.util.Calendar

class ScrollableDatePickerDialogFragment : DialogFragment() {

    /**
     * Disabled pickers are hidden but still set to currentDate's value, so onDateSet reports them
     * too.
     */
    enum class SelectionMode(val dayEnabled: Boolean, val monthEnabled: Boolean, val yearEnabled: Boolean) {
        SELECT_ALL(true, true, true), SELECT_MONTH_AND_YEAR(false, true, true)
    }

    private var dateSelectedListener: DateSelectedListener? = null

    private var minDateMillis: Long = 0
    private var maxDateMillis: Long = 0
    private var currentDateMillis: Long = 0

    private lateinit var currentDate: Calendar
    private lateinit var minDate: Calendar
    private lateinit var maxDate: Calendar

    private lateinit var mBinding: DatePickerBaseBinding
    private lateinit var mContextListener: OnFragmentContextListener

    private lateinit var monthValues: List<String>
    private var selectionMode = SelectionMode.SELECT_ALL


    /**
     * Months are 0-based. Only in maxDate's year is the range capped, e.g. a max date in June
     * gives 5; in other years currentDate's own maximum month is used.
     */
    private fun computeMaxMonth(): Int {
        return if (currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            return maxDate.get(Calendar.MONTH)
        } else {
            currentDate.getActualMaximum(Calendar.MONTH)
        }
    }

    private fun computeMinMonth(): Int {
        return if (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)) {
            minDate.get(Calendar.MONTH)
        } else {
            currentDate.getActualMinimum(Calendar.MONTH)
        }
    }

    /**
     * A value of zero or less falls back to the current time.
     */
    private fun initCurrentDate() {

        currentDate = if (currentDateMillis > 0) {

            DateTimeUtils.calendarFromMillis(currentDateMillis)
        } else {
            Calendar.getInstance()
        }
    }

    /**
     * The range is set before the value so the value is checked against the right bounds.
     */
    private fun initDayPicker() {

        updateDayRange()

        mBinding.dayPicker.value = currentDate.get(Calendar.DAY_OF_MONTH)

        if (selectionMode.dayEnabled) {
            AppLogger.error("ScrollableDatePickerDialogFragment.initDay: selection mode SELECT_ALL was NOT TESTED. Please test properly before usage.")
            mBinding.dayPicker.setOnValueChangedListener { picker, oldVal, newVal -> currentDate.set(Calendar.DAY_OF_MONTH, newVal) }
        } else {
            mBinding.dayPicker.visibility = View.GONE
        }
    }

    /**
     * Example: with minDate on 15 March 2021, March 2021 allows days 15 to 31, while April 2021
     * allows 1 to 30. The max side works the same way with maxDate.
     */
    private fun updateDayRange() {

        val min = if (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) &&
                currentDate.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {

            minDate.get(Calendar.DAY_OF_MONTH)
        } else {
            currentDate.getActualMinimum(Calendar.DAY_OF_MONTH)
        }

        mBinding.dayPicker.minValue = min
        if (currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) &&
                currentDate.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {

            mBinding.dayPicker.maxValue = maxDate.get(Calendar.DAY_OF_MONTH)
        } else {
            mBinding.dayPicker.maxValue = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }

    private fun initMaxDate() {

        maxDate = if (maxDateMillis > 0) {

            DateTimeUtils.calendarFromMillis(maxDateMillis)
        } else {
            DateTimeUtils.calendarFromMillis(4102491600000L) // 2100
        }
    }

    private fun initMinDate() {

        minDate = if (minDateMillis > 0) {

            DateTimeUtils.calendarFromMillis(minDateMillis)
        } else {
            DateTimeUtils.calendarFromMillis(946731600000L) // 2000
        }
    }

    private fun initMonthPicker() {

        updateMonthRange()

        // The picker value is the 0-based Calendar month. updateMonthDisplay relies on this so
        // that value v shows monthValues[v].
        mBinding.monthPicker.value = currentDate.get(Calendar.MONTH)

        if (selectionMode.monthEnabled) {
            // The day is reset first so that moving from a long month to a short one cannot roll
            // the lenient Calendar into the next month (31 Jan to Feb). syncDayFromPicker then
            // puts back the picker's day, kept within the new range.
            mBinding.monthPicker.setOnValueChangedListener { picker, oldValue, newValue ->
                currentDate.set(Calendar.DAY_OF_MONTH, currentDate.getActualMinimum(Calendar.DAY_OF_MONTH))
                currentDate.set(Calendar.MONTH, newValue)
                syncDayFromPicker()
            }
        } else {

            mBinding.monthPicker.visibility = View.GONE
        }
    }

    private fun updateMonthRange() {

        updateMonthDisplay(computeMinMonth(), computeMaxMonth())
    }

    private fun initMonthValues() {

        monthValues = mContextListener.getContext().resources.getStringArray(R.array.months_short).toList()
    }

    private fun initYearPicker() {

        updateYearRange()

        mBinding.yearPicker.value = currentDate.get(Calendar.YEAR)

        if (selectionMode.yearEnabled) {
            // Month is synced before day because the day range depends on the month chosen.
            mBinding.yearPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                currentDate.set(Calendar.DAY_OF_MONTH, currentDate.getActualMinimum(Calendar.DAY_OF_MONTH))
                currentDate.set(Calendar.YEAR, newVal)
                syncMonthFromPicker()
                syncDayFromPicker()
            }
        } else {
            mBinding.yearPicker.visibility = View.GONE
        }

    }

    private fun updateYearRange() {

        // Only years from minDate to maxDate inclusive can be scrolled to.
        mBinding.yearPicker.minValue = minDate.get(Calendar.YEAR)
        mBinding.yearPicker.maxValue = maxDate.get(Calendar.YEAR)
    }

    /**
     * require throws IllegalArgumentException, so bad bounds or a current date out of range make
     * onCreate fail. Calendars compare by their instant.
     */
    private fun validateDates() {

        require(minDate <= maxDate)
        require(currentDate >= minDate && currentDate <= maxDate)
    }

    private fun syncDayFromPicker() {

        updateDayRange()
        currentDate.set(Calendar.DAY_OF_MONTH, mBinding.dayPicker.value)
    }

    private fun syncMonthFromPicker() {

        updateMonthRange()
        currentDate.set(Calendar.MONTH, mBinding.monthPicker.value)
    }

    /**
     * NumberPicker shows displayedValues[value - minValue]. So the sublist from minMonth maps each
     * value back to its own month name, e.g. min 3 shows monthValues[3] first.
     */
    private fun updateMonthDisplay(minMonth: Int, maxMonth: Int) {

        // set the full list before changing the range
        mBinding.monthPicker.displayedValues = monthValues.toTypedArray()

        mBinding.monthPicker.minValue = minMonth
        mBinding.monthPicker.maxValue = maxMonth

        // only use values from min to max month.
        mBinding.monthPicker.displayedValues = monthValues.subList(minMonth, maxMonth + 1).toTypedArray()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The binding exists only from here on, so no picker method may run before onCreateDialog.
        mBinding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.scrollable_date_picker, null, false)
        // monthValues must be loaded before initMonthPicker reads it in updateMonthDisplay.
        initMonthValues()
        initYearPicker()
        initMonthPicker()
        initDayPicker()

        return AlertDialog.Builder(activity)
                .setView(mBinding.root)
                .setTitle(infoMessage ?: mContextListener.getContext().getString(R.string.last_shopping_trips_filter_date_title))
                .setPositiveButton(okButtonText ?: mContextListener.getContext().getString(R.string.ok)) { _, _ ->

                    shown = false
                    // The month passed is 0-based, as in Calendar.
                    dateSelectedListener?.onDateSet(mBinding.yearPicker.value,
                            mBinding.monthPicker.value,
                            mBinding.dayPicker.value)
                }
                .setNegativeButton(cancelButtonText ?: mContextListener.getContext().getString(R.string.cancel)) { dialog, _ ->
                    shown = false
                    dialog.cancel()
                }
                .create()
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // The host activity must implement OnFragmentContextListener; it supplies the Context for
        // strings and month names.
        if (context is OnFragmentContextListener) {
            mContextListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentContextListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The date bounds are built here from the setter values, so setters called after creation
        // have no effect.
        InjectorHolder.inject(this)

        initMinDate()
        initMaxDate()
        initCurrentDate()

        validateDates()
    }

    /**
     * Zero or less selects the current time; it is read only in onCreate.
     */
    fun setCurrentDateMillis(currentDate: Long) {

        currentDateMillis = currentDate
    }

    /**
     * Returns this so the call can be chained with show.
     */
    fun setDateSelectedListener(listener: DateSelectedListener): ScrollableDatePickerDialogFragment {

        this.dateSelectedListener = listener
        return this
    }

    /**
     * Zero or less selects the fixed default upper bound.
     */
    fun setMaxDateMillis(maxDateMillis: Long) {

        this.maxDateMillis = maxDateMillis
    }

    /**
     * Zero or less selects the fixed default lower bound.
     */
    fun setMinDateMillis(minDateMillis: Long) {

        this.minDateMillis = minDateMillis
    }

    /**
     * Must be set before the dialog is created; the listeners and visibility are chosen once in
     * onCreateDialog.
     */
    fun setSelectionMode(selectionMode: SelectionMode) {

        this.selectionMode = selectionMode
    }

    fun show(context: FragmentActivity): ScrollableDatePickerDialogFragment {

        val ft = context.supportFragmentManager.beginTransaction()
        // Container id 0 attaches the fragment to no view; the dialog shows in its own window.
        // commit runs later, but shown is set right away.
        ft.add(0, this)
        ft.commit()
        shown = true

        return this
    }

    /**
     * Receives the year, a 0-based month and the day of month of the selection.
     */
    interface DateSelectedListener {
        fun onDateSet(year: Int, month: Int, day: Int)
    }

    companion object _ScrollableDatePickerDialogFragment {
    }
}
