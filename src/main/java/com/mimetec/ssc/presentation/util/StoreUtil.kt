/*
 * Decides whether a store is open now by comparing minutes since midnight against its two opening
 * ranges.
 */
package com.mimetec.ssc.presentation.util

import app.api.dto.StoreListDO
import java.util.Calendar
import java.util.Date

object StoreUtil {
    /** Open when the time of day lies within the morning or the afternoon opening hours. */
    @JvmStatic
    fun isOpen(store: StoreListDO): Boolean {
        val now = minuteOfDay(Date())
        return within(now, store.morningOpeningTime, store.morningClosingTime) ||
            within(now, store.afternoonOpeningTime, store.afternoonClosingTime)
    }

    /**
     * The closing minute is exclusive: with closing at 12:00, 11:59 counts as open and 12:00 as
     * closed. Only the time of day is used.
     */
    private fun within(now: Int, from: Date?, to: Date?) =
        from != null && to != null && now >= minuteOfDay(from) && now < minuteOfDay(to)

    /**
     * For example, 13:30 gives 810, in the device's time zone.
     */
    private fun minuteOfDay(date: Date) =
        Calendar.getInstance().apply { time = date }.let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
}
