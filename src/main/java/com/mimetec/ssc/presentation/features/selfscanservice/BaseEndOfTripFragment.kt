/*
 * Runs the end-of-trip step of a self-scanning trip and routes each outcome to the host activity.
 * startEndOfTrip builds and stores an EndOfTripRequest when the transaction has a workstation
 * code, shows the progress overlay and calls the subclass's initViews. Two view model streams are
 * observed on the activity: a baseState success at the end-of-trip payment step sends the stored
 * request to viewModel.endOfTrip, and each endOfTripResult hides the overlay and reports success
 * or error to mListener. An error goes first to handleError, then an HTTP 503 is retried through
 * the listener up to a configured count, and otherwise the subclass shows it. onAttach must supply
 * mListener before any result arrives.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.build.AppBuildUtils
import app.config2.ConfigValue
import app.config2.EndOfTripRepetitionsCountSetting
import app.scan2.EndOfTripInProgressFragment
import com.mimetec.ssc.domain.models.payment.StepPaymentTransaction
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AuthResponseHandler
import checkout.EndOfTripRequest
import dagger.android.support.AndroidSupportInjection
import mock.MockProvider
import schedule.ScheduleEvent
import app.transaction2.TransactionExtraInformationHelper
import trip.EndOfTripResponse
import trip.SelfScanningTransactionResult
import result.EndOfTripResult
import java.util.Locale
import java.util.Random

/**
 * Subclasses supply initViews, called once a request has been built, and showEndOfTripError,
 * called only when an error is neither handled by handleError nor retried.
 */
abstract class BaseEndOfTripFragment : BaseFragment() {
    protected lateinit var mListener: AuthResponseHandler

    protected lateinit var viewModel: EndOfTripViewModel

    private var mockProvider: MockProvider? = null

    lateinit var viewModelFactory: EndOfTripViewModelFactory

    /**
     * Number of automatic 503 retries made so far; it is compared with the configured maximum and
     * reset to 0 once an error ends without a retry.
     */
    private var endOfTripRetryCount = 0

    /**
     * Set only when a successful response arrives, and cleared by clearEndOfTripResult.
     */
    protected var endOfTripResult: EndOfTripResponse? = null
        private set

    /**
     * "?" means no workstation code, and startEndOfTrip does nothing while it stays "?"; an
     * enabled mock provider can overwrite it.
     */
    private var workstationCode = "?"

    /**
     * Null until startEndOfTrip finds a workstation code; kept so that both the baseState success
     * path and the retry path can reuse it.
     */
    protected var endOfTripRequest: EndOfTripRequest? = null
        private set

    protected abstract fun showEndOfTripError(message: String, worstationCode: String)

    /**
     * Created on first use and reused, so repeated calls do not build a new overlay each time.
     */
    protected var progressDialog: EndOfTripInProgressFragment? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model must exist before its streams can be observed, and both steps run before
        // the superclass builds the view.
        initViewModel()
        observeEndOfTripData()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    open fun initViewModel() {
        // Injection fills viewModelFactory, so it has to come before the ViewModelProvider call.
        AndroidSupportInjection.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(EndOfTripViewModel::class.java)
    }

    protected abstract fun initViews()

    fun setLoadingText(context: Context) {
        // do nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws if the host does not implement AuthResponseHandler, so every later callback can
        // use mListener without a check.
        if (context is AuthResponseHandler) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }

