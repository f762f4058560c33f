/*
 * Runs a Datatrans payment process inside a fragment, either paying through a serialized
 * initializer or registering a new payment method. Factory functions store the mode, request code
 * and initializer in the arguments, and onCreateView calls initDataTrans, which builds an o_2 and
 * passes this fragment to it. The override m reads the PaymentProcessState from the o_2 it is
 * given, navigates back and posts a result bundle to the parent fragment manager, keyed by the
 * request code as a string. When a registration completes, the returned alias is encrypted with
 * CryptoUtils and appended to the stored payment cards.
 */
package com.mimetec.ssc.presentation.features.payment

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.fragment.BaseFragment
import app.build.AppBuildUtils
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import ch.coop.passabene.R
import ch.datatrans.payment.AliasPaymentMethodCreditCard
import ch.datatrans.payment.LocalizedStringProvider
import ch.datatrans.payment.PaymentMethod
import ch.datatrans.payment.PaymentMethodType
import ch.datatrans.payment.PaymentProcessState
import ch.datatrans.payment.b_2
import ch.datatrans.payment.WebViewHost
import ch.datatrans.payment.j_2
import ch.datatrans.payment.o_2
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.payment.payment_initializer.CreditCardPaymentInitializer
import com.mimetec.ssc.presentation.features.payment.payment_initializer.DatatransPaymentInitializer
import com.mimetec.ssc.presentation.features.payment.payment_initializer.GooglePaymentInitializer
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.crypto.CryptoUtils
import app.config2.ConfigValue
import app.config2.OnboardingMerchantIdSetting
import app.config2.TwintPaymentEnabledSetting
import dagger.android.support.AndroidSupportInjection
import app.inject.InjectorHolder
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import app.transaction2.TransactionExtraInformationHelper

class DatatransFragment : BaseFragment(), j_2 {

    companion object {
        /**
         * Builds a payment-mode fragment whose initializer carries the card alias, validity and
         * method identifier, so the card is known before the process starts.
         */
        fun newCreditCardInstance(
            merchantId: String,
            merchantIdKey: String,
            amount: Int,
            transactionID: String,
            currency: String,
            cardMethodIdentifier: String,
            cardAlias: String,
            cardValidity: String,
            signMethod: String,
            requestCode: Int
        ): DatatransFragment {
            val paymentInitializer = CreditCardPaymentInitializer(
                merchantId,
                merchantIdKey,
                transactionID,
                currency,
                cardAlias,
                signMethod,
                amount,
                cardMethodIdentifier,
                cardValidity
            )
            return createFragment(requestCode, true, paymentInitializer)
        }

        /**
         * Same as the credit card factory, but without a card method identifier or validity, which
         * GooglePaymentInitializer does not take.
         */
        fun newGooglePayInstance(
            merchantId: String,
            merchantIdKey: String,
            amount: Int,
            transactionID: String,
            currency: String,
            cardAlias: String,
            signMethod: String,
            requestCode: Int
        ): DatatransFragment {
            val paymentInitializer = GooglePaymentInitializer(
                merchantId,
                merchantIdKey,
                transactionID,
                currency,
                cardAlias,
                signMethod,
                amount
            )
            return createFragment(requestCode, true, paymentInitializer)
        }

        /**
         * Registration mode stores no initializer, and initDataTrans then builds its own fixed
         * method list instead.
         */
        fun newRegistrationInstance(requestCode: Int): DatatransFragment {
            return createFragment(requestCode, false)
        }

        /**
         * FOR_PAYMENT decides which branch initDataTrans takes, and PAYMENT_INITIALIZER is only
         * read in payment mode. A requestCode of 0 means no result bundle is ever posted.
         */
        private fun createFragment(
            requestCode: Int,
            forPayment: Boolean,
            initializer: DatatransPaymentInitializer? = null
        ): DatatransFragment {
            val fragment = DatatransFragment()
            val arguments = Bundle()
            if (forPayment) {
                arguments.putBoolean("FOR_PAYMENT", true)
                // The initializer is stored with putSerializable, so it travels inside the
                // arguments Bundle and is read back by a cast in initDataTrans.
                arguments.putSerializable("PAYMENT_INITIALIZER", initializer)
            } else {
                arguments.putBoolean("FOR_PAYMENT", false)
            }
            arguments.putInt("REQUEST_CODE", requestCode)
            fragment.arguments = arguments
            return fragment
        }
    }

