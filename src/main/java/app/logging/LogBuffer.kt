/*
 * Collects log lines in a StringBuilder and hands them to a FlushListener in batches. Each append
 * adds a line separator and counts one entry; the tenth entry triggers flush, which passes the
 * text and count as MergedLogs and then starts a new builder.
 */
package app.logging

import android.util.Log

internal class LogBuffer(
    private val bufferFlushListener: FlushListener
) {

    /**
     * Assigned by reset, which runs from init before any append.
     */
    private lateinit var buffer: StringBuilder
    private var entryCount = 0

    init {
        reset()
    }

    fun append(message: String) = buffer.append(message).append(LINE_SEPARATOR).run {
        entryCount++
        flushIfFull()
    }

    /**
     * Does nothing while the buffer holds no entries, so the listener never receives an empty
     * batch.
     */
    fun flush() {
        if (entryCount > 0) {
            Log.d(TAG, "flush: Entries count - $entryCount")
            bufferFlushListener.onFlush(toMergedLogs())
            reset()
        }
    }

    private fun flushIfFull() {
        if (isFull()) flush()
    }

    private fun reset() {
        // 8000 is only the initial capacity; the builder grows if ten entries need more space.
        buffer = StringBuilder(MAX_BUFFER_CAPACITY)
        entryCount = 0
    }

    private fun isFull(): Boolean {
        return entryCount >= MAX_ENTRY_NUMBER
    }

    private fun toMergedLogs() = MergedLogs(buffer.toString(), entryCount)

    companion object {
        private const val TAG = "LogBuffer"
        private const val MAX_BUFFER_CAPACITY = 8000
        private const val MAX_ENTRY_NUMBER = 10
        private val LINE_SEPARATOR = System.lineSeparator()
    }

    interface FlushListener {
        fun onFlush(mergedLogs: MergedLogs)
    }
}
