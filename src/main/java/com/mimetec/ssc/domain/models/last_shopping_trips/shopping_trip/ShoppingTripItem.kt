/*
 * Models the rows of the last-shopping-trips list as a sealed set: a divider, a month title, a
 * styled header and a trip that wraps a Transaction. Header colours the end of its text, where the
 * link sits. Trip turns its transaction into display strings for the date and time, price and
 * store name, using formats passed in when it is built.
 */
package com.mimetec.ssc.domain.models.last_shopping_trips.shopping_trip

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.last_shopping_trips.network.Transaction
import com.mimetec.ssc.presentation.util.DateTimeUtils
import com.mimetec.ssc.presentation.util.DecimalFormatterUtil
import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

sealed class ShoppingTripItem : Serializable {
    object Divider : ShoppingTripItem()

    class Month(val monthTitle: String) : ShoppingTripItem()

    class Header(
        private val headerText: CharSequence,
        private val textColor: Int,
        private val headerLink: CharSequence
    ) : ShoppingTripItem() {
        fun buildStyledHeader(): SpannableStringBuilder =
            SpannableStringBuilder(headerText).apply {
                // The span starts one character before the link text and runs to the end, so
                // headerText must end with headerLink. For example, with a text length of 20 and a
                // link length of 5, characters 14 to 19 are coloured.
                setSpan(
                    ForegroundColorSpan(textColor),
                    length - headerLink.length - 1,
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
    }

    class Trip(
        val transaction: Transaction,
        private val decimalFormat: DecimalFormat?,
        private val dateTimeFormat: String,
        private val mContext: Context
    ) : ShoppingTripItem() {
        private fun formatDayLabel(): String {
            return DateTimeUtils.dotDateFormat()
                .format(Date(transaction.dateInMillis))
        }

        private fun formatTimeLabel(): String {
            val format: SimpleDateFormat = DateTimeUtils.timeFormat()
            // The time comes from the end timestamp, not the transaction date; if parse returns
            // null, the current time is used instead.
            val date: Date = DateTimeUtils.compactDateTimeFormat()
                .parse(transaction.endTimeStamp) ?: Date()

            return format.format(date)
        }

        fun formatDateTime(): String {
            // dateTimeFormat must take three string arguments in order: the day label, the
            // localised "at" word and the time label.
            return String.format(
                dateTimeFormat, formatDayLabel(),
                mContext.getString(R.string.last_shopping_trips_date_at), formatTimeLabel()
            )
        }

        fun formatPrice(): String {
            return DecimalFormatterUtil.formatValue(decimalFormat, transaction.transactionTotal)
        }

        fun getStoreName() : String {
            return transaction.storeName
        }
    }
}
