/*
 * Holds a fixed delay of 300000 milliseconds and an attempts value of -1.
 */
package app.core

import app.timing.TimeInterval

class Backoff {

    internal val delay = TimeInterval.fromMillis(300_000)
    val attempts = -1

    companion object {
        @JvmStatic
        fun create(): Backoff {
            return Backoff()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Backoff) return false
        // attempts is not compared, so instances are equal whenever their delays are equal.
        return delay == other.delay
    }

    override fun hashCode(): Int {
        var result = delay.hashCode()
        result = 31 * result + delay.hashCode()
        return result
    }
}