    @BindView(R.id.datatrans_embedded_webview)
    lateinit var dataTransEmbeddedWebView: FrameLayout
    private var unbinder: Unbinder? = null
    /**
     * Set by initDataTrans and read by onStart and m to decide between payment and registration
     * handling.
     */
    private var forPayment = false
    /**
     * No code in this class assigns it, so isBackEnabled returns true.
     */
    private var backEnabled = true

    fun isBackEnabled(): Boolean {
        return backEnabled
    }

    /**
     * RalnorioNumber is always sent. RetailStoreID and POSID are added only when a store has been
     * selected and persistedBusinessUnit is non-null, and POSID becomes an empty string when the
     * helper returns null.
     */
    private fun buildExtraParams(): Map<String, String> {
        val extraParams = mutableMapOf<String, String>()
        extraParams["RalnorioNumber"] = appPrefsUtil.getRalnorioNumber()

        appPrefsUtil.persistedBusinessUnit.takeIf { appPrefsUtil.getHasSelectedStore() }?.let { selectedStore ->
            extraParams["RetailStoreID"] = selectedStore.businessUnitId
            extraParams["POSID"] =
                TransactionExtraInformationHelper.getPosId(selectedStore) ?: ""
        }

        return extraParams
    }

    /**
     * Known types map to fixed two-letter codes. Any other identifier is lowercased with the
     * default locale and cut to at most two characters, so "ABCD" becomes "ab" and "X" stays "x".
     */
    private fun toPaymentCode(paymentMethodType: String): String {
        return when (PaymentMethodType.getPaymentMethodTypeByIdentifier(paymentMethodType)) {
            PaymentMethodType.TWINT -> "tw"
            PaymentMethodType.VISA -> "vi"
            PaymentMethodType.MASTERCARD -> "ma"
            PaymentMethodType.AMEX -> "am"
            PaymentMethodType.PFCARD -> "po"
            PaymentMethodType.DINERS -> "di"
            PaymentMethodType.MYONE -> "my"
            else -> paymentMethodType.lowercase(Locale.getDefault()).take(2)
        }
    }

    /**
     * Runs from onCreateView, so each newly created view builds and starts a fresh process.
     */
    private fun initDataTrans() {
        AppLogger.info("DatatransFragment.initDataTrans")
        val localizedStringProvider = LocalizedStringProvider()
        val webViewHost = WebViewHost(localizedStringProvider, requireContext())
        // Holds the message of an exception from createPayment, so it can be passed on in the
        // failure result.
        var error = ""

        val paymentEvent: o_2? = if (requireArguments().getBoolean("FOR_PAYMENT", false)) {
            forPayment = true

            // A missing or wrong-typed initializer makes this cast throw before the try block
            // starts.
            val paymentInitializer = requireArguments().getSerializable("PAYMENT_INITIALIZER") as DatatransPaymentInitializer
            try { paymentInitializer.createPayment(webViewHost, buildExtraParams()) }
            catch (e: Exception) { error = e.message ?: ""
                AppLogger.error("DatatransFragment.initDataTrans: error = $error")
                // Any exception from createPayment leaves paymentEvent null, which sends the
                // fragment back with result code 16.
                null }
        } else {
            forPayment = false

            createRegistrationPaymentProcess(webViewHost)
        }

        if (paymentEvent != null) {
            // True only when the base URL differs from the fixed one and the build is a
            // development or debug build, so a debug build on that URL still passes false.
            val isDebug = appPrefsUtil.baseUrl != "https://app.shop.example/"
                    && (AppBuildUtils.isDevelopment() || AppBuildUtils.isDebug())

            // The flag, then this fragment, then l() are handed to the o_2 in that order.
            paymentEvent.k(isDebug)
            AppLogger.info("DatatransFragment.initDataTrans: isTestingEnabled = $isDebug")

            paymentEvent.d(this)
            paymentEvent.l()
            AppLogger.debug("DatatransFragment.initDataTrans: paymentProcessAndroid is started")
        } else {
            // Reached only in payment mode, since the registration branch always returns an o_2.
            navigateBack()

            val requestCode = requireArguments().getInt("REQUEST_CODE", 0)
            if (requestCode != 0) {
                val resultBundle = Bundle()
                resultBundle.putInt("ResultCode", 16)
                resultBundle.putString("ERROR", error)
                // The result uses the same code 16 as a canceled process, and only the ERROR text
                // tells the two apart.
                parentFragmentManager.setFragmentResult("$requestCode", resultBundle)
            }
        }
    }

