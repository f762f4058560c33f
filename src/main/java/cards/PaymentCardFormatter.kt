/*
 * Formats a stored payment card's one-line description.
 */
package cards

import com.mimetec.ssc.domain.models.my_cards.CardType
import com.mimetec.ssc.domain.models.my_cards.MyCard

/** The one-line description of a stored payment card: the last four of its number, or its validity when it has none. */
object PaymentCardFormatter {
    /**
     * A non-empty number on any card but the compared CardType gives a four-character mask, a
     * space and takeLast(4), e.g. ending 3456; otherwise validity. Numbers under four characters
     * show whole.
     */
    @JvmStatic
    fun formatDescription(card: MyCard.PaymentCard): String =
        if (card.cardNumber.isNotEmpty() && card.identifier != CardType.TWINT.value) "\u2022\u2022\u2022\u2022 " + card.cardNumber.takeLast(4)
        else card.validity
}
