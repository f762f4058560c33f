/*
 * Decrypts a payment card's stored token with a key-store cipher built from the card's pid and iv.
 * Any failure ends as null, and hasValidToken treats null or empty as no token.
 */
package com.mimetec.ssc.presentation.util

import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.util.crypto.CryptoUtils

/** A stored payment card's alias token: encrypted in the key store under the card's pid, with its GCM iv. */
object CardTokenUtils {

    /** The card's alias token in plain text, null when it can't be decrypted (key gone, data changed). */
    @JvmStatic
    fun decryptToken(card: MyCard.PaymentCard): String? = try {
        CryptoUtils.decrypt(card.encryptedToken, CryptoUtils.createDecryptCipher(card.pid, card.iv))
    } catch (e: Exception) {
        // Only the exception message is logged.
        AppLogger.error("CardTokenUtils.decryptToken: ${e.message}")
        null
    }

    @JvmStatic
    fun hasValidToken(card: MyCard.PaymentCard): Boolean = !decryptToken(card).isNullOrEmpty()
}