    /**
     * Offers nine fixed method types with currency CHF and the merchant id from
     * OnboardingMerchantIdSetting, wrapped in b_2 and then o_2.
     */
    private fun createRegistrationPaymentProcess(webViewHost: WebViewHost): o_2 {
        AppLogger.info("DatatransFragment.initDataTransForRegistration")

        val paymentMethods = ArrayList<PaymentMethod>()
        paymentMethods.add(PaymentMethod(PaymentMethodType.TWINT))
        paymentMethods.add(PaymentMethod(PaymentMethodType.VISA))
        paymentMethods.add(PaymentMethod(PaymentMethodType.MASTERCARD))
        paymentMethods.add(PaymentMethod(PaymentMethodType.AMEX))
        paymentMethods.add(PaymentMethod(PaymentMethodType.PFCARD))
        paymentMethods.add(PaymentMethod(PaymentMethodType.DINERS))
        paymentMethods.add(PaymentMethod(PaymentMethodType.MYONE))
        paymentMethods.add(PaymentMethod(PaymentMethodType.REKA))
        paymentMethods.add(PaymentMethod(PaymentMethodType.RALNORIO))

        val methodGroup = b_2(ConfigValue.get(OnboardingMerchantIdSetting.INSTANCE), "CHF", paymentMethods)
        return o_2(webViewHost, methodGroup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)

        // The layout is inflated and bound in both modes, because initDataTrans needs the bound
        // view to be set up first.
        val result = inflater.inflate(R.layout.fragment_datatrans_payment_onboarding, container, false)

        unbinder = ButterKnife.bind(this, result)

        initDataTrans()
        // Registration mode returns null, so the fragment adds no view of its own.
        return if (requireArguments().getBoolean("FOR_PAYMENT", false)) result else null
    }

    override fun onAttachContext(context: Context) {
    }

    override fun onStart() {
        super.onStart()
        AppLogger.info("DatatransFragment.isStarted: forPayment = $forPayment")
        // Only registration mode records the "payment" screen.
        if (!forPayment) requireActivity().let { AnalyticsTracker.trackScreen(it, "payment") }
    }

