/*
 * A transactions fragment that shows the technical-problems title and text for last shopping
 * trips.
 */
package app.melrorex.error

import app.transactions.ui.BaseTransactionsFragment
import ch.coop.passabene.R

class LastMelroRexErrorScreen : BaseTransactionsFragment() {

  /**
   * Both strings are resolved through the base class's mContext each time they are requested.
   */
  override fun getTitle(): String {
    return mContext.getString(R.string.last_shopping_trips_technical_problems_title)
  }

  override fun getSubtitle(): String {
    return mContext.getString(R.string.last_shopping_trips_technical_problems_text)
  }

  companion object {

    fun newInstance(): LastMelroRexErrorScreen {
      val fragment = LastMelroRexErrorScreen()
      return fragment
    }
  }
}
