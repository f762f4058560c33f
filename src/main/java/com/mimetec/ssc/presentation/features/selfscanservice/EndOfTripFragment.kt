/*
 * Drives checkout after the basket has been sent to a till: it sends the end-of-trip request,
 * handles a declined transfer by rescanning a workstation code, and then runs the in-app payment
 * through EndOfTripPaymentViewModel. Payment init is polled, then the payment method is chosen,
 * the PIN is entered, the payment fragment runs, payment status is polled, and a drop request ends
 * a cancelled payment. Every stage writes its StepPaymentTransaction into
 * appPrefsUtil.paymentTransactionState, and resume, back handling and re-authentication branch on
 * that persisted step. Child fragments report back through fragment result listeners keyed by
 * request-code strings, all funnelled into onActivityResultFromLauncher. RxJava one-shot timers
 * pace the polling, and isAbortTimeoutReached stops all further init polling once a pending or
 * rescan timeout has fired.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.scan.BarcodeScanProcessor
import app.scan.ScanCallback
import app.build.AppBuildUtils
import ch.coop.passabene.R
import ch.datatrans.payment.GooglePayAvailabilityChecker
import com.mimetec.selfscanningservice.payment_service.model.DropRequest
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest
import com.mimetec.selfscanningservice.payment_service.model.SearchTxType
import com.mimetec.ssc.domain.models.api_result.ApiResult
import com.mimetec.ssc.domain.models.my_cards.MyCard
import com.mimetec.ssc.domain.models.payment.PaymentResult
import com.mimetec.ssc.domain.models.payment.StepPaymentTransaction
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.MainActivity
import com.mimetec.ssc.presentation.features.dialog_manager.DialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragment
import com.mimetec.ssc.presentation.features.dialog_manager.MessageDialogFragmentBuilder
import com.mimetec.ssc.presentation.features.payment.DatatransFragment
import com.mimetec.ssc.presentation.features.payment.PaymentPinEnteringFragmentBuilder
import com.mimetec.ssc.presentation.features.payment.payment_initializer.GooglePaymentInitializer
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.FragmentTags
import com.mimetec.ssc.presentation.util.OnCardsInteractionListener
import com.mimetec.ssc.presentation.util.CardTokenUtils
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.ScanResultLauncher
import com.mimetec.ssc.presentation.util.view.progress_view.SmartProgressView
import com.mimetec.ssc.presentation.util.AppLogger
import app.config2.ConfigValue
import app.config2.CheckWalletPaymentMethodsSetting
import app.config2.PaymentInitPendingTimeoutSetting
import app.config2.PaymentInitRescanTimeoutSetting
import app.config2.PaymentMaxRetrySetting
import app.config2.PaymentMerchantId3dSetting
import app.config2.PaymentMerchantIdDefaultSetting
import app.config2.PaymentSecureSignSetting
import app.config2.PaymentSignMethodSetting
import app.config2.PaymentThreshold3dSecureAmountSetting
import app.config2.PaymentWaitingTimeoutSetting
import app.format.AmountFormatter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.math.roundToInt
import app.payment.selection.PaymentChooseMethodFragment
import app.resource2.PaymentResource
import app.resource2.StoreResource
import app.payment.model.PaymentMockRequest
import app.payment.model.PaymentStatusParams
import app.payment.model.PaymentTransactionState
import app.scan2.EndOfTripInProgressFragment
import app.barcode.setup.BarcodeGenerator
import app.scan.intents.ScanIntents
import app.transaction2.TransactionExtraInformationHelper
import schedule.ScheduleEvent
import apps.WorkstationCode

/**
 * Combines the base end-of-trip screen with the payment flow; as OnCardsInteractionListener it is
 * also handed card interactions, and the companion gives other classes access to its scan launcher
 * and dialog reset.
 */
class EndOfTripFragment : BaseEndOfTripFragment(), OnCardsInteractionListener {
    /**
     * Mock payment payload; only createPaymentFragmentHelper assigns it, and only in the test
     * environment, so the mock call on a successful payment result runs only there.
     */
    private var transactionInfo: PaymentMockRequest? = null
    /**
     * One-shot timer started on a Rescan init result; while it is non-null,
     * startPaymentInitPendingTimer will not start the pending timer.
     */
    private var rescanTimer: Disposable? = null
    /**
     * One-shot timer that aborts the payment if init stays unresolved for the configured pending
     * timeout; started at most once until disposed.
     */
    private var pendingTimer: Disposable? = null
    /**
     * Delayed status request scheduled by checkPaymentStatusAgain; disposeAllTimers does not cover
     * it, so it is disposed separately through disposeStatusTimer.
     */
    private var statusTimer: Disposable? = null
    /**
     * Two-second delay before the next payment init request, set by checkPaymentInitStatusAgain.
     */
    private var paymentCheckTimer: Disposable? = null
    /**
     * Number of status requests scheduled so far, compared against PaymentMaxRetrySetting; reset
     * to 0 each time the payment fragment reports success.
     */
    private var statusRetryCount = 0
    /**
     * Last error dialog shown by showQrDialog or showMessageDialog; while it is shown,
     * onBackPressed returns false without doing anything else.
     */
    private var messageDialog: MessageDialogFragment? = null
    /**
     * Two-button drop confirmation offered on back press; while it is showing, callPaymentInit and
     * callPaymentStatus send nothing, and network errors do not trigger handleNoConnection.
     */
    private var paymentDialog: AlertDialog? = null
    /**
     * Set to true only on the result-13 path, so each fragment instance retries the payment
     * fragment automatically at most once.
     */
    private var hasRetriedPayment = false
    /**
     * Card and token of the last payment fragment that was opened, kept so the result-13 path can
     * reopen it with the same inputs.
     */
    private var lastCard: MyCard? = null
    private var lastTransactionToken: String = ""

    /**
     * Becomes true when the pending or rescan timer fires; it then blocks
     * checkPaymentInitStatusAgain, callPaymentInit and both timer starts. Only dismissAllDialogs
     * sets it back to false.
     */
    private val isAbortTimeoutReached: AtomicBoolean = AtomicBoolean(false)

    /**
     * When false, a drop response ends in abortPayment without showing a dialog first; set to
     * false when the user chose the drop or when PIN or method selection failed.
     */
    private var showErrorDialogs: Boolean = true
    /**
     * Previous init error result, compared by resetPaymentInitPendingTimer to detect the step out
     * of a Pending answer.
     */
    private var lastPaymentInitResult: ApiResult = PaymentResult.PaymentInitResult.Undefined()

    /**
     * Launches the workstation or pay-station scan; its results come back under request code 9005.
     */
    private var resultLauncher = ScanResultLauncher()


    /**
     * Must be set before initViewModel runs, because it builds the payment view model.
     */
    lateinit var byodViewModelFactory: EndOfTripPaymentViewModelFactory
    private lateinit var byodViewModel: EndOfTripPaymentViewModel
    /**
     * Payment methods offered in the current attempt, with the Google Pay entry first when it is
     * enabled.
     */
    private var paymentCards: List<MyCard>? = null
    /**
     * Payment type reported by the payment fragment, forwarded to onPaymentDone and cleared by
     * clearEndOfTripPayment.
     */
    private var selectedPaymentType: String? = null
    /**
     * Holds the QR code generation subscriptions from showDialogWithQrCode; cleared in
     * onDestroyView.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()


    /**
     * Builds the payment view model from byodViewModelFactory after the base setup, so the
     * fragment works with a single view model instance.
     */
    override fun initViewModel() {
        super.initViewModel()

        val viewModel = ViewModelProvider(this, byodViewModelFactory).get(EndOfTripPaymentViewModel::class.java)

        // After this assignment, calls through viewModel in this class, such as endOfTrip and
        // handleError, go to the payment view model.
        super.viewModel = viewModel
        // byodViewModel is the same instance as viewModel (the payment view model replaces the
        // base's plain one).
        byodViewModel = super.viewModel as EndOfTripPaymentViewModel
    }


    /**
     * Marks the persisted step as STEP_END_OF_TRIP before the request goes out, so back handling
     * treats the screen as plain end-of-trip until payment starts.
     */
    override fun initViews() {
        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_END_OF_TRIP)
        showErrorDialogs = true

        // With no endOfTripRequest, nothing is sent and the screen waits.
        if (endOfTripRequest != null) {
            viewModel.endOfTrip(endOfTripRequest)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen(requireActivity(), "checkout")
    }

    /**
     * Observer for baseState: on success the listener is notified and then the payment resumes at
     * the persisted step; on error the listener is told with false; any other status, and null,
     * are ignored.
     */
    private fun handleTransactionResult(resource: ScheduleEvent?) {
        if (resource != null) {
            when (resource.status) {
                Status.SUCCESS -> {
                    mListener.onStatusSuccess(resource)
                    tryToContinuePaymentProcessAfterAuthCall()
                }
                Status.ERROR -> mListener.onStatusError(resource, false)
                else -> {}
            }
        }
    }

    /**
     * Resumes whatever payment stage was persisted. For example, if the app was interrupted while
     * polling status, the step is STEP_PAYMENT_STATUS and the status is polled again; steps not
     * listed are only logged.
     */
    private fun tryToContinuePaymentProcessAfterAuthCall() {
        val step = appPrefsUtil.paymentTransactionState.getStepPaymentTransaction()
        AppLogger.info("EndOfTripFragment.tryToContinuePaymentProcessAfterAuthCall: payment step - ${step.name}")

        when (step) {
            StepPaymentTransaction.STEP_PAYMENT_INIT -> checkPaymentInitStatusAgain()
            StepPaymentTransaction.STEP_PAYMENT_STATUS -> checkPaymentStatusAgain()
            StepPaymentTransaction.STEP_PAYMENT_DROP -> sendDropRequest()
            else -> AppLogger.info("EndOfTripFragment.tryToContinuePaymentProcessAfterAuthCall: payment won't be continued")
        }
    }

