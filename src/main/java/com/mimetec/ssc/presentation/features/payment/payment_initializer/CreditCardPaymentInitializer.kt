/*
 * Builds an alias-based payment in o_2 form. It logs the request values with the key masked and
 * picks the payment method by type. It then wraps the display context, the base class's
 * PaymentRequest2 and that method in an o_2, and copies the merchant properties in through
 * h().i(). When the Twint setting is off, or the identifier does not map to TWINT, an
 * AliasPaymentMethodCreditCard is built from the expiry parsed out of cardValidity. Otherwise a
 * plain AliasPaymentMethod with only type and alias is used.
 */
package com.mimetec.ssc.presentation.features.payment.payment_initializer

import app.config2.ConfigValue
import app.config2.TwintPaymentEnabledSetting

import ch.datatrans.payment.AliasPaymentMethod
import ch.datatrans.payment.AliasPaymentMethodCreditCard
import ch.datatrans.payment.PaymentMethodType
import ch.datatrans.payment.WebViewHost
import ch.datatrans.payment.o_2

import com.mimetec.ssc.presentation.util.AppLogger

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

class CreditCardPaymentInitializer(
    merchantId: String,
    merchantIdKey: String,
    transactionID: String,
    currency: String,
    cardAlias: String,
    signMethod: String,
    amount: Int,
    private val cardMethodIdentifier: String,
    private val cardValidity: String,

) : BasePaymentInitializer(
    merchantId, merchantIdKey, transactionID, currency, cardAlias, signMethod, amount
) {

    @Throws(IllegalArgumentException::class, NoSuchAlgorithmException::class, InvalidKeyException::class)
    override fun createPayment(
        displayContext: WebViewHost,
        merchantProperties: Map<String, String>,
    ): o_2 {
        AppLogger.info("CreditCardPaymentInitializer.initDataTransForPayment")

        AppLogger.debug("CreditCardPaymentInitializer.initDataTransForPayment \nmerchantId=" + getMerchantId() + " \nmerchantIdKey=***" + " \n amount=" + getAmount() + " \ntransactionID=" + getTransactionID() + " \ncurrency=" + getCurrency() + " \ncardAlias=" + getCardAlias() + " \ncardValidity=" + cardValidity + "signMethod=" + getSignMethod())

        // For example "12/27" yields parts[0]="12" and parts[1]="27". The constructor below
        // receives them in reverse order, parts[1] first. A value without "/" has no parts[1] and
        // throws ArrayIndexOutOfBoundsException there. A non-numeric part throws
        // NumberFormatException.
        val parts =
            cardValidity.split(
                "/".toRegex()
            ).toTypedArray()

        val paymentMethod: AliasPaymentMethod;


        // With the setting off, even a Twint identifier goes down the card branch and so needs a
        // parseable cardValidity. Only with the setting on does a TWINT identifier skip the expiry
        // parsing.
        if(!ConfigValue.get(TwintPaymentEnabledSetting.INSTANCE) || PaymentMethodType.TWINT != PaymentMethodType.getPaymentMethodTypeByIdentifier(cardMethodIdentifier)){
            paymentMethod = AliasPaymentMethodCreditCard(
                PaymentMethodType.getPaymentMethodTypeByIdentifier(cardMethodIdentifier),
                getCardAlias(),
                "",
                parts[1].trim { it <= ' ' }.toInt(),
                parts[0].trim { it <= ' ' }.toInt(),
                ""
            )
        }else{
            paymentMethod = AliasPaymentMethod(
                PaymentMethodType.getPaymentMethodTypeByIdentifier(cardMethodIdentifier),
                getCardAlias()
            )
        }

        // Create and return the payment
        val paymentEvent = o_2(
            displayContext,
            createTransactionRequest(),
            paymentMethod
        )
        // This runs after createTransactionRequest, so a failing signature throws before any
        // merchant property is copied.
        paymentEvent.h().i().putAll(merchantProperties)
        return paymentEvent
    }
}
