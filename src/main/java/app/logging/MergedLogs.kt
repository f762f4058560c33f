/*
 * Carries one flushed batch: the joined log text and the number of entries it holds.
 */
package app.logging

internal data class MergedLogs(val logs: String, val logEntriesCount: Int)
