/*
 * A one-method listener carrying a single Boolean from a page to its implementer.
 */
package app.tutorial2

/** A tutorial page reports whether it is scrolled to its end. */
interface WatchTutorialInteractionListener {
    fun onScrollEndChanged(isScrolledToEnd: Boolean)
}
