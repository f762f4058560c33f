/*
 * Maps a card identifier to its icon, display name and sort key by finding which CardType code
 * appears in it. getCardIconRes checks the codes in its own fixed order. getDefaultCardName goes
 * through typeOf, which takes the first match in CardType's declared order.
 * getSortKeyForIdentifier lowercases that name.
 */
package com.mimetec.ssc.presentation.util

import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.my_cards.CardType
import java.util.Locale

/** Names, icons and sort keys of payment cards, found by the card type code in the card's identifier. */
object CardNumberFormatter {
    /**
     * Matching is by substring, so any identifier that contains a type's code matches that type;
     * no match gives null.
     */
    private fun typeOf(identifier: String): CardType? =
        identifier.uppercase(Locale.ROOT).let { id -> CardType.values().firstOrNull { id.contains(it.value) } }

    fun getCardIconRes(identifier: String): Int {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so the contains
        // checks behave the same everywhere.
        val id = identifier.uppercase(Locale.ROOT)
        return when {
            id.contains(CardType.VISA.value)          -> R.drawable.ic_icon_card_details_visa
            id.contains(CardType.MASTERCARD.value)    -> R.drawable.ic_icon_card_details_mastercard
            id.contains(CardType.AMEX.value)          -> R.drawable.ic_icon_card_details_amex
            id.contains(CardType.TWINT.value)         -> R.drawable.ic_icon_card_details_twint
            // All four RALNORIO types share one icon.
            id.contains(CardType.RALNORIO_SCX.value) -> R.drawable.ic_icon_card_details_ralnorio
            id.contains(CardType.RALNORIO_SCM.value) -> R.drawable.ic_icon_card_details_ralnorio
            id.contains(CardType.RALNORIO_SCV.value) -> R.drawable.ic_icon_card_details_ralnorio
            id.contains(CardType.RALNORIO_SCP.value) -> R.drawable.ic_icon_card_details_ralnorio
            else                                      -> R.drawable.ic_icon_payments
        }
    }

    /** The card type's name, the identifier itself for an unknown type. */
    fun getDefaultCardName(identifier: String): String = when (typeOf(identifier)) {
        // Types not named here all fall to the else branch below and share one name.
        CardType.VISA -> "Visa"
        CardType.MASTERCARD -> "Mastercard"
        CardType.AMEX -> "American Express"
        CardType.TWINT -> "TWINT"
        null -> identifier
        else -> "RalnoRio"
    }

    /** Payment cards sort among the other cards by their type's name. */
    fun getSortKeyForIdentifier(identifier: String): String = getSortKeyForName(getDefaultCardName(identifier))

    /**
     * Locale.ROOT keeps the lowercasing stable across device locales. "Visa" gives "visa", and an
     * unknown identifier "AB12" gives "ab12".
     */
    fun getSortKeyForName(name: String): String = name.lowercase(Locale.ROOT)
}
