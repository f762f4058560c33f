/*
 * Parses the six fields once into sets of allowed values. nextTimeAfter then walks forward from a
 * start time, checking month, day, hour, minute and second in that order. At the first mismatch it
 * jumps to the start of the next unit of that size, so the smaller fields restart from zero.
 * dayMatches joins the two day fields using the wildcard flags set in init.
 */
package com.mimetec.ssc.presentation.util

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * A cron expression of six fields: second, minute, hour, day of month, month, day of week. Each
 * field takes '*', '?', numbers, names (JAN-DEC, SUN-SAT), lists, ranges and steps; days of week
 * are 0-7 with 0 and 7 Sunday. When both day fields are restricted, either one matching will do.
 */
class CronExpression(expression: String) {
    private val fields: List<Set<Int>>
    private val daysOfWeek: Set<Int>
    private val anyDayOfMonth: Boolean
    private val anyDayOfWeek: Boolean

    init {
        // Uppercasing lets month and day names be written in any case.
        val parts = expression.trim().uppercase().split(Regex("\\s+"))
        require(parts.size == 6) { "A cron expression needs 6 fields: $expression" }
        val ranges = listOf(0..59, 0..59, 0..23, 1..31, 1..12, 0..7)
        fields = parts.mapIndexed { i, part -> parse(part, ranges[i], if (i == 4) MONTHS else if (i == 5) DAYS else emptyList()) }
        // 7 becomes 0, so both spellings of Sunday match.
        daysOfWeek = fields[5].map { it % 7 }.toSet()
        anyDayOfMonth = parts[3] == "*" || parts[3] == "?"
        anyDayOfWeek = parts[5] == "*" || parts[5] == "?"
    }

    private fun parse(field: String, range: IntRange, names: List<String>): Set<Int> {
        val result = HashSet<Int>()
        for (item in field.split(',')) {
            // With no '/' the step is 1. "10/15" in the minute field gives 10, 25, 40 and 55.
            val step = item.substringAfter('/', "1").toInt()
            val body = item.substringBefore('/')
            val from: Int
            val to: Int
            when {
                body == "*" || body == "?" -> { from = range.first; to = range.last }
                '-' in body -> { from = value(body.substringBefore('-'), names); to = value(body.substringAfter('-'), names) }
                '/' in item -> { from = value(body, names); to = range.last }
                else -> { from = value(body, names); to = from }
            }
            // Out-of-range values and a zero step throw IllegalArgumentException; non-numeric text
            // throws NumberFormatException from toInt.
            require(from in range && to in range && step > 0) { "Bad cron field: $field" }
            for (v in from..to step step) result.add(v)
        }
        return result
    }

    private fun value(text: String, names: List<String>): Int {
        val index = names.indexOf(text)
        // A name gives its position in the list, so JAN is 1 and SUN is 0.
        return if (index < 0) text.toInt() else if (names === MONTHS) index + 1 else index
    }

    private fun dayMatches(t: ZonedDateTime): Boolean {
        val dayOfMonth = t.dayOfMonth in fields[3]
        // DayOfWeek runs from Monday 1 to Sunday 7; modulo 7 turns Sunday into 0.
        val dayOfWeek = t.dayOfWeek.value % 7 in daysOfWeek
        return if (anyDayOfWeek) dayOfMonth else if (anyDayOfMonth) dayOfWeek else dayOfMonth || dayOfWeek
    }

    /** The first time after [after] (to the second) that the expression matches. */
    fun nextTimeAfter(after: ZonedDateTime): ZonedDateTime {
        // Starts one whole second later, so a match at after itself is never returned.
        var t = after.truncatedTo(ChronoUnit.SECONDS).plusSeconds(1)
        val limit = after.plusYears(4)
        while (t.isBefore(limit)) {
            // Example, "0 30 9 * * MON-FRI" from Saturday 10:00. The day check jumps to midnight
            // twice, reaching Monday. Hour steps then reach 09:00 and minute steps reach 09:30, so
            // Monday 09:30:00 is returned.
            t = when {
                t.monthValue !in fields[4] -> t.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS).plusMonths(1)
                !dayMatches(t) -> t.truncatedTo(ChronoUnit.DAYS).plusDays(1)
                t.hour !in fields[2] -> t.truncatedTo(ChronoUnit.HOURS).plusHours(1)
                t.minute !in fields[1] -> t.truncatedTo(ChronoUnit.MINUTES).plusMinutes(1)
                t.second !in fields[0] -> t.plusSeconds(1)
                else -> return t
            }
        }
        // Reached for a date that never occurs, such as "0 0 0 31 2 *".
        throw IllegalArgumentException("No time within four years matches the cron expression")
    }

    private companion object {
        val MONTHS = listOf("JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC")
        val DAYS = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")
    }
}
