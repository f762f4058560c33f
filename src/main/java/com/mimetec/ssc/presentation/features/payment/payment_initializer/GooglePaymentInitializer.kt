/*
 * Builds a Google Pay payment in o_2 form. It logs the request values with the key masked. It
 * wraps the display context, the base class's PaymentRequest2 and a GOOGLE_PAY PaymentMethod in an
 * o_2. Then it passes getGooglePayConfig() through h().v() and copies the merchant properties
 * through h().i(). cardAlias does not reach the payment method and only feeds the log and, for
 * non-STATIC signing, the signature.
 */
package com.mimetec.ssc.presentation.features.payment.payment_initializer

import app.config2.ConfigValue
import app.config2.OnboardingMerchantIdSetting

import ch.datatrans.payment.PaymentMethod
import ch.datatrans.payment.PaymentMethodType
import ch.datatrans.payment.WebViewHost
import ch.datatrans.payment.PaymentResponse2
import ch.datatrans.payment.o_2

import com.mimetec.ssc.presentation.util.AppLogger

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

class GooglePaymentInitializer(
    merchantId: String,
    merchantIdKey: String,
    transactionID: String,
    currency: String,
    cardAlias: String,
    signMethod: String,
    amount: Int,
) : BasePaymentInitializer(
    merchantId, merchantIdKey, transactionID, currency, cardAlias, signMethod, amount
) {

    @Throws(IllegalArgumentException::class, NoSuchAlgorithmException::class, InvalidKeyException::class)
    override fun createPayment(
        displayContext: WebViewHost,
        merchantProperties: Map<String, String>,
    ): o_2 {
        AppLogger.info("GooglePaymentInitializer.initDataTransForPayment")

        AppLogger.debug("GooglePaymentInitializer.initDataTransForPayment \nmerchantId=" + getMerchantId() + " \nmerchantIdKey=***" + " \n amount=" + getAmount() + " \ntransactionID=" + getTransactionID() + " \ncurrency=" + getCurrency() + " \ncardAlias=" + getCardAlias() + " \nsignMethod=" + getSignMethod())


        // Create and return the payment
        val paymentEvent = o_2(
            displayContext,
            createTransactionRequest(),
            PaymentMethod(PaymentMethodType.GOOGLE_PAY)
        )

        // Both calls act on the same o_2 after it is built; the config is set before the caller's
        // properties are added.
        paymentEvent.h().v(getGooglePayConfig())
        paymentEvent.h().i().putAll(merchantProperties)

        return paymentEvent
    }


    companion object {
        /**
         * Builds a new PaymentResponse2 on every call and reads the onboarding merchant id setting
         * each time, so a changed setting takes effect on the next payment. The networks are fixed
         * to VISA then MASTERCARD.
         */
        fun getGooglePayConfig(): PaymentResponse2 {
            return PaymentResponse2(
                listOf(
                    PaymentMethodType.VISA,
                    PaymentMethodType.MASTERCARD
                ),
                ConfigValue.get(OnboardingMerchantIdSetting.INSTANCE)
            )
        }
    }
}
