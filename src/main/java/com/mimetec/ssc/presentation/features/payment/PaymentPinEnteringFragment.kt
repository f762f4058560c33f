/*
 * Runs the payment PIN screen in one of two modes: registering a new PIN (enter, then repeat) or
 * unlocking with the stored PIN or with biometrics. Callers set the mode, the biometric opt-in and
 * the request code through the setters before the view exists. onViewCreated then wires the PIN
 * listener, and configureScreen reads those fields to set the visible texts and the screenType.
 * Each entered PIN is routed by screenType: UNLOCK decrypts and compares, ENTER_CODE keeps
 * pendingPin, and REPEAT_CODE compares and then encrypts and stores. Success and cancel both call
 * navigateBack and, for a non-zero requestCode, post a fragment result keyed by that code as a
 * string.
 */
package com.mimetec.ssc.presentation.features.payment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.datatrans.payment.GooglePayAvailabilityChecker
import app.base.fragment.BaseFragment
import app.base.fragment.CustomerInformationViewModel
import cardactions.CardActionListener
import app.config2.CheckWalletPaymentMethodsSetting
import app.config2.ConfigValue
import app.inject.InjectorHolder
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.presentation.features.app_menu.my_cards.adapter.MyCardsAdapter
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.payment.payment_initializer.GooglePaymentInitializer
import com.mimetec.ssc.presentation.util.ViewUtil
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.DecimalFormatterUtil
import com.mimetec.ssc.presentation.util.crypto.CryptoUtils
import com.mimetec.ssc.presentation.util.view.PinInputView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import dagger.android.support.AndroidSupportInjection
import ch.coop.passabene.R

/**
 * configureScreen reads registerMode and biometricOptIn when the view is created and on re-attach,
 * so setters called later take effect only at those points.
 */
