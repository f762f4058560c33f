/*
 * Implementers move the pager back or forward by one page.
 */
package app.multipack.delegate

/** Turns the multipack pager's page. */
interface PageNavigator {
    fun goToPreviousPage()
    fun goToNextPage()
}
