/*
 * Formats a store's opening times for display and returns the text and its colour together.
 */
package com.mimetec.ssc.presentation.util

import android.graphics.Color
import app.api.dto.StoreListDO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OpeningHoursFormatter {
    /**
     * Today's opening hours, "08:00-12:00, 13:30-18:30" (one range when the store stays open at noon), or the filler
     * when the store has special opening hours; with the text colour.
     */
    @JvmStatic
    fun format(store: StoreListDO, separator: String, filler: String): Pair<CharSequence, Int> {
        // Special opening hours take precedence, and the filler is returned unchanged.
        if (!store.specialOpeningDescription.isNullOrBlank()) return Pair(filler, Color.WHITE)
        val time = SimpleDateFormat("HH:mm", Locale.ROOT)
        // Times print as HH:mm in the device's time zone; a range missing either end is dropped.
        fun range(from: Date?, to: Date?) = if (from != null && to != null) time.format(from) + separator + time.format(to) else null
        // With separator "-", 08:00-12:00 and 12:00-18:30 join into "08:00-18:30". With no times
        // set, the text is empty.
        val text = if (store.morningClosingTime != null && store.morningClosingTime == store.afternoonOpeningTime)
            range(store.morningOpeningTime, store.afternoonClosingTime) ?: ""
        else listOfNotNull(range(store.morningOpeningTime, store.morningClosingTime),
            range(store.afternoonOpeningTime, store.afternoonClosingTime)).joinToString(", ")
        return Pair(text, Color.WHITE)
    }
}