class PaymentPinEnteringFragment : BaseFragment() {
    private var cardsAdapter: MyCardsAdapter? = null
    /**
     * Stays null when configureFormat returns null; formatValue then receives null.
     */
    private var amountFormat: DecimalFormat? = null
    enum class ScreenType {
        ENTER_CODE, REPEAT_CODE, UNLOCK
    }
    enum class BiometricAvailabilityType {
        IS_REGISTERED_ALREADY, NOT_SUPPORTED, NOT_REGISTERED_YET
    }
    @BindView(R.id.root_container) lateinit var rootContainer: ViewGroup
    @BindView(R.id.pin_body_text) lateinit var pinBodyText: AppCompatTextView
    @BindView(R.id.pin_input_view) lateinit var pinInputView: PinInputView
    @BindView(R.id.biometric_button) lateinit var biometricButton: ImageView
    @BindView(R.id.close) lateinit var close: ImageView
    @BindView(R.id.reset_code) lateinit var resetCode: AppCompatTextView
    @BindView(R.id.headline) lateinit var headline: AppCompatTextView
    @BindView(R.id.payment_method_container) lateinit var paymentMethodContainer: ViewGroup
    @BindView(R.id.payment_method_card) lateinit var paymentMethodCard: RecyclerView
    /**
     * Becomes true only after a new PIN is stored and false again in resetPin; handleBackPress
     * uses it to decide whether closing counts as success.
     */
    private var pinStored = false
    /**
     * Holds the 2000 ms auto-finish started after storing a PIN without the biometric offer; it is
     * disposed in onDestroyView.
     */
    private var pinStoredTimer: Disposable? = null
    private var unbinder: Unbinder? = null
    /**
     * Only true enables the payment-card view and the drop-payment confirmation; null and false
     * behave the same.
     */
    private var biometricOptIn: Boolean? = null
    /**
     * Holds the first entry during registration until the repeat entry is compared against it.
     */
    private var pendingPin: CharSequence? = null
    private var registerMode = false
    /**
     * Decides what onPinEntered does. configureScreen and showRepeatCode overwrite it, so the
     * UNLOCK default matters only until configureScreen runs.
     */
    private var screenType = ScreenType.UNLOCK
    /**
     * 0 means no fragment result is posted; any other value becomes the result key as a string.
     */
    private var requestCode = 0
    private val viewModel by activityViewModels<CustomerInformationViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AndroidSupportInjection.inject(this)
        InjectorHolder.inject(this)
        val view = inflater.inflate(
            R.layout.fragment_payment_pin_dialog,
            container,
            false
        )
        unbinder = ButterKnife.bind(this, view)
        // The currency is uppercased before use, and amountFormat is only assigned when
        // configureFormat returns non-null.
        DecimalFormatterUtil.configureFormat(appPrefsUtil.currencyFormat, appPrefsUtil.paymentTransactionState.currency?.uppercase())?.let {
            amountFormat = it
        }
        return view
    }
    override fun onBackPressed(): Boolean {
        // With opt-in, back first closes the top dialog and reopens the keyboard. With no dialog
        // open, it asks before dropping the payment.
        if (biometricOptIn == true) {
            if (DialogManager.hasShowingDialog()) {
                if (DialogManager.dismissLastDialog()) {
                    pinInputView.setIsKeyboardCancelled(false)
                    focusPinInput()
                }
            } else confirmDropPayment()
        } else handleBackPress(pinStored)
        return false
    }
    override fun onAttachContext(context: Context) {
        // BaseFragment calls this from onAttach, before the views are bound: only a re-attached view is reconfigured
        if (view != null) configureScreen()
    }
    override fun onPause() {
        hideKeyboard(requireActivity(), pinInputView)
        super.onPause()
    }
    fun setBiometricOptIn(biometricOptIn: Boolean?) {
        this.biometricOptIn = biometricOptIn
    }
    fun setRegisterMode(registerMode: Boolean) {
        this.registerMode = registerMode
    }
    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }
    override fun onResume() {
        super.onResume()
        focusPinInput()
    }
    override fun onDestroyView() {
        // Disposed before super so the pending timer cannot finish the screen after the view is
        // gone.
        pinStoredTimer?.dispose()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPinInput()
        configureScreen()
    }
    @OnClick(R.id.close) fun onCloseClicked() {
        if (biometricOptIn == true) confirmDropPayment()
        else handleBackPress(false)
    }
    @OnClick(R.id.reset_code) fun onResetCodeClicked() {
        showResetCodeDialog()
    }
    private fun setupPinInput() {
        pinInputView.setListener(object : PinInputView.PinInputListener {
            override fun onPinEntered(pin: String) {
                // Example: in registration, 1234 becomes pendingPin and the screen switches to
                // REPEAT_CODE. Repeating 1234 stores it. Typing 1243 shows the mismatch dialog and
                // restarts the repeat step with pendingPin unchanged, so the next try is compared
                // to 1234 again.
                when (screenType) {
                    ScreenType.UNLOCK -> verifyPin(pin)
                    ScreenType.ENTER_CODE -> {
                        pendingPin = pin
                        showRepeatCode()
                    }
                    ScreenType.REPEAT_CODE -> {
                        if (pendingPin.toString() == pin) pendingPin?.let { storeEncryptedPin(it) }
                        else {
                            showPinMismatchDialog()
                            showRepeatCode()
                        }
                    }
                }
            }
            // A back press from the PIN view is handled the same way as the close button.
            override fun onBackPressed() { onCloseClicked() }
        })
    }
    /**
     * Runs only in unlock mode with biometric opt-in. It fills the headline from the saved
     * transaction and fills the card list.
     */
    private fun setupPaymentCards() {
        val context = requireContext()
        val decoration = ViewUtil.createDividerDecoration(context)
        val transactionState = appPrefsUtil.paymentTransactionState
        var currency = transactionState.currency ?: ""
        transactionState.currency?.let { currency = it.uppercase() }
        val rawAmount = transactionState.amount ?: ""
        var formattedAmount = ""
        // The headline and body are replaced only when both amount and currency are non-empty;
        // otherwise configureScreen's texts remain.
        if (rawAmount.isNotEmpty() && currency.isNotEmpty()) {
            // A raw amount that is not a number is caught here, leaving formattedAmount empty.
            try { formattedAmount = DecimalFormatterUtil.formatValue(amountFormat, rawAmount.toDouble()) }
            catch (e: NumberFormatException) {}
            // Falls back to the raw amount when the formatted text does not parse. Example: raw
            // "12.5" and currency "chf" give the headline arguments "CHF" and 12.5 whenever the
            // formatted string fails to parse. If neither parses, the headline stays unchanged but
            // the body text is still set.
            val amountValue = formattedAmount.toFloatOrNull() ?: rawAmount.toFloatOrNull()
            if (amountValue != null) headline.text = mContext.getString(R.string.pin_single_payment_title, currency, amountValue)
            pinBodyText.text = mContext.getString(R.string.pin_single_payment_authorize_text)
        }
        paymentMethodCard.addItemDecoration(decoration)
        paymentMethodCard.layoutManager = LinearLayoutManager(this.context)
        cardsAdapter = MyCardsAdapter(PaymentMethodListener(), mContext, isForPaymentProcess = true, darkMode = true)
        paymentMethodCard.adapter = cardsAdapter
        loadPaymentCards()
    }
    /**
     * Register mode hides the cards, the reset link and the biometric button and starts
     * ENTER_CODE. Unlock mode hides the card container until loadPaymentCards shows it.
     */
    private fun configureScreen() {
        if (registerMode) {
            paymentMethodContainer.visibility = View.GONE
            screenType = ScreenType.ENTER_CODE
            headline.text = mContext.getString(R.string.payment_dialog_register_code)
            pinBodyText.text = mContext.getString(R.string.payment_dialog_insert_code)
            resetCode.visibility = View.GONE
            biometricButton.visibility = View.GONE
            focusPinInput()
        } else {
            paymentMethodContainer.visibility = View.GONE
            screenType = ScreenType.UNLOCK
            headline.text = mContext.getString(R.string.payment_dialog_enter_code)
            resetCode.text = mContext.getString(R.string.payment_dialog_reset_code)
            // With opt-in, the amount and cards replace the reset link. Without it, the unlock
            // text and the reset link are shown.
            if (biometricOptIn == true) {
                setupPaymentCards()
                resetCode.visibility = View.GONE
            } else {
                pinBodyText.text = mContext.getString(R.string.payment_dialog_unlock_payment_cards)
                resetCode.visibility = View.VISIBLE
            }
            // The biometric button appears only when canAuthenticate succeeds. If the user already
            // enabled biometrics, the prompt starts at once with the keyboard hidden.
            // NOT_SUPPORTED and NOT_REGISTERED_YET are handled alike.
            when (checkBiometricAvailability()) {
                BiometricAvailabilityType.IS_REGISTERED_ALREADY -> {
                    biometricButton.visibility = View.VISIBLE
                    if (appPrefsUtil.isBiometricEnabled()) {
                        hideKeyboard(requireActivity(), pinInputView)
                        startBiometricPrompt()
                    } else focusPinInput()
                }
                else -> {
                    biometricButton.visibility = View.GONE
                    focusPinInput()
                }
            }
            pinInputView.visibility = View.VISIBLE
        }
        // Replaces any tap listener set by storePinAndShowSuccess, so after resetPin a tap on the
        // root no longer finishes the screen.
        rootContainer.setOnTouchListener { view, event -> false }
    }
    /**
     * When biometrics are not yet enabled, it asks first and persists the answer either way. Yes
     * starts the prompt; no returns focus to the PIN pad.
     */
    @OnClick(R.id.biometric_button) fun onBiometricButtonClicked() {
        if (appPrefsUtil.isBiometricEnabled()) {
            hideKeyboard(requireActivity(), pinInputView)
            startBiometricPrompt()
        } else showFaceIdDialog { enabled ->
            appPrefsUtil.setBiometricEnabled(enabled)
            if (enabled) {
                hideKeyboard(requireActivity(), pinInputView)
                startBiometricPrompt()
            } else focusPinInput()
        }
    }
    /**
     * Maps canAuthenticate to three cases. Any status not listed, like hardware problems, becomes
     * NOT_SUPPORTED, and callers test only IS_REGISTERED_ALREADY.
     */
    private fun checkBiometricAvailability(): BiometricAvailabilityType {
        val biometricManager = BiometricManager.from(mContext)
        return when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                AppLogger.debug("App can authenticate using biometrics.")
                BiometricAvailabilityType.IS_REGISTERED_ALREADY
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                AppLogger.error("No biometric features available on this device.")
                BiometricAvailabilityType.NOT_SUPPORTED
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                AppLogger.error("Biometric features are currently unavailable.")
                BiometricAvailabilityType.NOT_SUPPORTED
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                AppLogger.error("The user hasn't associated any biometric credentials with their account.")
                BiometricAvailabilityType.NOT_REGISTERED_YET
            }
            else -> BiometricAvailabilityType.NOT_SUPPORTED
        }
    }
    /**
     * With no stored PIN, it returns without a dialog and the input stays as it was.
     */
    private fun verifyPin(pin: String) {
        val encryptedData = appPrefsUtil.encryptedPin() ?: return
        val technicalString = getString(R.string.payment_pin_technical_string)
        // The decrypt cipher is built from the technical string resource and the IV saved with the
        // ciphertext; the decrypted text must equal the typed PIN exactly.
        val key = CryptoUtils.createDecryptCipher(technicalString, encryptedData.iv)
        val decrypted = CryptoUtils.decrypt(encryptedData.text, key)
        if (decrypted == pin) finishWithPinEntering()
        else showPinMismatchDialog()
    }
    private fun storeEncryptedPin(pin: CharSequence) {
        val technicalString = getString(R.string.payment_pin_technical_string)
        val key = CryptoUtils.createEncryptCipher(technicalString)
        val encryptedData = CryptoUtils.encrypt(pin.toString(), key)
        // Face ID is offered after storing only when biometrics are enrolled on the device.
        when (checkBiometricAvailability()) {
            BiometricAvailabilityType.IS_REGISTERED_ALREADY -> storePinAndShowSuccess(encryptedData, true)
            else -> storePinAndShowSuccess(encryptedData, false)
        }
    }
    /**
     * Shared by unlock failures and registration mismatches; its Repeat action calls clear2 and
     * refocuses the PIN pad.
     */
    private fun showPinMismatchDialog() {
        DialogManager.showSingleButtonDialogRes(
            activity,
            R.string.payment_dialog_pin_not_matched,
            R.string.payment_dialog_pin_not_matched_detail,
            R.string.repeat,
            {
                pinInputView.clear2()
                focusPinInput()
            },
            true,
            mContext,
            false
        )
    }
    /**
     * When a dialog is open, back only closes it and refocuses if dismissal reports success.
     * Otherwise the first branch needs the field true and the argument false: onCloseClicked
     * passes false, so closing after storing a PIN finishes with success.
     */
    private fun handleBackPress(pinStored: Boolean) {
        if (!DialogManager.hasShowingDialog()) {
            if (this.pinStored && !pinStored) finishWithPinEntering()
            else returnCanceledResult()
        } else if (DialogManager.dismissLastDialog()) focusPinInput()
    }
    /**
     * Keeps pendingPin and switches the texts and screenType for the second entry.
     */
    private fun showRepeatCode() {
        screenType = ScreenType.REPEAT_CODE
        pinInputView.clear2()
        headline.text = mContext.getString(R.string.payment_dialog_repeat_code_headline)
        pinBodyText.text = mContext.getString(R.string.payment_dialog_repeat_code_subtext)
    }
    private fun showResetCodeDialog() {
        DialogManager.showTwoButtonDialogText(
            activity,
            mContext.getString(R.string.payment_dialog_reset_code_header),
            mContext.getString(R.string.payment_dialog_reset_code_detail),
            mContext.getString(R.string.payment_dialog_reset_code_header),
            mContext.getString(R.string.cancel),
            { resetPin() },
            { focusPinInput() },
            true,
            false
        )
    }
    /**
     * Removes the stored ciphertext and deletes the key named by the technical string. The screen
     * then switches to register mode, and configureScreen shows ENTER_CODE.
     */
    private fun resetPin() {
        appPrefsUtil.setEncryptedPaymentPin(null)
        val technicalString = getString(R.string.payment_pin_technical_string)
        CryptoUtils.deleteKey(technicalString)
        pinInputView.clear2()
        pinStored = false
        registerMode = true
        viewModel.reset()
        configureScreen()
    }
    /**
     * Both buttons report through answer; callers decide what to persist.
     */
    private fun showFaceIdDialog(answer: (Boolean) -> Unit) {
        DialogManager.showTwoButtonDialogRes(
            activity,
            R.string.payment_dialog_faceid_title,
            R.string.payment_dialog_faceid_detail,
            R.string.ok,
            R.string.payment_dialog_faceid_dontallow,
            { answer(true) },
            { answer(false) },
            true,
            mContext,
            true
        )
    }
    /**
     * Marks the keyboard cancelled so focus calls do not reopen it. It navigates back before
     * posting the result.
     */
    private fun returnCanceledResult() {
        pinInputView.setIsKeyboardCancelled(true)
        if (view != null) hideKeyboard(requireActivity(), requireView().rootView)
        AppLogger.debug("PaymentPinEnteringFragment.returnCanceledResultBack: requestCode - $requestCode")
        navigateBack()
        // The result is sent only for a non-zero requestCode, with 16 under "ResultCode".
        if (requestCode != 0) {
            val bundle = Bundle()
            bundle.putInt("ResultCode", 16)
            parentFragmentManager.setFragmentResult(requestCode.toString(), bundle)
        }
    }
    /**
     * The success path posts ResultCode 0 before navigateBack, the reverse of the order in
     * returnCanceledResult. It is reached by a correct PIN, biometric success, or the end of the
     * stored-PIN step.
     */
    private fun finishWithPinEntering() {
        val activity = requireActivity()
        hideKeyboard(activity, pinInputView)
        AppLogger.debug("PaymentPinEnteringFragment.finishWithPinEntering: requestCode - $requestCode")
        if (requestCode != 0) {
            AppLogger.debug("PaymentPinEnteringFragment.finishWithPinEntering: sending response")
            val data = Bundle()
            data.putInt("ResultCode", 0)
            parentFragmentManager.setFragmentResult(requestCode.toString(), data)
        }
        navigateBack()
    }
    /**
     * A selected card is shown alone. Otherwise all stored cards are shown, or an empty list when
     * none are stored.
     */
    private fun loadPaymentCards() {
        val selectedCard = appPrefsUtil.selectedPaymentCard
        if (selectedCard != null) {
            val list = listOf(selectedCard)
            paymentMethodContainer.visibility = View.VISIBLE
            cardsAdapter?.setCards(list.toMutableList(), mContext)
        } else showPaymentCards(appPrefsUtil.getPaymentCards() ?: ArrayList())
    }
    /**
     * The wallet button card is put first only when the callback's boolean is true and the config
     * setting is on. The container is made visible either way, even for an empty list.
     */
    private fun showPaymentCards(paymentCards: List<MyCard>) {
        GooglePayAvailabilityChecker(GooglePaymentInitializer.getGooglePayConfig(), requireActivity(), false).d { isGooglePayAvailable ->
            AppLogger.debug("PaymentPinEnteringFragment.GooglePayAvailabilityChecker: is google pay available: $isGooglePayAvailable")
            var list: List<MyCard> = paymentCards
            if (isGooglePayAvailable && ConfigValue.get(CheckWalletPaymentMethodsSetting.INSTANCE)) {
                list = listOf(MyCard.GooglePayButtonCard("Google Pay")) + paymentCards
            }
            paymentMethodContainer.visibility = View.VISIBLE
            cardsAdapter?.setCards(list.toMutableList(), mContext)
        }
    }
    /**
     * Card actions are ignored, so the list here is display-only.
     */
    private class PaymentMethodListener : CardActionListener {
        override fun onCardSelected(card: MyCard) {}
        override fun onCardActionClicked(card: MyCard) {}
        override fun onBarcodeClicked(card: MyCard) {}
    }
    /**
     * Yes cancels with a result; no restores the keyboard and focus.
     */
    private fun confirmDropPayment() {
        DialogManager.showTwoButtonDialogText(
            activity,
            mContext.getString(R.string.warn_dialog_payment_drop_payment_header),
            mContext.getString(R.string.warn_dialog_payment_drop_payment_message),
            mContext.getString(R.string.yes),
            mContext.getString(R.string.no),
            { returnCanceledResult() },
            {
                pinInputView.setIsKeyboardCancelled(false)
                focusPinInput()
            },
            true,
            false
        )
    }
    /**
     * Stores the ciphertext, leaves register mode and hides the PIN pad and the close icon. From
     * then on, a tap anywhere on the root finishes the screen.
     */
    private fun storePinAndShowSuccess(encryptedData: CryptoUtils.Companion.EncryptedData, showFaceId: Boolean = false) {
        appPrefsUtil.storeEncryptedPin(encryptedData)
        headline.text = mContext.getString(R.string.payment_dialog_code_stored_headline)
        pinBodyText.text = mContext.getString(R.string.payment_dialog_code_stored_subtext)
        pinInputView.visibility = View.GONE
        pinInputView.clear2()
        registerMode = false
        pinStored = true
        hideKeyboard(requireActivity(), pinInputView)
        // Guards against finishing twice (tap and timer)
        var isClosed = false
        close.visibility = View.INVISIBLE
        // Returns false so the touch is not consumed.
        rootContainer.setOnTouchListener { view, event ->
            view.performClick()
            if (event.action == MotionEvent.ACTION_DOWN && !isClosed) {
                isClosed = true
                finishWithPinEntering()
            }
            false
        }
        // With the Face ID offer, the answer is persisted and the screen finishes. Without it, a
        // 2000 ms timer on the main thread finishes unless a tap already did.
        if (showFaceId) showFaceIdDialog { enabled ->
            appPrefsUtil.setBiometricEnabled(enabled)
            finishWithPinEntering()
        }
        else pinStoredTimer = Completable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (!isClosed) {
                isClosed = true
                finishWithPinEntering()
            }
        }
    }
    /**
     * A new prompt is built on each call, and its callbacks run on the main executor.
     */
    private fun startBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(requireActivity())
        val biometricPrompt = BiometricPrompt(requireActivity(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                AppLogger.error("Authentication error: $errString")
                when (errorCode) {
                    // Errors 7 and 9 also hide the biometric button; every error returns focus to
                    // the PIN pad.
                    7, 9 -> biometricButton.visibility = View.GONE
                    else -> {}
                }
                focusPinInput()
            }
            // A failed match only logs, and the prompt stays open for another try.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                AppLogger.error("Authentication failed")
            }
            // Biometric success skips the PIN decryption and gives the same success result as a
            // correct PIN.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                AppLogger.debug("Authentication succeeded! \n${appPrefsUtil.encryptedPin()}")
                finishWithPinEntering()
            }
        })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(mContext.getString(R.string.payment_dialog_detecting_your_face))
            .setSubtitle(mContext.getString(R.string.payment_dialog_faceid_detail))
            .setNegativeButtonText(mContext.getString(R.string.cancel))
            .build()
        // Posted so authenticate runs after the current main-thread call, such as configureScreen,
        // returns.
        Handler(Looper.getMainLooper()).post { biometricPrompt.authenticate(promptInfo) }
    }
    /**
     * Called after every dialog closes and on resume so the PIN pad regains focus.
     */
    private fun focusPinInput() { pinInputView.setFocus(requireActivity()) }
}