    override fun m(paymentProcessAndroid: o_2) {
        AppLogger.info("DatatransFragment.paymentProcessStateChanged: forPayment = $forPayment, paymentProcessAndroid.state = ${paymentProcessAndroid.i()}")

        // Only ERROR, CANCELED and COMPLETED are handled, and every other state is ignored.
        when (paymentProcessAndroid.i()) {
            PaymentProcessState.ERROR -> {
                val errorMessage = paymentProcessAndroid.f()?.message ?: "unknown"
                AppLogger.error("DatatransFragment.paymentProcessStateChanged: forPayment = $forPayment, paymentProcessAndroid.error = $errorMessage")

                // In registration mode the failure dialog is shown through runOnUiThread, and
                // navigating back happens only when the dialog is dismissed. In payment mode the
                // fragment leaves at once.
                if (!forPayment) {
                    requireActivity().runOnUiThread {
                        showOnboardingFailedDialog()
                    }
                } else {
                    navigateBack()
                }

                val requestCode = requireArguments().getInt("REQUEST_CODE", 0)
                if (requestCode != 0) {
                    val resultBundle = Bundle()
                    // Code 13 carries the error message, falling back to "unknown", and the state
                    // name.
                    resultBundle.putInt("ResultCode", 13)
                    resultBundle.putString("ERROR", paymentProcessAndroid.f()?.message ?: "unknown")
                    resultBundle.putString("STATUS", paymentProcessAndroid.i().name)
                    parentFragmentManager.setFragmentResult("$requestCode", resultBundle)
                }
            }
            PaymentProcessState.CANCELED -> {
                navigateBack()
                val requestCode = requireArguments().getInt("REQUEST_CODE", 0)
                if (requestCode != 0) {
                    val resultBundle = Bundle()
                    resultBundle.putInt("ResultCode", 16)
                    resultBundle.putString("STATUS", paymentProcessAndroid.i().name)
                    parentFragmentManager.setFragmentResult("$requestCode", resultBundle)
                }
            }
            PaymentProcessState.COMPLETED -> {
                // In payment mode the result is code 0 with the identifier of g() and the value of
                // j(), and no card is stored.
                if (forPayment) {
                    val requestCode = requireArguments().getInt("REQUEST_CODE", 0)
                    if (requestCode != 0) {
                        val resultBundle = Bundle()
                        resultBundle.putInt("ResultCode", 0)
                        resultBundle.putString("DATATRANS_SELECTED_PAYMENT_TYPE", paymentProcessAndroid.g()?.identifier)
                        resultBundle.putString("DATATRANS_TRANSACTION_ID", paymentProcessAndroid.j())
                        parentFragmentManager.setFragmentResult("$requestCode", resultBundle)
                    }
                    AppLogger.info("DatatransFragment.paymentProcessStateChanged: paymentProcessAndroid, identifier = ${paymentProcessAndroid.g()?.identifier}")
                } else {
                    AppLogger.info("DatatransFragment.paymentProcessStateChanged: paymentProcessAndroid.aliasPaymentMethod=${paymentProcessAndroid.e()?.toString()}, paymentProcessAndroid.paymentMethodType=${paymentProcessAndroid.g()?.toString()}")
                    // Without an alias the method returns early, so there is no navigateBack and
                    // no result.
                    val aliasPaymentMethod = paymentProcessAndroid.e() ?: return

                    val token = aliasPaymentMethod.alias
                    val myCards = appPrefsUtil.getPaymentCards() ?: ArrayList()
                    // The IV bytes of the encrypted PIN are read as UTF-8 text and appended to the
                    // prefix. If encryptedPin returns null, Kotlin appends the text "null"
                    // instead.
                    val hashSource =
                        "KEY_PREFIX_PLACEHOLDER" + appPrefsUtil.encryptedPin()?.let { String(it.iv, StandardCharsets.UTF_8) }
                    var encrypted: Pair<ByteArray, ByteArray>? = null
                    try {
                        // The alias is encrypted with a cipher derived from hashSource. The pair
                        // holds the cipher text first and the IV second.
                        encrypted = storeToKeystore(token, hashSource)
                    } catch (e: Exception) {
                        // The listed crypto and IO exceptions are only logged, which leaves
                        // encrypted null, so no card is saved. Any other exception is rethrown.
                        when (e) {
                            is NoSuchAlgorithmException, is NoSuchProviderException, is IllegalBlockSizeException,
                            is BadPaddingException, is InvalidAlgorithmParameterException, is IOException,
                            is InvalidKeyException, is NoSuchPaddingException ->
                                AppLogger.error("DatatransFragment.paymentProcessStateChanged: Token Encryption Error: ${e.message}")
                            else -> throw e
                        }
                    }
                    val encodedToken = encrypted?.first
                    val encodedSalt = encrypted?.second
                    var result: MyCard.PaymentCard? = null
                    if (encodedToken != null && encodedSalt != null) {
                        // Credit cards keep holder, masked number and expiry. Substring(2) drops
                        // the first two digits of the year, so month 7 and a four-digit year
                        // ending in 31 give "7/31".
                        if (aliasPaymentMethod is AliasPaymentMethodCreditCard) {
                            result = MyCard.PaymentCard(
                                aliasPaymentMethod.cardHolder,
                                aliasPaymentMethod.maskedNumber,
                                "${aliasPaymentMethod.expiryMonth}/${"${aliasPaymentMethod.expiryYear}".substring(2)}",
                                hashSource,
                                aliasPaymentMethod.type.identifier,
                                toPaymentCode(aliasPaymentMethod.type.identifier),
                                encodedSalt,
                                encodedToken
                            )
                        } else {
                            // Non-card aliases are stored only when TwintPaymentEnabledSetting is
                            // on, using the type name in place of the masked number.
                            if (ConfigValue.get(TwintPaymentEnabledSetting.INSTANCE)) {
                                result = MyCard.PaymentCard(
                                    "",
                                    aliasPaymentMethod.type.name,
                                    "",
                                    hashSource,
                                    aliasPaymentMethod.type.identifier,
                                    toPaymentCode(aliasPaymentMethod.type.identifier),
                                    encodedSalt,
                                    encodedToken
                                )
                            }
                        }
                    }

                    // An early return here also skips navigateBack and the result bundle.
                    if (result == null) {
                        return
                    }

                    // The whole list is written back with the new card appended. No duplicate
                    // check is made, so registering the same alias twice stores two entries.
                    myCards.add(result)
                    appPrefsUtil.setPaymentCards(myCards)

                    AnalyticsTracker.trackEvent(
                        "add_payment_success", *arrayOf(
                            Pair(
                                "payment_type",
                                paymentProcessAndroid.g()?.identifier ?: ""
                            )
                        )
                    )
                    // A copy of the updated list is sent, so the analytics call gets its own
                    // ArrayList.
                    AnalyticsTracker.sendPaymentMethods(ArrayList(myCards))

                    val requestCode = requireArguments().getInt("REQUEST_CODE", 0)
                    if (requestCode != 0) {
                        val resultBundle = Bundle()
                        resultBundle.putInt("ResultCode", 0)
                        parentFragmentManager.setFragmentResult("$requestCode", resultBundle)
                    }
                }

                // Runs for both modes on completion, unless an earlier return in registration mode
                // skipped it.
                navigateBack()
            }
            else -> {
            }
        }
    }

    private fun showOnboardingFailedDialog() {
        val fragment = this
        DialogManager.showSingleButtonDialogRes(
            activity,
            R.string.warn_dialog_datatrans_onboarding_failed_header,
            R.string.warn_dialog_datatrans_onboarding_failed_text,
            R.string.ok,
            { view ->
                onOnboardingDialogDismissed(fragment, view)
            },
            true,
            mContext,
            false
        )
    }

    /**
     * The dismissed dialog's view is not used, and the fragment passed in is the one that showed
     * it.
     */
    private fun onOnboardingDialogDismissed(fragment: DatatransFragment, view: View) {
        fragment.navigateBack()
    }

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        IOException::class,
        InvalidAlgorithmParameterException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    /**
     * Encrypts the first argument with a cipher made from the second, and returns the cipher text
     * and IV, which the caller stores as token and salt.
     */
    private fun storeToKeystore(alias: String, token: String): Pair<ByteArray, ByteArray> {
        AppLogger.info("DatatransFragment.storeToKeystore")
        val hashSource = CryptoUtils.createEncryptCipher(token)
        val result = CryptoUtils.encrypt(alias, hashSource)
        return result.text to result.iv
    }
}
