/*
 * Pairs an integer code with a message that is null here, and compares and hashes on both. create
 * returns a SizedKey built from the beep tone constant.
 */
package app.core

import android.media.ToneGenerator

open class Outcome(
    val code: Int
) {
    val message: String? = null

    companion object {
        @JvmStatic
        fun create(): Outcome {
            return SizedKey(ToneGenerator.TONE_PROP_BEEP)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Outcome) return false
        return code == other.code && message == other.message
    }

    override fun hashCode(): Int {
        // A null message adds 0, so the hash is 31 times the code.
        return 31 * code + (message?.hashCode() ?: 0)
    }
}
