/*
 * Three callbacks, each passing the affected MyCard to the implementer, which alone decides what
 * follows.
 */
package cardactions

import com.mimetec.ssc.domain.models.my_cards.MyCard

/** What a card list row reports: the tile (or, while paying, its action button), the action button, the barcode button. */
interface CardActionListener {
    fun onCardSelected(card: MyCard)
    fun onCardActionClicked(card: MyCard)
    fun onBarcodeClicked(card: MyCard)
}