    /**
     * The exact text "HTTP 201 ", including its trailing space, counts as a successful transfer
     * and is reported with endOfTripResult; if that result is null nothing happens. Every other
     * message opens the transfer-failed dialog.
     */
    override fun showEndOfTripError(errorMessage: String, workstationCode: String) {
        if (errorMessage == "HTTP 201 ") {
            endOfTripResult?.let { lastTransaction ->
                mListener.onEndOfTripSuccess(lastTransaction, true, workstationCode)
            }
        } else {
            showTransferFailedDialog(workstationCode)
        }
    }


    /**
     * Closes dialogs and stops all timers first, so that no late timer callback can abort a
     * finished payment.
     */
    private fun onPaymentSuccessfullyDone() {
        AppLogger.info("EndOfTripFragment.onPaymentSuccessfullyDone")
        paymentDialog?.dismiss()
        DialogManager.dismissLastDialog()
        disposeAllTimers()

        // Persisted before notifying the listener; onDestroyView checks this exact step to decide
        // whether to mark the transaction interrupted.
        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_SUCCESSFULLY_DONE)

        AppLogger.info("EndOfTripFragment.onPaymentSuccessfullyDone paymentTransactionState=${appPrefsUtil.paymentTransactionState.toString()}")

        // Only listeners that implement ByodOnFragmentInteractionListener are told which payment
        // type was used.
        if (mListener is ByodOnFragmentInteractionListener) {
            (mListener as ByodOnFragmentInteractionListener).onPaymentDone(selectedPaymentType)
        }
    }

    /**
     * Resets the step to STEP_NOT_DEFINED and clears the stored payment state.
     * needToDismissProgress is false when a timer callback calls it, which keeps
     * isAbortTimeoutReached true (dismissAllDialogs would reset it) while the timer shows its own
     * dialog.
     */
    private fun abortPayment(needToDismissProgress: Boolean = true) {
        AppLogger.info("EndOfTripFragment.abortPayment")
        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_NOT_DEFINED)
        clearEndOfTripPayment()
        removeCurrentFragment()

        if (needToDismissProgress) {
            dismissAllDialogs()
        }
    }

    /**
     * Resets the abort flag so that a new attempt can poll again, hides loading and dismisses
     * every DialogFragment held by the parent fragment manager; map is used only for its side
     * effects.
     */
    private fun dismissAllDialogs() {
        isAbortTimeoutReached.set(false)
        hideLoading()
        parentFragmentManager.fragments.takeIf { it.isNotEmpty() }?.map { (it as? DialogFragment)?.dismiss() }
    }

    /**
     * Continues a payment from its persisted step: init keeps polling with pending texts, status
     * shows loading and polls again, token choice reloads the cards, and an init timeout handles
     * no connection unless the drop dialog is open. Any other step starts a new init with
     * paymentIdentifier, using SUSPEND_NO as the default txType.
     */
    fun resumePaymentFlow(paymentIdentifier: String?) {
        val state = appPrefsUtil.paymentTransactionState
        var titleStringId = -1
        var messageStringId = -1

        when (state.getStepPaymentTransaction()) {
            StepPaymentTransaction.STEP_PAYMENT_INIT -> {
                titleStringId = R.string.payment_progress_dialog_trx_title
                messageStringId = R.string.payment_progress_dialog_trx_pending_message
                checkPaymentInitStatusAgain()
            }
            StepPaymentTransaction.STEP_PAYMENT_STATUS -> {
                titleStringId = R.string.payment_progress_dialog_transaction_title
                messageStringId = R.string.payment_progress_dialog_transaction_message
                showLoading(true)
                checkPaymentStatusAgain()
            }
            StepPaymentTransaction.STEP_CHOOSE_PAYMENT_TOKEN -> {
                showLoading(true)
                loadPaymentCards()
            }
            StepPaymentTransaction.STEP_PAYMENT_INIT_TIMEOUT -> {
                if (paymentDialog?.isShowing != true) {
                    handleNoConnection(true)
                }
            }
            else -> {
                state.paymentId = paymentIdentifier
                if (state.txType.isNullOrEmpty()) {
                    state.setTxType(SearchTxType.SUSPEND_NO)
                }
                // A null identifier is persisted as an empty string, while state.paymentId stays
                // null, so callPaymentInit then logs the missing id and sends nothing.
                appPrefsUtil.savePaymentIdentifier(paymentIdentifier ?: "")
                appPrefsUtil.savePaymentTransactionState(state)
                callPaymentInit()
            }
        }

        // The -1 defaults mean that only the init and status branches set progress texts. The
        // update is posted to the main looper so it runs after the current work, once the branch
        // above has shown loading.
        if (titleStringId > 0 && messageStringId > 0) {
            Handler(Looper.getMainLooper()).post { updateProgressTexts(titleStringId, messageStringId) }
        }
    }

    /**
     * Priority order: the open drop dialog first, then an open error dialog, then any
     * DialogManager dialog (which is dismissed), and only then the persisted payment step.
     */
    override fun onBackPressed(): Boolean {
        val paymentState = appPrefsUtil.paymentTransactionState.getStepPaymentTransaction()

        return when {
            paymentDialog?.isShowing == true -> handlePaymentDialogBack(paymentState)

            messageDialog?.shown == true -> false

            DialogManager.hasShowingDialog() -> {
                DialogManager.dismissLastDialog()
                false
            }

            else -> handlePaymentOrDefaultBack(paymentState)
        }
    }

    /**
     * Back while the drop dialog is open acts like choosing no. The dialog is dismissed first,
     * because callPaymentInit and callPaymentStatus do nothing while it is showing; then the
     * request they had skipped is sent again.
     */
    private fun handlePaymentDialogBack(state: StepPaymentTransaction): Boolean = when (state) {
        StepPaymentTransaction.STEP_PAYMENT_INIT -> {
            paymentDialog?.dismiss()
            callPaymentInit()
            false
        }

        StepPaymentTransaction.STEP_PAYMENT_STATUS -> {
            paymentDialog?.dismiss()
            callPaymentStatus()
            false
        }

        StepPaymentTransaction.STEP_PAYMENT_INIT_TIMEOUT -> {
            paymentDialog?.dismiss()
            handleNoConnection(true)
            false
        }

        // At end-of-trip or after success, the base class handles back as usual.
        StepPaymentTransaction.STEP_END_OF_TRIP,
        StepPaymentTransaction.STEP_PAYMENT_SUCCESSFULLY_DONE -> super.onBackPressed()

        else -> {
            paymentDialog?.dismiss()
            false
        }
    }

    /**
     * Back without open dialogs, decided by the persisted step. During init or status, a drop is
     * offered only when the payment is known by its payment id; otherwise the user is told a drop
     * is not possible. In the drop step the drop is sent again. In the end-of-trip, success and
     * token-choice steps, back does nothing here. In the remaining steps the payment is aborted
     * before base handling.
     */
    private fun handlePaymentOrDefaultBack(state: StepPaymentTransaction): Boolean = when (state) {
        StepPaymentTransaction.STEP_PAYMENT_INIT,
        StepPaymentTransaction.STEP_PAYMENT_STATUS -> {
            // txType becomes PAYMENT_ID only once an init success returned a payment identifier;
            // resumePaymentFlow stores SUSPEND_NO by default.
            val type = SearchTxType.fromValue(appPrefsUtil.paymentTransactionState.txType)
            val activity = requireActivity()

            if (type == SearchTxType.PAYMENT_ID) {
                // "yes" sends the drop; "no" dismisses the dialog and resumes the init or status
                // request for the current step.
                paymentDialog = DialogManager.showTwoButtonDialogText(
                    activity,
                    mContext.getString(R.string.warn_dialog_payment_drop_payment_header),
                    mContext.getString(R.string.warn_dialog_payment_drop_payment_message),
                    mContext.getString(R.string.yes),
                    mContext.getString(R.string.no),
                    { onContinueDropClicked(it) },
                    { onPaymentDialogAction(state, it) },
                    true,
                    false
                )
                false
            } else {
                DialogManager.showSingleButtonDialogText(
                    activity,
                    mContext.getString(R.string.warn_dialog_drop_payment_not_possible_header),
                    mContext.getString(R.string.warn_dialog_drop_payment_not_possible_message),
                    mContext.getString(R.string.warn_dialog_drop_payment_not_possible_positive_button),
                    { onNotPossibleDialogClicked(it) },
                    true,
                    false
                )
                false
            }
        }

        // Sends the drop again, in case the earlier drop never got an answer, before base back
        // handling.
        StepPaymentTransaction.STEP_PAYMENT_DROP -> { sendDropRequest(); super.onBackPressed() }

        StepPaymentTransaction.STEP_END_OF_TRIP,
        StepPaymentTransaction.STEP_PAYMENT_SUCCESSFULLY_DONE,
        StepPaymentTransaction.STEP_CHOOSE_PAYMENT_TOKEN -> false

        StepPaymentTransaction.STEP_NOT_DEFINED,
        StepPaymentTransaction.STEP_PAYMENT_INIT_TIMEOUT,
        StepPaymentTransaction.STEP_UPDATE_TRANSACTION_ID_AND_STAY_IN_BASKET -> {
            abortPayment(true); super.onBackPressed() }
    }

    /**
     * The user confirmed the drop: the init and pending timers are stopped so that polling does
     * not race the drop, and the drop response then aborts without an extra dialog.
     */
    private fun onContinueDropClicked(view: View) {
        disposeAllTimers()
        showErrorDialogs = false
        sendDropRequest()
    }

    /**
     * Same resumption as handlePaymentDialogBack; the dialog must be dismissed before the call, or
     * the call would skip its request.
     */
    private fun onPaymentDialogAction(state: StepPaymentTransaction, view: View) {
        when (state) {
            StepPaymentTransaction.STEP_PAYMENT_INIT -> {
                paymentDialog?.dismiss()
                callPaymentInit()
            }
            StepPaymentTransaction.STEP_PAYMENT_STATUS -> {
                paymentDialog?.dismiss()
                callPaymentStatus()
            }
            else -> paymentDialog?.dismiss()
        }
    }

    private fun onNotPossibleDialogClicked(view: View) {
    }

    /**
     * Single entry for child results. 5001 comes from the PIN fragment, 5002 from the payment
     * method chooser, 5003 from the payment fragment and 9005 from the scan launched in the
     * transfer-failed dialog. In the first three, result code 0 is the success path.
     */
    override fun onActivityResultFromLauncher(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.debug("EndOfTripFragment.onActivityResultFromLauncher: requestCode - $requestCode, resultCode: $resultCode, data - $data")

        when (requestCode) {
            5001 -> {
                if (resultCode == 0) {
                    onPinEnteredCorrect()
                } else {
                    onPinEnteredWrong()
                }
            }
            5002 -> {
                if (resultCode == 0) {
                    // A stored card opens the PIN entry first; a Google Pay entry goes straight to
                    // payment, with its name passed as the token.
                    val card = data?.getSerializableExtra("PAYMENT_METHOD") as MyCard?

                    if (card != null) {
                        when (card) {
                            is MyCard.PaymentCard -> {
                                appPrefsUtil.selectedPaymentCard = card
                                val fragment = PaymentPinEnteringFragmentBuilder(false, 5001)
                                    .isPaymentProcess(true).build()

                                openFragment(fragment)
                                return
                            }
                            is MyCard.GooglePayButtonCard -> {
                                navigateToDatatransPayment(card, card.name)
                                return
                            }
                            else -> {}
                        }
                    }

                    // A missing card or an unhandled card type shows the error dialog whose button
                    // sends a drop.
                    showPaymentError(needToRetry = true)
                    return
                }

                // On a non-zero result the drop is sent before abortPayment. This order matters
                // because sendDropRequest reads the payment id from the stored state, which
                // abortPayment clears.
                showErrorDialogs = false
                showPaymentError(needToRetry = false)
                abortPayment(true)
            }
            5003 -> {
                // A non-zero result of 13 reopens the payment fragment once with the remembered
                // card and token; any other failure, or a second 13, sends a drop without a
                // dialog.
                if (resultCode != 0) {
                    if (resultCode == 13 && !hasRetriedPayment) {
                        hasRetriedPayment = true
                        lastCard?.let {
                            navigateToDatatransPayment(it, lastTransactionToken)
                            return
                        }
                    }

                    showPaymentError(false)
                    return
                }

                // The payment type is stored for onPaymentDone and the analytics event; on the
                // fragment result listener route the Intent is empty, so it is null there.
                val paymentType = data?.getStringExtra("DATATRANS_SELECTED_PAYMENT_TYPE")
                selectedPaymentType = paymentType

                AnalyticsTracker.trackEvent(
                    "checkout_payment",
                    Pair("payment_type", paymentType)
                )

                // Resetting the counter gives this payment the full status retry budget, and the
                // first status request is sent with no delay.
                statusRetryCount = 0
                var delay = 100L

                // In the test environment the payment is mocked first and the status check waits
                // 300 ms instead of 100 ms.
                transactionInfo?.let { info ->
                    if (isTestEnvironment()) {
                        val transactionId = data?.getStringExtra("DATATRANS_TRANSACTION_ID")
                        info.setUppTransactionId(transactionId ?: "")
                        byodViewModel.mockPayment(info)
                        delay = 300L
                    }
                }

                Completable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { checkPaymentStatusAgain() }
            }
            9005 -> {
                // Result code 16 ends handling here with no dialog and no action.
                if (resultCode == 16) return

                val barcode = data?.getStringExtra("data") ?: ""
                val symbology = data?.getStringExtra("symbology") ?: ""

                // Both barcode and symbology must be present; otherwise the wrong-workstation
                // dialog is shown.
                if (barcode.isNotEmpty() && symbology.isNotEmpty()) {
                    val processor = BarcodeScanProcessor.getBarcodeProcessorResult(
                        symbology,
                        barcode,
                        requireContext(),
                        appPrefsUtil.configServiceBarcodeRules
                    )

                    BarcodeScanProcessor.handleScan(
                        null,
                        barcode,
                        requireActivity() as MainActivity,
                        processor,
                        object : ScanCallback {
                            override fun onUnhandled() = showWrongWorkstationCodeDialog()
                            override fun onScanRequest(workstationCodeResult: WorkstationCode) {
                                // Pay-station codes first check whether payment is possible and
                                // whether Google Pay is available; other codes go straight to the
                                // listener.
                                if (workstationCodeResult.payStation) {
                                    initGooglePayment(
                                        workstationCodeResult.code,
                                        workstationCodeResult.workstationCode,
                                        workstationCodeResult.payStation,
                                        workstationCodeResult.spamProtection
                                    )
                                } else {
                                    mListener.onWorkstationCodeScanned(
                                        workstationCodeResult.code,
                                        workstationCodeResult.workstationCode,
                                        workstationCodeResult.payStation,
                                        workstationCodeResult.spamProtection
                                    )
                                }
                            }
                        })
                } else {
                    showWrongWorkstationCodeDialog()
                }
            }
        }
    }

    /**
     * Target of statusTimer; each firing sends one status request.
     */
    private fun onPaymentStatusRepeat() = callPaymentStatus()

    /**
     * Decrypts the token of the card chosen before the PIN entry. If no card is stored nothing
     * happens. A null token shows the error dialog whose button drops the payment; otherwise the
     * flow continues to payment.
     */
    private fun onPinEnteredCorrect() {
        AppLogger.debug("EndOfTripFragment.isPinEnteredCorrect")
        val card = appPrefsUtil.selectedPaymentCard

        if (card != null) {
            val token = CardTokenUtils.decryptToken(card)
            // Logs true when decryption failed.
            AppLogger.debug("EndOfTripFragment.isPinEnteredCorrect: decryption state = ${token == null}")

            if (token == null) {
                showPaymentError(needToRetry = true)
            } else {
                continueAfterSuccessfulTokenDecryption(card, token)
            }
        }
    }

    /**
     * A wrong PIN ends the attempt: the drop is sent silently, and then the stored payment state
     * is cleared.
     */
    private fun onPinEnteredWrong() {
        AppLogger.debug("EndOfTripFragment.isPinEnteredWrong")
        showErrorDialogs = false
        showPaymentError(needToRetry = false)
        abortPayment(true)
    }

    /**
     * If init already reported the transaction as finalized, payment is treated as done without
     * opening the payment fragment; a null or false value continues to payment.
     */
    private fun continueAfterSuccessfulTokenDecryption(card: MyCard.PaymentCard, token: String) {
        AppLogger.debug("EndOfTripFragment.continueAfterSuccessfulTokenDecryption")
        val txFinalized = appPrefsUtil.paymentTransactionState.txFinalized

        if (txFinalized != null) {
            AppLogger.debug("EndOfTripFragment.continueAfterSuccessfulTokenDecryption - txFinalized")
            if (txFinalized) {
                onPaymentSuccessfullyDone()
                return
            }
        }

        navigateToDatatransPayment(card, token)
    }

    /**
     * The result of the Google Pay availability check goes into getPaymentPossibility. SUCCESS
     * reports the scanned code to the listener exactly as the non-pay-station path does; DISABLED,
     * BLOCKED and NOT_AVAILABLE each show their own error dialog, and any other state does
     * nothing.
     */
    private fun initGooglePayment(
        code: String,
        workStationCode: String,
        withPayment: Boolean,
        paymentState: String?
    ) {
        GooglePayAvailabilityChecker(GooglePaymentInitializer.getGooglePayConfig(), requireActivity(), false)
            .d { isAvail ->
                when (appPrefsUtil.getPaymentPossibility(isAvail)) {
                    AppPrefsUtil.PaymentState.SUCCESS -> mListener.onWorkstationCodeScanned(code, workStationCode, withPayment, paymentState)
                    AppPrefsUtil.PaymentState.DISABLED ->
                        showErrorDialog(R.string.warning_payment_disabled_header,
                            R.string.warning_payment_disabled_message)
                    AppPrefsUtil.PaymentState.BLOCKED ->
                        showErrorDialog(R.string.warning_payment_customer_blocked_header,
                            R.string.warning_payment_customer_blocked_message)
                    AppPrefsUtil.PaymentState.NOT_AVAILABLE ->
                        showErrorDialog(R.string.warning_payment_not_allowed_header,
                            R.string.warning_payment_not_allowed_message)
                    else -> {}
                }
            }
    }

    /**
     * The scanner stays disabled while this dialog is open and is enabled again only by its OK
     * button.
     */
    private fun showWrongWorkstationCodeDialog() {
        val listener = this
        mListener.setScannerEnabled(false)
        DialogManager.showSingleButtonDialogRes(
            requireActivity(),
            R.string.warn_dialog_wrong_workstation_code_header,
            R.string.warn_dialog_wrong_workstation_code_text,
            R.string.ok,
            { view ->
                listener.mListener.setScannerEnabled(true)
                AppLogger.debug("EndOfTrip.showWarnDialogWrongWorkstationCode: okBtn clicked")
            },
            true,
            mContext,
            false
        )
    }

    /**
     * Error dialog with a repeat button, whose actions are handled by EndOfTripDialogActions.
     */
    private fun showErrorDialog(headerRes: Int, messageRes: Int) {
        val dialog = MessageDialogFragmentBuilder(
            mContext.getString(headerRes)
        ).setProgressViewType(SmartProgressView.ProgressViewType.NormalProgressType.ErrorNormalType)
            .setMessage(mContext.getString(messageRes))
            .setCancelable(true)
            .setOkBtnText(mContext.getString(R.string.repeat))
            .build()
            .showIn(requireActivity())
        dialog.withDefaultListener(EndOfTripDialogActions(dialog, this))
    }

    /**
     * Stops all timers, including the status timer that disposeAllTimers leaves running, cancels
     * the pending init in the view model and tells the listener. The current transaction loses its
     * workstation fields; with showCancel it also gets a fresh UUID and the known payment
     * identifier, and it is then saved.
     */
    private fun handleNoConnection(showCancel: Boolean = true) {
        disposeAllTimers()
        disposeStatusTimer()
        hideLoading()
        byodViewModel.cancelPaymentInit()

        if (mListener is ByodOnFragmentInteractionListener) {
            (mListener as ByodOnFragmentInteractionListener).onNoConnection()
        }

        val transaction = appPrefsUtil.currentTransaction

        if (transaction != null) {
            TransactionExtraInformationHelper.removeWorkstationFields(transaction)

            if (showCancel) {
                transaction.selfScanningTransactionId = UUID.randomUUID()
                AppLogger.debug("EndOfTripFragment.handleNoConnection: updateTransactionId, transactionId=${transaction.selfScanningTransactionId}")

                val text = appPrefsUtil.paymentTransactionState.paymentId
                if (!TextUtils.isEmpty(text)) {
                    AppLogger.debug("EndOfTripFragment.handleNoConnection: updatePaymentId, paymentId=$text")
                    TransactionExtraInformationHelper.setPaymentIdentifier(transaction, text)
                }
            }

            appPrefsUtil.saveCurrentTransaction(transaction)
        }
    }

    /**
     * Reads the payment id before clearing the state, because clearing would lose it. The current
     * transaction then always gets a new UUID and keeps the payment identifier if there was one,
     * and all timers and the selected payment type are reset.
     */
    fun clearEndOfTripPayment() {
        val sId = appPrefsUtil.paymentTransactionState.paymentId
        appPrefsUtil.clearPaymentTransactionState()

        val transaction = appPrefsUtil.currentTransaction
        if (transaction != null) {
            TransactionExtraInformationHelper.removeWorkstationFields(transaction)
            transaction.selfScanningTransactionId = UUID.randomUUID()

            AppLogger.debug("EndOfTripFragment.clearEndOfTripPayment: updateTransactionId, transactionId=${transaction.selfScanningTransactionId}")

            if (!TextUtils.isEmpty(sId)) {
                AppLogger.debug("EndOfTripFragment.clearEndOfTripPayment: updatePaymentId, paymentId=$sId")
                TransactionExtraInformationHelper.setPaymentIdentifier(transaction, sId)
            }

            appPrefsUtil.saveCurrentTransaction(transaction)
        }

        disposeStatusTimer()
        disposeAllTimers()
        selectedPaymentType = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Result listeners are registered on every view creation; registering again under the same key
     * replaces the earlier listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        registerResultListeners()

        return view
    }

    /**
     * Listener keys are the request codes as strings, and the activity is the lifecycle owner.
     * Each Bundle is turned into an Intent for onActivityResultFromLauncher. The 5001 and 5003
     * routes pass an empty Intent, so the extras read in the 5003 branch are null on this route.
     */
    private fun registerResultListeners() {
        this.resultLauncher.registerForFragment(this, this)

        parentFragmentManager.setFragmentResultListener("5001", requireActivity()) { _, result ->
            onActivityResultFromLauncher(5001, result.getInt("ResultCode"), Intent())
        }

        parentFragmentManager.setFragmentResultListener("5003", requireActivity()) { _, result ->
            onActivityResultFromLauncher(5003, result.getInt("ResultCode"), Intent())
        }

        parentFragmentManager.setFragmentResultListener("5002", requireActivity()) { _, result ->
            val data = Intent().apply {
                putExtra("PAYMENT_METHOD", result.getSerializable("PAYMENT_METHOD"))
            }
            onActivityResultFromLauncher(5002, result.getInt("ResultCode"), data)
        }

        parentFragmentManager.setFragmentResultListener("9005", requireActivity()) { _, result ->
            val data = Intent().apply {
                putExtra("data", result.getString("data"))
                putExtra("symbology", result.getString("symbology"))
            }
            onActivityResultFromLauncher(9005, result.getInt("ResultCode"), data)
        }
    }

    /**
     * Observes with the activity as lifecycle owner, so responses are delivered while the activity
     * is alive.
     */
    override fun observeEndOfTripData() {
        super.observeEndOfTripData()
        byodViewModel.baseState.observe(requireActivity()) {
            handleTransactionResult(it)
        }

        byodViewModel.paymentInitResult.observe(requireActivity()) { response ->
            processPaymentInitResponse(response)
        }

        byodViewModel.paymentStatusResult.observe(requireActivity()) { response ->
            processPaymentStatusResponse(response)
        }

        byodViewModel.paymentDropResult.observe(requireActivity()) { response ->
            processDropResponse(response)
        }
    }

    /**
     * On success the init data is copied into the stored state. A returned identifier switches
     * txType to PAYMENT_ID, which later lets back offer a drop. A finalized transaction finishes
     * at once; otherwise payment methods are loaded. Null data shows an error that aborts.
     */
    private fun processPaymentInitResponse(response: StoreResource) {
        AppLogger.info("EndOfTripFragment.processPaymentInitResponse: status = ${response.status}")
        AppLogger.info("EndOfTripFragment.processPaymentInitResponse: paymentServiceResponse = ${response.data}")

        when (response.status) {
            Status.SUCCESS -> {
                AppLogger.info("EndOfTripFragment.processPaymentInitSuccess=${response.data}")
                disposeAllTimers()
                response.data?.let { data ->
                    val state = appPrefsUtil.paymentTransactionState
                    state.txFinalized = data.txFinalized
                    state.amount = data.amount
                    state.referenceNumber = data.referenceNumber
                    state.paymentStatus = data.paymentStatus
                    if (!data.paymentIdentifier.isNullOrEmpty()) {
                        state.txType = SearchTxType.PAYMENT_ID.value
                        state.paymentId = data.paymentIdentifier
                    }
                    appPrefsUtil.savePaymentTransactionState(state)

                    if (data.txFinalized) {
                        onPaymentSuccessfullyDone()
                        return
                    }
                    loadPaymentCards()
                } ?: run {
                    val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                    val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                    showDialogWithQrCode(
                        errorHeader,
                        errorMsg,
                        R.string.ok,
                        { abortPayment(true) },
                        null,
                        null
                    )
                }
            }


            Status.ERROR -> {
                // handleError from the base class returns true when it has dealt with the error,
                // and then nothing else runs.
                if (handleError(response.error, viewModel)) return

                val apiCallResult = response.error

                if (apiCallResult is ApiResult) {
                    val paymentInitResult = PaymentResult.fromErrorCode(apiCallResult)
                    AppLogger.error("EndOfTrip.paymentInitError: error = $paymentInitResult")

                    // Must run before the branch below, because it compares against the previous
                    // result that is stored at the end of this block.
                    resetPaymentInitPendingTimer(paymentInitResult)

                    when (paymentInitResult) {
                        is PaymentResult.PaymentErrorBadRequest -> {
                            val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                            val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                            showDialogWithQrCode(
                                errorHeader,
                                errorMsg,
                                R.string.ok,
                                { abortPayment(true) },
                                null,
                                null
                            )
                        }
                        is PaymentResult.PaymentInitResult.NotKnown -> checkPaymentInitStatusAgain()
                        is PaymentResult.PaymentInitResult.Cancelled -> {
                            // A blank suspend barcode means the till cancelled the process;
                            // otherwise the payment moves to another workstation, and the QR
                            // dialog shows the suspend number.
                            if (paymentInitResult.suspendNumberBarcode.isBlank()) {
                                // Cancelled by cashier
                                val header = mContext.getString(R.string.warn_dialog_payment_the_process_was_canceled_at_the_checkout_header)
                                val message = mContext.getString(R.string.warn_dialog_payment_the_process_was_canceled_at_the_checkout_message)

                                showDialogWithQrCode(
                                    header,
                                    message,
                                    R.string.ok,
                                    { abortPayment(true) },
                                    null,
                                    null
                                )
                            } else {
                                // The suspend number is taken from the message, for example
                                // "TRX_CANCELLED 4711" gives "4711". A message of just
                                // "TRX_CANCELLED", without the trailing space, is kept whole,
                                // because substringAfter returns the input when the delimiter is
                                // missing.
                                var suspendNo = paymentInitResult.message
                                if (suspendNo.contains("TRX_CANCELLED")) {
                                    suspendNo = suspendNo.substringAfter("TRX_CANCELLED ")
                                }

                                val dialogHeader = mContext.getString(R.string.warn_dialog_payment_will_be_processed_at_another_workstation_header)
                                val dialogMessage = mContext.getString(R.string.warn_dialog_payment_will_be_processed_at_another_workstation_message)

                                // The button keeps polling init instead of aborting.
                                showDialogWithQrCode(
                                    dialogHeader,
                                    dialogMessage,
                                    R.string.warn_dialog_drop_payment_not_possible_positive_button,
                                    { checkPaymentInitStatusAgain() },
                                    null,
                                    null,
                                    suspendNo
                                )
                            }
                        }
                        is PaymentResult.PaymentInitResult.Pending -> {
                            progressDialog?.setTexts(
                                R.string.payment_progress_dialog_trx_title,
                                R.string.payment_progress_dialog_trx_pending_message
                            )
                            checkPaymentInitStatusAgain()
                        }
                        is PaymentResult.PaymentInitResult.SalesRestrictions -> {
                            progressDialog?.setTexts(
                                R.string.payment_progress_dialog_trx_title,
                                R.string.payment_progress_dialog_trx_sales_restrictions_message
                            )
                            checkPaymentInitStatusAgain()
                        }
                        is PaymentResult.PaymentInitResult.PaymentEnd -> onPaymentSuccessfullyDone()
                        is PaymentResult.PaymentInitResult.Rescan -> {
                            disposePaymentInitPendingTimer()
                            startPaymentInitRescanTimer()

                            progressDialog?.setTexts(
                                R.string.payment_progress_dialog_trx_title,
                                R.string.payment_progress_dialog_trx_rescan_message
                            )
                            checkPaymentInitStatusAgain()
                        }
                        else -> {
                            val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                            val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                            showDialogWithQrCode(
                                errorHeader,
                                errorMsg,
                                R.string.ok,
                                { abortPayment(true) },
                                null,
                                null
                            )
                        }
                    }

                    // Stored so that the next error can be compared by
                    // resetPaymentInitPendingTimer.
                    lastPaymentInitResult = paymentInitResult
                } else {
                    // Network failures mark the step STEP_PAYMENT_INIT_TIMEOUT, which
                    // resumePaymentFlow and back handling treat as no connection. While the drop
                    // dialog is open, handling waits until it is closed.
                    if (response.error is ConnectException
                        || response.error is SocketTimeoutException
                        || response.error is UnknownHostException
                    ) {
                        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_INIT_TIMEOUT)
                        if (paymentDialog?.isShowing != true) {
                            handleNoConnection(true)
                        }
                    } else {
                        val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                        val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                        showDialogWithQrCode(
                            errorHeader,
                            errorMsg,
                            R.string.ok,
                            { abortPayment(true) },
                            null,
                            null
                        )
                    }

                    // A non-ApiResult error never counts as Pending for the next comparison.
                    lastPaymentInitResult = PaymentResult.PaymentInitResult.Undefined()
                }
            }

            else -> {}
        }
    }

    /**
     * Restarts the pending timer when init leaves Pending for anything other than Pending or
     * Rescan. For example, Pending followed by SalesRestrictions restarts the countdown; Pending
     * followed by Pending keeps the running timer, so the timeout counts from the first Pending.
     */
    private fun resetPaymentInitPendingTimer(paymentInitResult: ApiResult) {
        val isNeedToReset =
            lastPaymentInitResult is PaymentResult.PaymentInitResult.Pending
                    && paymentInitResult !is PaymentResult.PaymentInitResult.Pending
                    && paymentInitResult !is PaymentResult.PaymentInitResult.Rescan

        AppLogger.debug("EndOfTripFragment.resetPaymentInitPendingTimer: isNeedToReset = ${isNeedToReset.toString().uppercase(Locale.getDefault())}, lastPaymentInitResult = ${lastPaymentInitResult.javaClass.simpleName}, currentPaymentInitResult = ${paymentInitResult.javaClass.simpleName}")

        if (isNeedToReset) {
            disposePaymentInitPendingTimer()
            startPaymentInitPendingTimer()
        }
    }

    /**
     * Starts only when no abort has happened and no rescan timer exists. callPaymentInit calls it
     * on every request, but the started check keeps one countdown. When it fires, the abort flag
     * is set, the payment is aborted while the flag stays true, the error dialog is shown, and a
     * dismissal of DialogManager's last dialog is posted.
     */
    private fun startPaymentInitPendingTimer() {
        if (isAbortTimeoutReached.get() == false && rescanTimer == null) {
            // The configured value is used as milliseconds.
            val timeout = ConfigValue.get(PaymentInitPendingTimeoutSetting.INSTANCE).toLong()
            val isTimerAlreadyStarted = pendingTimer != null
            AppLogger.debug("EndOfTripFragment.startPaymentInitPendingTimerIfNeeded: timer is already started = ${isTimerAlreadyStarted.toString().uppercase(Locale.getDefault())}")

            if (!isTimerAlreadyStarted) {
                AppLogger.debug("EndOfTripFragment.startPaymentInitPendingTimerIfNeeded: start with timeout = $timeout")
                pendingTimer = Completable.timer(timeout, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        AppLogger.debug("EndOfTripFragment.startPaymentInitPendingTimerIfNeeded: timeout = $timeout is reached")
                        isAbortTimeoutReached.set(true)

                        abortPayment(false)
                        val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                        val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                        showDialogWithQrCode(
                            errorHeader,
                            errorMsg,
                            R.string.ok,
                            { abortPayment(true) },
                            null,
                            null
                        )

                        Handler(Looper.getMainLooper()).post {
                            DialogManager.dismissLastDialog()
                        }
                    }
            }
        }
    }

    /**
     * Same abort behaviour as the pending timer, with the rescan timeout; it is not blocked by a
     * running pending timer.
     */
    private fun startPaymentInitRescanTimer() {
        if (!isAbortTimeoutReached.get()) {
            val timeout = ConfigValue.get(PaymentInitRescanTimeoutSetting.INSTANCE).toLong()
            val isTimerAlreadyStarted = rescanTimer != null
            AppLogger.debug("EndOfTripFragment.startPaymentInitRescanTimer: timer is already started = ${isTimerAlreadyStarted.toString().uppercase(Locale.getDefault())}")

            if (!isTimerAlreadyStarted) {
                AppLogger.debug("EndOfTripFragment.startPaymentInitRescanTimer: start with timeout = $timeout")
                rescanTimer = Completable.timer(timeout, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        AppLogger.debug("EndOfTripFragment.paymentInitRescanTimerDisposable: timeout = $timeout is reached")
                        isAbortTimeoutReached.set(true)

                        abortPayment(false)
                        val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                        val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                        showDialogWithQrCode(
                            errorHeader,
                            errorMsg,
                            R.string.ok,
                            { abortPayment(true) },
                            null,
                            null
                        )

                        Handler(Looper.getMainLooper()).post {
                            DialogManager.dismissLastDialog()
                        }
                    }
            }
        }
    }

    /**
     * Maps the reported payment status: PaymentEnd finishes, Authorized goes back to init polling,
     * and Pending polls status again and uses up a retry. Cancelled shows either "not processed"
     * or another-workstation. Every other result shows an error that aborts, with specific
     * messages for Rejected and Error.
     */
    private fun processPaymentStatusResponse(response: PaymentResource) {
        AppLogger.info("EndOfTripFragment.paymentStatusResponse: paymentStatusResponse=$response")

        when (response.status) {
            Status.SUCCESS -> {
                AppLogger.info("EndOfTripFragment.processPaymentStatusSuccess=${response.data}")
                response.data?.let { data ->
                    val result = PaymentResult.fromPaymentStatus(data.paymentStatus)
                    if (result is PaymentResult.PaymentStateResult.PaymentEnd) onPaymentSuccessfullyDone()
                    else if (result is PaymentResult.PaymentStateResult.Authorized) checkPaymentInitStatusAgain()
                    else if (result is PaymentResult.PaymentStateResult.Pending) checkPaymentStatusAgain()
                    else if (result is PaymentResult.PaymentStateResult.Cancelled) {
                        // For example, "cancelledByUser", "cancelledByTimeout" or empty info means
                        // "not processed"; any other text is treated as a suspend number and shown
                        // as a QR code with a button that keeps polling init.
                        if (data.cancellationInfo.isNullOrEmpty() || data.cancellationInfo == "cancelledByTimeout" || data.cancellationInfo == "cancelledByUser") {
                            val dialogHeader = mContext.getString(R.string.warn_dialog_payment_is_not_processed_header)
                            val dialogMessage = mContext.getString(R.string.warn_dialog_payment_is_not_processed_cancelled_message)

                            showDialogWithQrCode(dialogHeader, dialogMessage, R.string.ok, { abortPayment(true) }, null, null)
                        } else {
                            val dialogHeader = mContext.getString(R.string.warn_dialog_payment_will_be_processed_at_another_workstation_header)
                            val dialogMessage = mContext.getString(R.string.warn_dialog_payment_will_be_processed_at_another_workstation_message)

                            showDialogWithQrCode(dialogHeader, dialogMessage, R.string.warn_dialog_drop_payment_not_possible_positive_button, { checkPaymentInitStatusAgain() }, null, null, data.cancellationInfo)
                        }
                    } else {
                        val paymentIsNotProcessedMessageId =
                            when (result) {
                                is PaymentResult.PaymentStateResult.Rejected -> R.string.warn_dialog_payment_is_not_processed_rejected_message
                                is PaymentResult.PaymentStateResult.Error -> R.string.warn_dialog_payment_is_not_processed_error_message
                                else -> R.string.warn_dialog_payment_not_possible_message
                            }

                        val headerId =
                            if (result is PaymentResult.PaymentStateResult.Rejected || result is PaymentResult.PaymentStateResult.Error) R.string.warn_dialog_payment_is_not_processed_header
                            else R.string.warn_dialog_payment_default_header

                        val paymentIsNotProcessedHeader = mContext.getString(headerId)
                        val paymentIsNotProcessedMessage = mContext.getString(paymentIsNotProcessedMessageId)
                        showDialogWithQrCode(
                            paymentIsNotProcessedHeader,
                            paymentIsNotProcessedMessage,
                            R.string.ok,
                            { abortPayment(true) },
                            null,
                            null
                        )
                    }
                } ?: run {
                    val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                    val errorMsg = mContext.getString(R.string.warn_dialog_payment_not_possible_message)

                    showDialogWithQrCode(
                        errorHeader,
                        errorMsg,
                        R.string.ok,
                        { abortPayment(true) },
                        null,
                        null
                    )
                }
            }

            // Status errors are mapped through fromStateErrorCode; each handled case shows a
            // dialog whose OK aborts the payment.
            Status.ERROR -> {
                AppLogger.info("EndOfTripFragment.processPaymentStatusError=${response.error}")

                if (handleError(response.error, viewModel)) return

                var errorHeader: String
                var errorMsg: String
                val apiCallResult = response.error

                if (apiCallResult is ApiResult) {
                    val result = PaymentResult.fromStateErrorCode(apiCallResult)

                    when (result) {
                        is PaymentResult.PaymentStateResult.NotKnown -> {
                            errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                            errorMsg = mContext.getString(R.string.warn_dialog_payment_receipt_not_found_message)
                            showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                        }

                        is PaymentResult.PaymentStateResult.NoVerificationFromPSP -> {
                            errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                            errorMsg = mContext.getString(R.string.warn_dialog_payment_missing_verification_from_psp_message)
                            showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                        }

                        is PaymentResult.PaymentStateResult.Rescan -> {
                            errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                            errorMsg = mContext.getString(R.string.warn_dialog_payment_receipt_rescan_message)
                            showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                        }

                        is PaymentResult.PaymentStateResult.WrongState -> {
                            // The message depends on the last payment status stored from init; for
                            // example, a stored authorized status reports the payment as already
                            // finished. An unknown status keeps the technical-problem header with
                            // an empty message.
                            errorMsg = ""
                            errorHeader = mContext.getString(R.string.warn_dialog_technical_problem)
                            val payedStatus = appPrefsUtil.paymentTransactionState.paymentStatus ?: ""

                            when (PaymentResult.fromPaymentStatus(payedStatus)) {
                                is PaymentResult.PaymentStateResult.Authorized -> {
                                    errorMsg = mContext.getString(R.string.warn_dialog_payment_wrong_state_already_finished)
                                    errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                                }

                                is PaymentResult.PaymentStateResult.Rejected -> {
                                    errorMsg = mContext.getString(R.string.warn_dialog_payment_wrong_state_already_rejected)
                                    errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                                }

                                is PaymentResult.PaymentStateResult.Cancelled -> {
                                    errorMsg = mContext.getString(R.string.warn_dialog_payment_wrong_state_already_cancelled)
                                    errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                                }

                                is PaymentResult.PaymentStateResult.Error -> {
                                    errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                                    errorMsg = mContext.getString(R.string.warn_dialog_payment_wrong_state_already_cancelled_due_error)
                                }

                                else -> {}
                            }

                            showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                        }

                        else -> {
                            errorMsg = ""
                            errorHeader = mContext.getString(R.string.warn_dialog_technical_problem)
                            showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                        }
                    }
                } else {
                    errorMsg = ""
                    errorHeader = mContext.getString(R.string.warn_dialog_technical_problem)
                    showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                }
            }

            else -> return
        }
    }

    /**
     * Both success and error end in abortPayment; showErrorDialogs only decides whether the user
     * sees a dialog first. Errors that handleError deals with stop here.
     */
    private fun processDropResponse(response: PaymentResource) {
        when (response.status) {
            Status.SUCCESS -> {
                AppLogger.info("EndOfTrip.DropResponseSuccess=${response.data}")
                if (showErrorDialogs) {
                    val dialogHeader = mContext.getString(R.string.warn_dialog_payment_is_not_processed_header)
                    val dialogMessage = mContext.getString(R.string.warn_dialog_payment_is_not_processed_cancelled_message)

                    showDialogWithQrCode(dialogHeader, dialogMessage, R.string.ok, { abortPayment(true) }, null, null)
                } else {
                    abortPayment(true)
                }
            }

            Status.ERROR -> {
                AppLogger.error("EndOfTrip.DropResponseError=${response.error}")
                if (handleError(response.error, viewModel)) return

                if (showErrorDialogs) {
                    val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
                    val errorMsg = mContext.getString(R.string.warn_dialog_technical_problem)

                    showDialogWithQrCode(errorHeader, errorMsg, R.string.ok, { abortPayment(true) }, null, null)
                } else {
                    abortPayment(true)
                }
            }

            else -> return
        }
    }

    /**
     * Exact string comparison with two fixed base URLs; a URL without the trailing slash does not
     * match.
     */
    private fun isTestEnvironment(): Boolean {
        return appPrefsUtil.baseUrl == "http://203.0.113.86:8080/"
                || appPrefsUtil.baseUrl == "http://203.0.113.86:8081/"
    }

    /**
     * Sends nothing unless both the payment id and the business unit id are known. The step is
     * persisted as STEP_PAYMENT_DROP before the request, so back or re-authentication can send it
     * again.
     */
    private fun sendDropRequest() {
        val paymentId = appPrefsUtil.paymentTransactionState.paymentId

        if (paymentId != null) {
            val buId = appPrefsUtil.persistedBusinessUnit.businessUnitId

            if (buId != null) {
                appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_DROP)
                byodViewModel.requestPaymentDrop(DropRequest(buId, paymentId, DropRequest.DropReason.CANCELLED_BY_CLIENT.value, null))
            }
        }
    }

    /**
     * A missing card list counts as empty; the list is only passed on after the asynchronous
     * Google Pay availability check.
     */
    private fun loadPaymentCards() {
        val cards = appPrefsUtil.getPaymentCards() ?: ArrayList()
        GooglePayAvailabilityChecker(GooglePaymentInitializer.getGooglePayConfig(), requireActivity(), false)
            .d { isGooglePayAvailable -> onPaymentCardsLoaded(cards, isGooglePayAvailable) }
    }

    /**
     * The Google Pay entry is put first only when it is available and
     * CheckWalletPaymentMethodsSetting is on. For example, no stored cards with Google Pay gives
     * one entry and opens payment directly; a single stored card without Google Pay goes to PIN
     * entry; two or more entries, or none at all, open the chooser.
     */
    private fun onPaymentCardsLoaded(cards: List<MyCard>, isGooglePayAvailable: Boolean) {
        paymentCards = if (isGooglePayAvailable && ConfigValue.get(CheckWalletPaymentMethodsSetting.INSTANCE))
            listOf<MyCard>(MyCard.GooglePayButtonCard("Google Pay")) + cards
        else
            cards
        // Closes the open DialogManager dialog before moving the step to token choice.
        DialogManager.dismissLastDialog()
        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_CHOOSE_PAYMENT_TOKEN)

        if (paymentCards?.size == 1) {
            if (isGooglePayAvailable && ConfigValue.get(CheckWalletPaymentMethodsSetting.INSTANCE)) {
                navigateToDatatransPayment(paymentCards?.get(0)!!, paymentCards?.get(0)!!.name)
                return
            }

            if (paymentCards?.get(0) is MyCard.PaymentCard) {
                appPrefsUtil.selectedPaymentCard = paymentCards?.get(0)!! as MyCard.PaymentCard
                val fragment = PaymentPinEnteringFragmentBuilder(false, 5001).isPaymentProcess(true).build()
                openFragment(fragment)
                return
            }
        }

        navigateToPaymentMethodSelection()
    }

    /**
     * The reference number is the header and the amount the subheader, each empty if missing; the
     * choice comes back under 5002.
     */
    private fun navigateToPaymentMethodSelection() {
        val state = appPrefsUtil.paymentTransactionState
        val header = state.referenceNumber ?: ""
        val subheader = state.amount ?: ""

        val fragment = PaymentChooseMethodFragment.newInstance(header, subheader, 5002)
        openFragment(fragment)
    }

    /**
     * Converts the amount to cents. A negative amount, a missing payment id or a missing reference
     * sends a drop instead. The card and token are remembered for the result-13 retry, the
     * test-only mock payload is built, and the payment fragment is added to main_container.
     */
    private fun navigateToDatatransPayment(card: MyCard, token: String) {
        val state = appPrefsUtil.paymentTransactionState
        AppLogger.info("EndOfTripFragment.navigateToDatatransPayment: paymentTransactionState = ${state.toString()}")

        val amount = AmountFormatter.toCents(state.amount)
        if (amount < 0 || state.paymentId.isNullOrEmpty() || state.referenceNumber.isNullOrEmpty()) {
            showPaymentError(needToRetry = false)
            return
        }

        lastTransactionToken = token
        lastCard = card

        // The last argument is the merchant id chosen by amount.
        createPaymentFragmentHelper(state, card, token, resolvePaymentType(amount))
        val fragment = createPaymentFragment(card, amount, state, token)
        navigator.addFragment(activity, R.id.main_container, fragment)
    }


    /**
     * Builds the mock payment request, and only in the test environment. Validity is read with the
     * part before "/" as year and the first two characters after it as month; for example "2027 /
     * 05" gives year "2027" and month "05". Non-card entries get empty card fields, and the last
     * value is "yes" in development or debug builds.
     */
    private fun createPaymentFragmentHelper(
        state: PaymentTransactionState,
        card: MyCard,
        token: String,
        needsThreeDSecure: String,
    ) {
        if (isTestEnvironment()) {
            val month =
                if (card is MyCard.PaymentCard && card.validity.isNotEmpty()) card.validity.split(Regex("/")).toTypedArray()[1].trim { it <= ' ' }
                    .substring(0..1)
                else
                    ""

            val year =
                if (card is MyCard.PaymentCard && card.validity.isNotEmpty()) card.validity.split(Regex("/")).toTypedArray()[0].trim { it <= ' ' }
                else
                    ""

            val cardNumber =
                if (card is MyCard.PaymentCard) card.cardNumber
                else
                    ""

            val paymentMeans =
                if (card is MyCard.PaymentCard) card.paymentMethod
                else ""

            transactionInfo = PaymentMockRequest(
                state.paymentId ?: "",
                state.amount ?: "",
                "",
                paymentMeans,
                token,
                cardNumber,
                month,
                year,
                needsThreeDSecure,
                appPrefsUtil.uniqueDeviceId,
                state.referenceNumber ?: "",
                if (AppBuildUtils.isDevelopment() || AppBuildUtils.isDebug()) "yes" else "no"
            )
        }
    }

    /**
     * Both values are in cents: an amount below the threshold picks the default merchant id, and
     * an amount at or above it picks the 3D one. For example, with a threshold of 5000, 4999 uses
     * the default and 5000 uses 3D.
     */
    private fun resolvePaymentType(amount: Int): String {
        val threshold = AmountFormatter.toCents(ConfigValue.get(PaymentThreshold3dSecureAmountSetting.INSTANCE).toString())

        return ConfigValue.get(
            if (amount < threshold)
                PaymentMerchantIdDefaultSetting.INSTANCE
            else
                PaymentMerchantId3dSetting.INSTANCE
        )
    }

    /**
     * Stored cards get a credit-card instance with the merchant id chosen by amount; any other
     * card gets a Google Pay instance that always uses the 3D merchant id. Both report back under
     * 5003. The non-null assertion on paymentId relies on the check in navigateToDatatransPayment.
     */
    private fun createPaymentFragment(
        card: MyCard,
        amount: Int,
        state: PaymentTransactionState,
        token: String,
    ): Fragment {
        return if (card is MyCard.PaymentCard) {
            val type = resolvePaymentType(amount)
            val secureSign = ConfigValue.get(PaymentSecureSignSetting.INSTANCE)
            val merchantId = state.paymentId!!
            val reference = state.referenceNumber ?: ""

            DatatransFragment.newCreditCardInstance(
                type,
                secureSign,
                amount,
                merchantId,
                reference,
                card.cardNumber,
                token,
                card.validity,
                ConfigValue.get(PaymentSignMethodSetting.INSTANCE),
                5003
            )
        } else {
            val type = ConfigValue.get(PaymentMerchantId3dSetting.INSTANCE)
            val secureSign = ConfigValue.get(PaymentSecureSignSetting.INSTANCE)
            val merchantId = state.paymentId!!
            val reference = state.referenceNumber

            DatatransFragment.newGooglePayInstance(
                type,
                secureSign,
                amount,
                merchantId,
                reference ?: "",
                token,
                ConfigValue.get(PaymentSignMethodSetting.INSTANCE),
                5003
            )
        }
    }

    /**
     * Waits two seconds, then sends the next init request; once the abort timeout has been
     * reached, nothing is scheduled.
     */
    private fun checkPaymentInitStatusAgain() {
        if (!isAbortTimeoutReached.get()) {
            AppLogger.info("EndOfTripFragment.checkPaymentInitStatusAgain")
            showLoading(true)
            paymentCheckTimer = Completable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPaymentInitRepeat() }
        }
    }

    private fun onPaymentInitRepeat() {
        AppLogger.info("EndOfTripFragment.repeatPaymentInit")
        callPaymentInit()
    }

    /**
     * Repeat removes in-progress fragments, adds this fragment again if the activity does not hold
     * one, and launches the scan: the pay-station intent for in-app payment, otherwise the
     * workstation intent. Close aborts; cancel asks for confirmation before reporting an
     * unsuccessful end of trip.
     */
    private fun showTransferFailedDialog(workstationCode: String) {
        val dialog = MessageDialogFragmentBuilder(
            mContext.getString(R.string.transfer_was_not_successful)
        ).setProgressViewType(SmartProgressView.ProgressViewType.NormalProgressType.ErrorNormalType)
            .setMessage(mContext.getString(R.string.the_cash_desk_number_has_declined_your_purchase))
            .setOkBtnText(mContext.getString(R.string.repeat))
            .setCancelBtnText(mContext.getString(R.string.cancel_purchase))
            .setCancelable(true)
            .setLinkify(true)
            .build().showIn(activity)

        dialog.withListener(object : DialogFragment.DialogActionListener {
            override fun onDialogShown() {
            }

            override fun onOkTapped() {
                val fragmentManager = requireActivity().supportFragmentManager
                var hasBasketFragment = false

                for (fragment in fragmentManager.fragments) {
                    if (fragment is EndOfTripInProgressFragment) {
                        AppLogger.info("EndOfTripFragment.handleGetEndOfTripResponseError: remove EndOfTripInProgressFragment")
                        fragmentManager.beginTransaction().remove(fragment).commit()
                    }
                    if (fragment is EndOfTripFragment) {
                        hasBasketFragment = true
                    }
                }

                // Added under its fragment tag so the scan result can reach it again.
                if (!hasBasketFragment) {
                    fragmentManager.beginTransaction()
                        .add(this@EndOfTripFragment, FragmentTags.EndOfTripFragment.toString())
                        .commit()
                }

                resultLauncher.withRequestCode(9005).launch(
                    if (TransactionExtraInformationHelper.isPaymentInApp(mListener.endOfTripRequest.selfScanningTransaction))
                        ScanIntents.payStationIntent(requireContext())
                    else
                        ScanIntents.workStationIntent(requireContext())
                )
            }

            override fun onDialogDismissed() {
            }

            override fun onCloseTapped() = abortPayment(true)

            override fun onCancelTapped() {
                DialogManager.showTwoButtonDialogTextLinkify(
                    requireActivity(),
                    mContext.getString(R.string.cancel_purchase),
                    mContext.getString(R.string.warn_dialog_cancel_purchase_message),
                    mContext.getString(R.string.cancel_purchase),
                    mContext.getString(R.string.back),
                    {
                        // Reports no transaction and false, then closes the transfer-failed
                        // dialog.
                        mListener.onEndOfTripSuccess(
                            null,
                            false,
                            workstationCode
                        )
                        dialog.dismissFromManager()
                    }, {}, true, true, false
                )
            }
        })
    }

    /**
     * Any step other than success marks the stored payment as interrupted before the view goes
     * away. clear disposes pending QR subscriptions but leaves the container usable for a
     * recreated view.
     */
    override fun onDestroyView() {
        val isTransactionExist =
            appPrefsUtil.paymentTransactionState.getStepPaymentTransaction() != StepPaymentTransaction.STEP_PAYMENT_SUCCESSFULLY_DONE

        if (isTransactionExist) {
            val currentState = appPrefsUtil.paymentTransactionState
            currentState.isInterrupted = true
            appPrefsUtil.savePaymentTransactionState(currentState)
        }

        if (disposables.isDisposed.not()) {
            disposables.clear()
        }

        super.onDestroyView()
    }

    /**
     * The step becomes STEP_PAYMENT_INIT even when the request is skipped, so resume and back
     * handling still return to init. No request is sent while the drop dialog is open or after the
     * abort timeout. Otherwise the pending timer starts and an init request goes out with
     * SUSPEND_NO as the default txType, the settings locale and pay-by-link integration.
     */
    private fun callPaymentInit() {
        val state = appPrefsUtil.paymentTransactionState
        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_INIT)

        when {
            paymentDialog?.isShowing == true -> AppLogger.info("EndOfTripFragment.callPaymentInit: cancelPaymentDialogShown")
            isAbortTimeoutReached.get() -> AppLogger.debug("EndOfTripFragment.callPaymentInit: isAbortPaymentTimeoutIsReached")
            else -> {
                AppLogger.info("EndOfTripFragment.callPaymentInit: paymentIdentifier=${state.paymentId}, txType=${state.txType}")
                val paymentId = state.paymentId

                if (paymentId != null) {
                    val buId = appPrefsUtil.persistedBusinessUnit.businessUnitId

                    if (buId != null) {
                        startPaymentInitPendingTimer()

                        byodViewModel.performPaymentInit(
                            PaymentInitRequest(
                                buId,
                                paymentId,
                                state.txType ?: SearchTxType.SUSPEND_NO.value,
                                appPrefsUtil.settingsLanguage.locale.toString(),
                                PaymentInitRequest.PaymentIntegrationType.PAY_BY_LINK.value,
                                null
                            )
                        )
                    } else AppLogger.info("EndOfTripFragment.callPaymentInit: businessUnitId == null")
                } else AppLogger.info("EndOfTripFragment.callPaymentInit: paymentId == null, not able to start payment flow")
            }
        }
    }

    /**
     * Updates the progress texts and persists STEP_PAYMENT_STATUS before checking anything. While
     * the drop dialog is open the request is skipped; the no button or back resumes it later.
     */
    private fun callPaymentStatus() {
        progressDialog?.setTexts(
            R.string.payment_progress_dialog_transaction_title,
            R.string.payment_progress_dialog_transaction_message
        )
        appPrefsUtil.updatePaymentTransaction(StepPaymentTransaction.STEP_PAYMENT_STATUS)
        val paymentId = appPrefsUtil.paymentTransactionState.paymentId

        if (paymentDialog?.isShowing != true) {
            val buId = appPrefsUtil.persistedBusinessUnit.businessUnitId

            if (buId != null) {
                AppLogger.info("EndOfTripFragment.callPaymentStatus: paymentIdentifier=$paymentId, businessUnitID=$buId")

                if (paymentId != null) {
                    byodViewModel.requestPaymentStatus(PaymentStatusParams(paymentId, buId))
                } else {
                    AppLogger.info("EndOfTripFragment.callPaymentStatus: paymentId == null")
                }
            } else {
                AppLogger.info("EndOfTripFragment.callPaymentStatus: businessUnitId == null")
            }
        } else {
            AppLogger.info("EndOfTripFragment.callPaymentStatus: cancelPaymentDialogShown")
        }
    }

    /**
     * Does not include statusTimer; callers that must also stop status polling call
     * disposeStatusTimer as well.
     */
    private fun disposeAllTimers() {
        disposePaymentCheckTimer()
        disposePaymentInitPendingTimer()
        disposePaymentInitRescanTimer()
    }

    private fun disposeStatusTimer() {
        if (statusTimer != null && statusTimer!!.isDisposed == false) {
            statusTimer!!.dispose()
        }

        statusTimer = null
    }

    private fun disposePaymentCheckTimer() {
        if (paymentCheckTimer != null && paymentCheckTimer!!.isDisposed == false) {
            paymentCheckTimer!!.dispose()
        }

        paymentCheckTimer = null
    }

    /**
     * Only an undisposed timer is disposed. Doing so also resets lastPaymentInitResult, so a
     * following Pending starts a fresh chain.
     */
    private fun disposePaymentInitPendingTimer() {
        if (pendingTimer != null && pendingTimer!!.isDisposed == false) {
            AppLogger.debug("EndOfTripFragment.disposePaymentInitPendingTimer")
            pendingTimer!!.dispose()

            pendingTimer = null
            lastPaymentInitResult = PaymentResult.PaymentInitResult.Undefined()
        }
    }

    /**
     * Clears the reference even if the timer is already disposed, so a new rescan timer can start
     * and the pending timer is no longer blocked.
     */
    private fun disposePaymentInitRescanTimer() {
        if (rescanTimer != null) {
            if (rescanTimer!!.isDisposed == false) {
                AppLogger.debug("EndOfTripFragment.disposePaymentInitRescanTimer")
                rescanTimer!!.dispose()
            }

            rescanTimer = null
        }
    }

    /**
     * With PaymentMaxRetrySetting at 3, requests are scheduled at counts 0, 1 and 2: the first at
     * once and the next two after the waiting timeout. The fourth call sends a drop instead.
     */
    private fun checkPaymentStatusAgain() {
        AppLogger.info("EndOfTripFragment.checkPaymentStatusAgain: repeatStatusCounter = $statusRetryCount, paymentMaxRetry = ${ConfigValue.get(PaymentMaxRetrySetting.INSTANCE)}")

        if (statusRetryCount < ConfigValue.get(PaymentMaxRetrySetting.INSTANCE).toInt()) {

            // the first status request is sent without delay
            val timeout = if (statusRetryCount <= 0) 0L else ConfigValue.get(PaymentWaitingTimeoutSetting.INSTANCE).toLong()

            statusTimer = Completable.timer(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPaymentStatusRepeat() }

            statusRetryCount++
        } else {
            showPaymentError(false)
        }
    }

    /**
     * needToRetry true shows the token error dialog whose cancel button sends the drop; false
     * sends the drop at once, and the drop response then decides which dialog follows.
     */
    private fun showPaymentError(needToRetry: Boolean) {
        showLoading(true)

        if (needToRetry) {
            val errorHeader = mContext.getString(R.string.warn_dialog_payment_default_header)
            val errorMsg = mContext.getString(R.string.warn_dialog_payment_token_decryption_error_message)

            showDialogWithQrCode(
                errorHeader,
                errorMsg,
                R.string.cancel,
                { sendDropRequest() },
                null,
                null
            )
        } else {
            sendDropRequest()
        }
    }

    /**
     * A non-empty suspend number is drawn as a QR code, full screen width by 22.5% of screen
     * height, and shown in the QR dialog; if generation fails, the plain message dialog is shown.
     * The subscription is kept in disposables.
     */
    private fun showDialogWithQrCode(
        title: String,
        description: String,
        textButton: Int?,
        listener: () -> Unit,
        negativeButton: Int?,
        negativeBtnListener: (() -> Unit)?,
        suspendNumberBarcode: String = ""
    ) {
        if (suspendNumberBarcode.isNotEmpty()) {
            val screenWidth = requireActivity().resources.displayMetrics.widthPixels
            val screenHeight = requireActivity().resources.displayMetrics.heightPixels.toQrCodeSize()

            BarcodeGenerator.generateQrCode(suspendNumberBarcode, screenWidth, screenHeight)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ image ->
                showQrDialog(title, description, textButton, listener, negativeButton, negativeBtnListener, image)
            }, { showMessageDialog(title, description, textButton, listener, negativeButton, negativeBtnListener) })?.let { disposables.add(it) }
        } else showMessageDialog(title, description, textButton, listener, negativeButton, negativeBtnListener)
    }

    /**
     * For example, 2000 pixels give round(450.0) = 450.
     */
    private fun Int.toQrCodeSize(): Int {
        return (this * 0.225f).roundToInt()
    }

    /**
     * Removes the progress fragment first so the error dialog replaces it. Missing button texts
     * become empty strings, and the dialog is stored in messageDialog so back handling can see it.
     */
    private fun showQrDialog(
        title: String, description: String,
        textButton: Int?,
        listener: () -> Unit,
        negativeButton: Int?,
        negativeBtnListener: (() -> Unit)?,
        image: Bitmap
    ) {
        removeCurrentFragment()

        messageDialog = MessageDialogFragmentBuilder(title).setProgressViewType(SmartProgressView.ProgressViewType.NormalProgressType.ErrorNormalType).setMessage(description).setHeadlineImageBitmap(image).setOkBtnText(
            textButton?.let { mContext.getString(it) } ?: "").setCancelBtnText(
            negativeButton?.let { mContext.getString(it) } ?: "").build().showIn(requireActivity())

        attachDialogCallbacks(listener, negativeBtnListener)
    }

    /**
     * Same as showQrDialog without an image, and the dialog is cancelable.
     */
    private fun showMessageDialog(
        title: String, description: String,
        textButton: Int?,
        listener: () -> Unit,
        negativeButton: Int?,
        negativeBtnListener: (() -> Unit)?
    ) {
        removeCurrentFragment()

        messageDialog = MessageDialogFragmentBuilder(title).setProgressViewType(SmartProgressView.ProgressViewType.NormalProgressType.ErrorNormalType).setMessage(description).setOkBtnText(
            textButton?.let { mContext.getString(it) } ?: "").setCancelBtnText(
            negativeButton?.let { mContext.getString(it) } ?: "").setCancelable(true).build().showIn(requireActivity())

        attachDialogCallbacks(listener, negativeBtnListener)
    }

    /**
     * Removes the base progress dialog from the activity's fragment manager, only if it is added.
     */
    private fun removeCurrentFragment() {
        val dialog = progressDialog

        if (dialog != null && dialog.isAdded) {
            val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(dialog).commit()
        }
    }

    /**
     * Hooks onto messageDialog as just stored: OK dismisses and runs listener, cancel dismisses
     * and runs negativeBtnListener.
     */
    private fun attachDialogCallbacks(
        listener: (() -> Unit)?,
        negativeBtnListener: (() -> Unit)?
    ) {
        val dialog = messageDialog
        dialog?.withDefaultListener(object : DialogFragment.DialogActionAdapter(dialog) {

            override fun onDialogShown() {
            }

            override fun onOkTapped() {
                dismiss()

                listener?.invoke()
            }

            override fun onDialogDismissed() {
            }

            override fun onCancelTapped() {
                dismiss()

                negativeBtnListener?.invoke()
            }
        })
    }

    private fun updateProgressTexts(
        title: Int,
        message: Int
    ) {
        progressDialog?.setTexts(title, message)
    }

    /**
     * Lets other classes create the fragment, reach its scan launcher, and reset its dialogs
     * together with the abort-timeout flag.
     */
    companion object {
        fun newInstance(): EndOfTripFragment {
            return EndOfTripFragment()
        }

        fun getResultLauncher(fragment: EndOfTripFragment): ScanResultLauncher = fragment.resultLauncher

        fun onDialogsDismissed(fragment: EndOfTripFragment) = fragment.dismissAllDialogs()
    }
}
