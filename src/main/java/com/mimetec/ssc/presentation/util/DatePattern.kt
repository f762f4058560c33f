/*
 * Each constant wraps one SimpleDateFormat pattern. Both convert functions make a new formatter
 * per call with Locale.ROOT, in the device's default time zone.
 */
package com.mimetec.ssc.presentation.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date formats the app stores and logs dates in; convert turns a date into text and back. */
enum class DatePattern(private val pattern: String) {
    loggerDateFormate("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    yyyyMMddHHmmssSSS("yyyyMMddHHmmssSSS"),
    yyyyMMddHHmm("yyyyMMddHHmm"),
    /**
     * For example, 9:05 gives "09:05".
     */
    HHmm("HH:mm");

    fun convert(date: Date): String = SimpleDateFormat(pattern, Locale.ROOT).format(date)

    /** @throws java.text.ParseException when the text does not match the pattern */
    fun convert(text: String): Date = SimpleDateFormat(pattern, Locale.ROOT).parse(text)!!
}
