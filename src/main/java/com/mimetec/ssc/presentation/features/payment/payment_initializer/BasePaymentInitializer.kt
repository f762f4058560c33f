/*
 * Holds one payment's values and turns them into a PaymentRequest2 for the subclasses.
 * createTransactionRequest uses merchantIdKey directly as the sign when signMethod is "STATIC".
 * Otherwise it calls computeSignature, which decodes merchantIdKey from hex into an HMAC-SHA256
 * key. It signs the concatenated trimmed fields and returns the result as lowercase hex. The
 * protected getters let subclasses read the constructor values for logging and for building the
 * payment method.
 */
package com.mimetec.ssc.presentation.features.payment.payment_initializer

import ch.datatrans.payment.PaymentRequest2

import com.google.android.gms.common.util.Hex

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

abstract class BasePaymentInitializer(
    private val merchantId: String,
    private val merchantIdKey: String,
    private val transactionID: String,
    private val currency: String,
    private val cardAlias: String,
    private val signMethod: String,
    private val amount: Int
) : DatatransPaymentInitializer {

    /**
     * The fields are joined with no separators, in the order alias, merchant, amount, currency,
     * transaction id; for example "A", "M", 1000, "CHF", "T1" give "AM1000CHFT1". Each trim
     * removes leading and trailing characters at or below a space.
     */
    private fun buildSignString(cardAlias: String, transactionId: String): String {
        return cardAlias.trim { it <= ' ' } + this.merchantId.trim { it <= ' ' } + amount.toString().trim { it <= ' ' } +
                currency.trim { it <= ' ' } + transactionId.trim { it <= ' ' }
    }

    @Throws(IllegalArgumentException::class, NoSuchAlgorithmException::class, InvalidKeyException::class)
    private fun computeSignature(): String {
        val mac: Mac = createHmacMac(merchantIdKey)
        val signString = buildSignString(cardAlias, transactionID)

        // Kotlin's toByteArray encodes as UTF-8 by default.
        val signStringBytes: ByteArray = signString.toByteArray()
        val rawHmac: ByteArray = mac.doFinal(signStringBytes)
        return Hex.bytesToStringLowercase(rawHmac)
    }


    private fun createHmacMac(hexaKey: String): Mac {
        // merchantIdKey must be a hex string here, because its decoded bytes are the raw HMAC key.
        val bytesKey = Hex.stringToBytes(hexaKey)
        val keySpec = SecretKeySpec(bytesKey, "HmacSHA256")

        val mac = Mac.getInstance("HmacSHA256")
        mac.init(keySpec)
        return mac
    }


    protected fun createTransactionRequest(): PaymentRequest2 {
        val sign: String =
            if (this.signMethod == "STATIC") this.merchantIdKey else this.computeSignature()
        return PaymentRequest2(this.merchantId, this.transactionID, this.currency, this.amount, sign)
    }

    // Getter-Methoden
    protected fun getMerchantId(): String = merchantId
    protected fun getMerchantIdKey(): String = merchantIdKey
    protected fun getTransactionID(): String = transactionID
    protected fun getCurrency(): String = currency
    protected fun getCardAlias(): String = cardAlias
    protected fun getSignMethod(): String = signMethod
    protected fun getAmount(): Int = amount
}
