/*
 * Stores a duration as float seconds that can only be created from milliseconds through
 * fromMillis. toMillis converts back, and equals, hashCode and toString all work from the stored
 * seconds.
 */
package app.timing

internal class TimeInterval private constructor(private val seconds: Float) {
    companion object {
        fun fromMillis(millis: Long): TimeInterval {
            // For example, 1500 ms is stored as 1.5 seconds; float precision limits how exactly
            // large values are kept.
            return TimeInterval(seconds = millis * 0.001f)
        }
    }

    fun toMillis(): Long {
        // toLong truncates toward zero, so 1.5 seconds gives 1500 and any fractional millisecond
        // is dropped.
        return (seconds * 1000).toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TimeInterval
        if (seconds != other.seconds) return false
        return true
    }

    override fun hashCode(): Int {
        return seconds.hashCode()
    }

    /**
     * For example, 1500 ms prints as TimeInterval{duration=1.5s}.
     */
    override fun toString(): String = "TimeInterval{" +
        "duration=" + seconds + "s" +
        "}"
}
