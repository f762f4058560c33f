package com.mimetec.ssc.presentation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for date and time operations.
 * Provides helper methods for Calendar manipulation, parsing, and formatting.
 */
public class DateTimeUtils {

    /** Timestamps sent to the price engine (ISO date-time with milliseconds and the zone offset). */
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    public static String dateTimePattern = "uuuu-MM-dd'T'HH:mm:ss.SSS";

    /**
     * Builds a Calendar for the given year, month, and day. The time is set to the end of the day
     * if the hour of the base calendar is greater than 0, otherwise to the start of the day.
     *
     * @param baseCalendar The source calendar (used for time decisions)
     * @param year         Year to set
     * @param month        Month to set (0-based)
     * @param day          Day of month to set
     * @return A new Calendar instance with the specified date
     */
    public static Calendar buildCalendar(Calendar baseCalendar, int year, int month, int day) {
        Calendar result = Calendar.getInstance();
        // Month is 0-based, so 1 means February. Calendar is lenient by default, so day 31 in
        // month 1 rolls over into March instead of failing.
        result.set(year, month, day);

        // Only the hour of the base is checked, so a base at 00:45 still gives start of day, while
        // any hour from 1 to 23 gives end of day.
        if (baseCalendar.get(Calendar.HOUR_OF_DAY) > 0) {
            setToMaxTime(result);
        } else {
            setToMinTime(result);
        }

        return result;
    }

    /**
     * Converts a timestamp in milliseconds to a Calendar instance.
     *
     * @param millis Time in milliseconds since the epoch
     * @return Calendar set to that time
     */
    public static Calendar calendarFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        return calendar;
    }

    /**
     * Returns a date format using dots as delimiter (e.g., "dd.MM.yyyy").
     *
     * @return SimpleDateFormat for dot-delimited dates
     */
    public static SimpleDateFormat dotDateFormat() {
        // Each call returns a new instance because SimpleDateFormat is mutable and not
        // thread-safe, so callers must not share one across threads.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    }

    /**
     * Returns a compact date-time format (e.g., "yyyyMMddHHmmss").
     *
     * @return SimpleDateFormat with compact pattern
     */
    public static SimpleDateFormat compactDateTimeFormat() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

    /**
     * Returns a standard time-only format (e.g., "HH:mm").
     *
     * @return SimpleDateFormat for time display
     */
    public static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }


    /**
     * Returns an ISO-like date-time format ("yyyy-MM-dd'T'HH:mm:ss.SSS").
     *
     * @return SimpleDateFormat for date-time strings
     */
    public static SimpleDateFormat isoDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    /**
     * Returns a standard date-only format (e.g., "yyyy-MM-dd").
     *
     * @return SimpleDateFormat for date strings
     */
    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Sets the calendar to its maximum time value (23:59:59.999).
     *
     * @param calendar Calendar instance to modify
     */
    public static void setToMaxTime(Calendar calendar) {
        // With the Gregorian calendar these maxima are 999, 59, 59 and 23, giving 23:59:59.999.
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
    }

    /**
     * Sets the calendar to the last day of the month at maximum time (23:59:59.999).
     *
     * @param calendar Calendar instance to modify
     */
    public static void setToEndOfMonth(Calendar calendar) {
        setToMaxTime(calendar);
        // The last day is read from the calendar's current month and year, e.g. 29 for February of
        // a leap year and 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Sets the calendar to its minimum time value (00:00:00.000).
     *
     * @param calendar Calendar instance to modify
     */
    public static void setToMinTime(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
    }

    /**
     * Sets the calendar to the first day of the month at minimum time (00:00:00.000).
     *
     * @param calendar Calendar instance to modify
     */
    public static void setToStartOfMonth(Calendar calendar) {
        setToMinTime(calendar);
        // The actual minimum of DAY_OF_MONTH is 1, so this gives the 1st at 00:00:00.000.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Formats a date or long string into a specified output format string.
     *
     * @param timestamp notFormattedDate as long string or standard date string
     * @param inputFormat  format of the notFormattedDate string
     * @param outputFormat target formatted output
     * @return notFormattedDate string in the appropriate format, or null if invalid
     */
    public static String formatDateOrLongString(String timestamp, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        // A null input skips both parse attempts and logs nothing.
        if (timestamp == null) {
            return null;
        }

        String result = null;

        // Any all-digit input is taken as epoch millis first, so a 14-digit value in the
        // compactDateTimeFormat pattern never reaches inputFormat.
        try { // Try parsing as long (timestamp)
            result = outputFormat.format(new Date(Long.parseLong(timestamp)));
        } catch (Throwable throwable) { // Fallback to given format
            try {
                result = outputFormat.format(inputFormat.parse(timestamp));
            } catch (Throwable throwable1) {
                AppLogger.error("DateTimeUtils.parseDateOrLongStringToDateFormatString: unknown notFormattedDate format, error = " + throwable1);
            }
        }

        return result;
    }

}