        // The mock provider is optional and stays null unless the host implements MockProvider.
        if (context is MockProvider) {
            mockProvider = context
        }
    }

    fun setListener(onFragmentInteractionListener: AuthResponseHandler) {
        mListener = onFragmentInteractionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance, with its retry counter and stored request, across configuration
        // changes.
        retainInstance = true
    }

    fun startEndOfTrip(endOfTripRequest: SelfScanningTransactionResult, billingId: String?) {
        val transactionData = endOfTripRequest.transaction
        // A null result from the helper falls back to "?", which skips the rest of the method.
        workstationCode =
            TransactionExtraInformationHelper.getWorkstationCode(transactionData) ?: "?"
        if ("?" != workstationCode) {
            // The client id is null when no customer is stored, and it is passed on as null.
            val clientId = appPrefsUtil.getCustomer()?.ccrgpId
            this.endOfTripRequest = EndOfTripRequest(endOfTripRequest, billingId, clientId)

            if (AnalyticsTracker.isEnabled()) {
                AnalyticsTracker.trackEvent(
                    "scan_barcode",
                    "checkout_scanned_value" to workstationCode,
                    "scan_result" to "success"
                )
            }

            // Marked in progress here and cleared again as the first step of
            // processEndOfTripResponse.
            mListener.setEndOfTripInProgress(true)
            val transactionExtra = endOfTripRequest.transaction
            this.showEndOfTripProgressScreen(
                TransactionExtraInformationHelper.isPaymentInApp(transactionExtra),
                true
            )

            initViews()
        }
    }


    fun clearEndOfTripResult() {
        endOfTripResult = null
    }

    open fun observeEndOfTripData() {
        // Observers are bound to the activity's lifecycle, not the fragment's, so they are removed
        // first; without that, each call to this method would add one more observer and handle
        // each result once more.
        val lifecycleOwner: LifecycleOwner = requireActivity()

        viewModel.endOfTripResult.removeObservers(lifecycleOwner)
        viewModel.baseState.removeObservers(lifecycleOwner)

        viewModel.endOfTripResult.observe(lifecycleOwner) { transactionData ->
            processEndOfTripResponse(transactionData)
        }

        viewModel.baseState.observe(lifecycleOwner) { scheduleEvent ->
            this.processStatusResponse(scheduleEvent)
        }
    }

    private fun processStatusResponse(event: ScheduleEvent) {
        when (event.status) {
            Status.SUCCESS -> {
                // Success acts only while the payment state is at the end-of-trip step, and the
                // end-of-trip call is made only if a request was built.
                val currentTrigger = appPrefsUtil.paymentState.value
                if (currentTrigger == StepPaymentTransaction.STEP_END_OF_TRIP) {
                    mListener.onStatusSuccess(event)
                    endOfTripRequest?.let {
                        viewModel.endOfTrip(it)
                    }
                }
            }
            Status.ERROR -> {
                mListener.onStatusError(event, false)
            }
            else -> Unit
        }
    }

    private fun processEndOfTripResponse(result: EndOfTripResult) {
        // The in-progress flag and overlay are cleared before the session check, so this happens
        // even when the response is then dropped.
        mListener.setEndOfTripInProgress(false)
        hideLoading()

        if (!mListener.isSessionActive()) {
            AppLogger.info("EndOfTripFragment.processResponse: received EoT response but session was already nullified")
            return
        }

        var fakeResult = result

        // An enabled mock provider replaces the received response and workstation code
        mockProvider?.let {
            // A random boolean chooses which mock response is used.
            if (it.isMockEnabled()) {
                fakeResult = it.getMockEndOfTripResponse(Random().nextBoolean())
                workstationCode = it.workstationCode
            }
        }

        when (fakeResult.status) {
            Status.SUCCESS -> {
                // A success with a null endOfTripResult is stored as null and triggers no listener
                // callback.
                endOfTripResult = fakeResult.endOfTripResult
                AppLogger.debug("EndOfTripFragment.processResponse: EndOfTripResponse SUCCESS: $endOfTripResult")
                endOfTripResult?.let { result -> mListener.onEndOfTripSuccess(result, true, workstationCode) }

            }
            Status.ERROR -> {
                val error = fakeResult.error
                AppLogger.error("EndOfTripFragment.processResponse: EndOfTripResponse ERROR: \"${error?.message}\"")

                // handleError returning true ends processing. Otherwise, if a retry is started,
                // the counter is kept; if not, the counter is reset, a 5xx message sets the
                // repeated-transfer flag, and the error is shown.
                if(!handleError(error, viewModel)) {
                    val s = error?.message ?: ""
                    if(!retryEndOfTripOnError(s, workstationCode)) {
                        endOfTripRetryCount = 0
                        checkRepeatedTransferError(s)
                        showEndOfTripError(s, workstationCode)
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * Persists the repeated-transfer flag in preferences when the message passes isHttp5xxError.
     */
    private fun checkRepeatedTransferError(s: String) {
        if (isHttp5xxError(s)) {
            AppLogger.info("EndOfTripFragment.checkOfNeedToSetRepeatedTransferByError: set repeatedTransfer to TRUE")
            appPrefsUtil.setRepeatedTransfer(true)
        }
    }

    /**
     * Returns true only when the message contains "HTTP 503", a request is stored and the counter
     * is below the maximum. With a maximum of 2, the first two 503 errors retry (counter 0→1,
     * 1→2), and the third returns false. A maximum of 0 means no retries.
     */
    private fun retryEndOfTripOnError(errorMessage: String, workstationCode: String): Boolean {
        val caseForRetry = isHttp503Error(errorMessage)
        // The config value is read as a Number and truncated to Int.
        val maxRepetitions = (ConfigValue.get(EndOfTripRepetitionsCountSetting.INSTANCE) as Number).toInt()

        AppLogger.debug("EndOfTripFragment.checkOfNeedToTryEndOfTripAgainByError: isErrorCaseForTryEndOfTripAgain = ${caseForRetry.toString().uppercase(Locale.getDefault())}, maxEndOfTripAutomaticallyRepetitionsCount = $maxRepetitions")

        if(isHttp503Error(errorMessage)) {
            val needTryAgain = endOfTripRetryCount < maxRepetitions
            AppLogger.debug("EndOfTripFragment.checkOfNeedToTryEndOfTripAgainByError:need to try EndOfTrip again = ${needTryAgain.toString().uppercase(Locale.getDefault())},  repeatEndOfTripCounter = ${endOfTripRetryCount + 1}")
            endOfTripRequest?.let {
                if(needTryAgain) {
                    val transactionData = it.transactionResult.transaction
                    val transferToWorkstation = TransactionExtraInformationHelper.getTransferToWorkstationId(transactionData)
                    // The retry goes through the listener, using the transfer workstation, client
                    // id and spam protection of the stored transaction, not through the view
                    // model.
                    mListener.requestEndOfTrip(transferToWorkstation, workstationCode, appPrefsUtil.getCustomer()?.ccrgpId, TransactionExtraInformationHelper.getSpamProtection(transactionData))
                    endOfTripRetryCount++
                    return true
                }
            }
        }

        return false
    }

    /**
     * The overlay is added only when it is not already added, so a repeated call only updates its
     * payment flag.
     */
    fun showEndOfTripProgressScreen(isPaymentInApp: Boolean, setBusy: Boolean = false) {
        if (progressDialog == null) {
            progressDialog = EndOfTripInProgressFragment.newInstance()
        }

        progressDialog?.let { dialog ->
            dialog.setInAppPayment(isPaymentInApp)

            if (!dialog.isAdded) openOverlayFragment(dialog)
        }
    }

    /** The progress screen ([progressDialog]) for the payment in the app. */
    fun showLoading(setBusy: Boolean) = showEndOfTripProgressScreen(true, setBusy)

    /** Takes the progress screen (added over this one, on the back stack) away again. */
    fun hideLoading() {
        // POP_BACK_STACK_INCLUSIVE removes the entry named after the overlay's class as well as
        // every entry above it.
        if (progressDialog?.isAdded == true) {
            requireActivity().supportFragmentManager.popBackStack(EndOfTripInProgressFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * "HTTP 5" matches any status starting with 5, such as "HTTP 500" or "HTTP 503", so a 503 that
     * runs out of retries also sets the repeated-transfer flag.
     */
    fun isHttp5xxError(errorMessage: String): Boolean {
        return errorMessage.contains("HTTP 5") ||
                errorMessage.contains("CST-SSC-00055")
    }

    fun isHttp503Error(errorMessage: String): Boolean {
        return errorMessage.contains("HTTP 503")
    }
}
