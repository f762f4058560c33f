/*
 * A single-method callback, so a Kotlin lambda can stand for it.
 */
package redraw

/** Told by NeedsRedrawDelegate when the camera SDK wants its overlay redrawn within the given milliseconds. */
fun interface NeedsRedrawListener {
    fun onNeedsRedraw(intervalMillis: Int)
}
