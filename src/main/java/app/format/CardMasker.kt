/*
 * Picks a display mask for a payment card from the card type found in its identifier, then returns
 * the masked number in space-separated groups of four.
 */
package app.format

import com.mimetec.ssc.domain.models.my_cards.CardType
import com.mimetec.ssc.domain.models.my_cards.MyCard
import masking.MaskFormatter

class CardMasker {
    companion object {
        /**
         * Splits whatever MaskFormatter returns into four-character chunks, so a 16-character
         * result reads as four groups and a 15-character one as 4-4-4-3.
         */
        private fun formatMasked(cardNumber: String, mask: String): String {
            return MaskFormatter.applyMask(cardNumber, mask).chunked(4).joinToString(" ")
        }

        /**
         * The upper-cased identifier is tested against each type value in turn, and the first
         * match wins. AMEX alone gets a 15-place mask, while TWINT or an unmatched identifier
         * returns the number untouched.
         */
        fun maskCardNumber(card: MyCard.PaymentCard): String = when {
            card.identifier.uppercase().contains(CardType.VISA.value) -> {
                formatMasked(card.cardNumber, "######•••••••###")
            }
            card.identifier.uppercase().contains(CardType.MASTERCARD.value) -> {
                formatMasked(card.cardNumber, "######•••••••###")
            }
            card.identifier.uppercase().contains(CardType.RALNORIO_SCX.value) -> {
                formatMasked(card.cardNumber, "######•••••••###")
            }
            card.identifier.uppercase().contains(CardType.RALNORIO_SCM.value) -> {
                formatMasked(card.cardNumber, "######•••••••###")
            }
            card.identifier.uppercase().contains(CardType.RALNORIO_SCV.value) -> {
                formatMasked(card.cardNumber, "######•••••••###")
            }
            card.identifier.uppercase().contains(CardType.RALNORIO_SCP.value) -> {
                formatMasked(card.cardNumber, "######•••••••###")
            }
            card.identifier.uppercase().contains(CardType.AMEX.value) -> {
                formatMasked(card.cardNumber, "#####•••••••###")
            }
            card.identifier.uppercase().contains(CardType.TWINT.value) -> card.cardNumber
            else -> card.cardNumber
        }
    }
}
