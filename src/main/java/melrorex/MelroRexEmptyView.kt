package melrorex

import app.transactions.ui.BaseTransactionsFragment
import ch.coop.passabene.R

/**
 * Empty list placeholder fragment.
 */
class MelroRexEmptyView: BaseTransactionsFragment() {

    /**
     * The title and subtitle are resolved through mContext on every access, so they need an
     * attached context.
     */
    override fun getTitle(): String =
        mContext.getString(R.string.last_shopping_trips_empty_title)

    override fun getSubtitle(): String =
        mContext.getString(R.string.last_shopping_trips_empty_description)

    companion object {

        /**
         * Creates a new instance of the empty view
         */
        fun newInstance(): MelroRexEmptyView {
            return MelroRexEmptyView()
        }
    }
}
