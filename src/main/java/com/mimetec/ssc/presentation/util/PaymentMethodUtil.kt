package com.mimetec.ssc.presentation.util

import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.my_cards.CardType

/** Icon and default name of a payment method, by its card identifier (e.g. "VIS"). */
object PaymentMethodUtil {
    private fun typeOf(identifier: String): CardType? =
        CardType.values().firstOrNull { identifier.uppercase().contains(it.value) }

    @JvmStatic
    fun getIcon(identifier: String): Int = when (typeOf(identifier)) {
        CardType.VISA -> R.drawable.ic_icon_card_details_visa
        CardType.MASTERCARD -> R.drawable.ic_icon_card_details_mastercard
        CardType.AMEX -> R.drawable.ic_icon_card_details_amex
        CardType.TWINT -> R.drawable.ic_icon_card_details_twint
        null -> R.drawable.ic_icon_payments
        else -> R.drawable.ic_icon_card_details_ralnorio
    }

    @JvmStatic
    fun getName(identifier: String): String = when (typeOf(identifier)) {
        CardType.VISA -> "Visa"
        CardType.MASTERCARD -> "Mastercard"
        CardType.AMEX -> "American Express"
        CardType.TWINT -> "TWINT"
        null -> identifier
        else -> "Ralnorio"
    }
}
