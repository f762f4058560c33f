/*
 * Runs the start-of-trip sequence as a queue of content requests, sent one at a time and advanced
 * only when the previous response has been handled. observeData fills the queue and requests the
 * auth service. processGeneralResponse, fed by baseState, starts the queue while currentRequest is
 * still NONE. Each process* handler then does one of three things: calls continueRequestFetching
 * for the next item, repeats a request, or reports failure to the hosting
 * ByodOnFragmentInteractionListener. The handlers share pendingRequests, currentRequest and two
 * retry counters, and all of them use byodViewModel, which initViewModel assigns.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.EmployeeCardState
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModel
import com.mimetec.ssc.presentation.features.app_menu.my_cards.EmployeeCardViewModelFactory
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import com.mimetec.ssc.presentation.util.CouponMapper
import barcode.BarcodeRulesResponse
import result.TripStatus
import result.StartOfTripResult
import app.barcode.setup.BarcodeAnalyzerSetup
import app.config2.ConfigValue
import app.config2.DownloadAutomaticRepetitionsSetting
import app.customerinfo.CustomerInformationParams
import app.pce.PceTransactionHeaderFactory
import app.resource.ResultState
import app.resource3.Resource
import app.resource3.Resource2
import schedule.ScheduleEvent
import http.HttpErrors
import storeconfig.StoreConfigHelper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class StartOfTripFragment : BaseStartOfTripFragment() {
    /**
     * Each fetch increments its counter, the first attempt included, and nothing shown resets it.
     * With a repetition setting of 3, the counter reads 1, 2, 3 and then 4 across four attempts,
     * and the fourth error fails the trip because 4 <= 3 is false.
     */
    private var configStoreGeneralRetryCount: Int = 0
    private var barcodeRulesRetryCount: Int = 0

    /**
     * A FIFO queue: continueRequestFetching takes the head with removeAt(0), so requests run in
     * the order observeData adds them.
     */
    private val pendingRequests = ArrayList<BaseStartOfTripFragment.ContentType>()
    /**
     * The Boolean is true when the request was just taken from the queue and false once it has
     * been repeated. processGeneralResponse fails the trip instead of repeating it a second time.
     */
    private var currentRequest = Pair<BaseStartOfTripFragment.ContentType, Boolean>(BaseStartOfTripFragment.ContentType.NONE, false)

    private lateinit var mListener: ByodOnFragmentInteractionListener

    /**
     * Public and lateinit, so a caller must assign it before initViewModel runs, or the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var byodViewModelFactory: BelbeTorServiceViewModelFactory

    private lateinit var byodViewModel: BelbeTorServiceViewModel

    /**
     * Only showEmployeeCardDialog reads it, and only on the card-removed path, so it must be
     * assigned before that path can run.
     */
    lateinit var myCardsViewModelFactory: EmployeeCardViewModelFactory

    override fun initViews() {}

    /**
     * Each call appends all six items again and never clears the list first. A second call would
     * queue every request twice.
     */
    override fun observeData() {
        pendingRequests.add(BaseStartOfTripFragment.ContentType.TENANT_ID)
        pendingRequests.add(BaseStartOfTripFragment.ContentType.BUSINESS_UNIT)
        pendingRequests.add(BaseStartOfTripFragment.ContentType.CONFIG_STORE_GENERAL)
        pendingRequests.add(BaseStartOfTripFragment.ContentType.CONFIG_STORE_BARCODE_RULES)
        pendingRequests.add(BaseStartOfTripFragment.ContentType.CUSTOMER_EMPLOYEE_CARD)
        pendingRequests.add(BaseStartOfTripFragment.ContentType.COUPONS)

        mBinding.loadingStoreInfo.text = mContext.getString(R.string.loading_store_info)

        AppLogger.debug("StartOfTripFragment.getAuthServiceRequest")
        val format = mContext.getString(R.string.login_grant_type_refresh_token)
        // The stored refresh token is substituted into the localized grant-type format string to
        // build the request body.
        val refreshToken = String.format(format, appPrefsUtil.refreshToken)
        byodViewModel.requestAuthService(refreshToken)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener. Otherwise attaching throws, so mListener
        // is always set once onAttach returns.
        if (context is ByodOnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ByodOnFragmentInteractionListener")
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, byodViewModelFactory).get(BelbeTorServiceViewModel::class.java)
        // The factory must produce a BelbeTorServiceViewModel, or this cast throws.
        byodViewModel = viewModel as BelbeTorServiceViewModel
        // Coupon results are handled by processBusinessUnitResponse, which stores coupon summaries
        // and advances the queue.
        byodViewModel.coupons.observe(viewLifecycleOwner) { processBusinessUnitResponse(it) }
        byodViewModel.customerInformation.observe(viewLifecycleOwner) { processEmployeeCardResponse(it) }
        byodViewModel.baseState.observe(viewLifecycleOwner) { processGeneralResponse(it) }
        byodViewModel.barcodeRules.observe(viewLifecycleOwner) { processBarcodeRulesResponse(it) }
        byodViewModel.tenantId.observe(viewLifecycleOwner) {
            processTenantIdResponse(it)
        }
    }

    /**
     * On success the queue advances even when store is null; only a non-null store is persisted.
     */
    override fun processStartOfTripResponse(response: StartOfTripResult) {
        when (response.status) {
            Status.SUCCESS -> {
                val store = response.store
                AppLogger.debug("StartOfTripFragment.processStartOfTripResponse: store = $store")
                if (store != null) {
                    appPrefsUtil.persistBusinessUnit(store)
                }
                continueRequestFetching()
            }
            Status.ERROR -> {
                AppLogger.error("StartOfTripFragment.processStartOfTripResponse: error = ${response.error}")
                val httpStatusCode = response.error
                // The label is only a marker and nothing jumps to it. When handleError returns
                // true the error counts as handled and the trip is not failed here.
                would_like_to_fetch_new_access_token@ if(handleError(httpStatusCode, byodViewModel)) return
                mListener.onStartOfTripFailed()
            }
            else -> {

            }
        }
    }

    /**
     * On success the base class applies the config before the queue advances. Any status other
     * than success or error goes only to the base class and does not advance the queue.
     */
    override fun processConfigServiceResponse(response: resource.Resource) {
        when (response.status) {
            Status.SUCCESS -> {
                super.processConfigServiceResponse(response)
                continueRequestFetching()
            }
            Status.ERROR -> {

                val httpStatusCode = response.error
                would_like_to_fetch_new_access_token@ if(handleError(httpStatusCode, byodViewModel)) return
                // The configured repetition count is read when the error arrives, so it must hold
                // a Number or the cast throws.
                val maxRepetitionsCount = (ConfigValue.get(DownloadAutomaticRepetitionsSetting.INSTANCE) as Number).toInt()
                // Only service-unavailable errors are repeated. For example, with a setting of 1,
                // the first fetch sets the counter to 1, the first error refetches and sets it to
                // 2, and the next error fails because 2 <= 1 is false.
                if (HttpErrors.isServiceUnavailable(response.error!!) && configStoreGeneralRetryCount <= maxRepetitionsCount) {
                    AppLogger.debug("StartOfTripFragment.processConfigServiceResponse: error=${response.error}")
                    AppLogger.debug("StartOfTripFragment.processConfigServiceResponse: trying to repeat")
                    fetchConfigStoreGeneral()
                } else {
                    AppLogger.error("StartOfTripFragment.processConfigServiceResponse: error=${response.error}")
                    mListener.onStartOfTripFailed()
                }
            }
            else -> {
                super.processConfigServiceResponse(response)
            }
        }
    }

    /**
     * handleError's result is ignored here, and the base implementation runs for every status,
     * errors included.
     */
    override fun processGetCustomerInfoResponse(response: TripStatus) {
        would_like_to_fetch_new_access_token@ when (response.status) {
            Status.ERROR -> {
                val httpStatusCode = response.error
                handleError(httpStatusCode, byodViewModel)
            }
            else -> {}
        }
        super.processGetCustomerInfoResponse(response)
    }

    // fetch requests

    private fun continueRequestFetching(cancelled: Boolean = false) {
        val request: BaseStartOfTripFragment.ContentType
        if (cancelled) {
            // repeat the current request once more
            request = currentRequest.first
            currentRequest = Pair(request, false)
            AppLogger.debug("StartOfTripFragment.repeatCurrentRequestFetching: request = ${request.name}")
        } else {
            if(pendingRequests.isEmpty()) {
                mListener.onStartOfTripCompleted()
                return
            }

            request = pendingRequests.removeAt(0)
            currentRequest = Pair(request, true)
            AppLogger.debug("StartOfTripFragment.continueRequestFetching: request = ${request.name}")
        }

        when (request) {
            BaseStartOfTripFragment.ContentType.TENANT_ID -> fetchTenantId()
            BaseStartOfTripFragment.ContentType.BUSINESS_UNIT -> fetchBusinessUnit()
            BaseStartOfTripFragment.ContentType.CONFIG_STORE_GENERAL -> fetchConfigStoreGeneral()
            BaseStartOfTripFragment.ContentType.CONFIG_STORE_BARCODE_RULES -> fetchConfigStoreBarcodeRules()
            BaseStartOfTripFragment.ContentType.CUSTOMER_EMPLOYEE_CARD -> fetchCustomerEmployeeCard()
            BaseStartOfTripFragment.ContentType.COUPONS -> fetchCoupons()
            else -> {
                AppLogger.log("WARNING", "StartOfTripFragment.continueRequestFetching: Skipped Unexpected Request = ${request.name}!!!")
            }
        }
    }

    private fun fetchTenantId() {
        byodViewModel.loadTenantId(appPrefsUtil.selectedStoreId)
    }

    /**
     * The request map carries the selected store and the authorization header, read from
     * preferences at the moment of the call.
     */
    private fun fetchBusinessUnit() {
        val map = HashMap<String, Any?>()
        map["storeId"] = appPrefsUtil.selectedStoreId
        map["credentials"] = appPrefsUtil.getAuthorizationHeader()
        viewModel.startTrip(map)
    }

    private fun fetchConfigStoreGeneral() {
        // Stored store config is cleared before each fetch, repeats included, so a failed fetch
        // leaves no config from an earlier attempt.
        appPrefsUtil.resetStoreConfig()
        viewModel.fetchConfiguration()
        configStoreGeneralRetryCount += 1
    }

    private fun fetchConfigStoreBarcodeRules() {
        byodViewModel.loadBarcodeRules()
        barcodeRulesRetryCount += 1
    }

    private fun fetchCustomerEmployeeCard() {
        val employeeCardNumber = appPrefsUtil.transactionExtraInfo.digitalEmployeeCardNumber
        // With no card number saved, the step is skipped without a network call and the queue
        // moves straight on to coupons.
        if (TextUtils.isEmpty(employeeCardNumber)) {
            continueRequestFetching()
        } else {
            val params = CustomerInformationParams()
            params.digitalEmployeeCardNumber = employeeCardNumber
            byodViewModel.loadCustomerInformation(params)
        }
    }

    private fun fetchCoupons() {
        val params = CouponMapper.couponRequestFor(appPrefsUtil)

        byodViewModel.loadCoupons(params)
    }

    // response handling

    private fun processTenantIdResponse(response: Resource2) {
        when (response.status) {
            Status.SUCCESS -> {
                val tenantIdResponse = response.data
                AppLogger.debug("StartOfTripFragment.processTenantIdResponse: tenantIdResponse = ${tenantIdResponse}")

                // A success without data fails the trip. A null tenantId inside the data is
                // applied as an empty string.
                if(tenantIdResponse != null) {
                    val tenantId = tenantIdResponse.tenantId
                    StoreConfigHelper.applyTenantWithCurrentStore(appPrefsUtil, tenantId.orEmpty())
                } else {
                    mListener.onStartOfTripFailed()
                    return
                }

                continueRequestFetching()
            }
            Status.ERROR -> {
                // the view model will try to handle this one if possible
                val httpStatusCode = response.error
                // Only a tenant-id error that handleError does not handle fails the trip. A
                // handled error returns and leaves the queue waiting.
                would_like_to_fetch_new_access_token@ if(handleError(httpStatusCode, byodViewModel)) return
                AppLogger.info("StartOfTripFragment.processTenantIdResponse: error = ${response.error}")

                mListener.onStartOfTripFailed()
            }
            else -> {

            }
        }
    }

    private fun processBusinessUnitResponse(response: Resource?) {
        if (response == null)
            return

        when (response.status) {
            Status.SUCCESS -> {
                // Summaries are written only when at least one exists. If no transaction is
                // current, a new header is created and saved.
                val couponSummaries = CouponMapper.couponSummaries(response.data)
                if (couponSummaries.isNotEmpty()) {
                    val transaction = appPrefsUtil.currentTransaction ?: PceTransactionHeaderFactory.create(
                            mContext, null)

                    transaction.couponSummaryList = couponSummaries
                    appPrefsUtil.saveCurrentTransaction(transaction)
                }
            }
            Status.ERROR -> {
                // the view model will try to handle this
                val httpStatusCode = response.error
                // An error handleError does not handle falls through to continueRequestFetching,
                // so failing to load coupons does not stop the trip.
                if(handleError(httpStatusCode, byodViewModel)) return
            }
            else -> {
                // Statuses other than success and error return here without advancing the queue.
                return
            }
        }

        continueRequestFetching()
    }

    private fun processBarcodeRulesResponse(response: BarcodeRulesResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                val data = response.data
                val source = data?.toString()

                AppLogger.debug("StartOfTripFragment.handleConfigStoreBarcodeRulesResponse: response=${response.data}")

                // Service rules are saved only when the analyzer accepts them. Missing or rejected
                // rules fall back to the bundled assets, and the queue advances in both cases.
                if (source != null && BarcodeAnalyzerSetup.initializeFromServiceConfig(source)) {
                    appPrefsUtil.saveBarcodeRules(source)
                } else {
                    BarcodeAnalyzerSetup.initializeFromAssets(requireContext())
                }

                continueRequestFetching()
            }
            Status.ERROR -> {
                val httpStatusCode = response.error
                would_like_to_fetch_new_access_token@ if(handleError(httpStatusCode, byodViewModel)) return

                val maxRepetitionsCount = (ConfigValue.get(DownloadAutomaticRepetitionsSetting.INSTANCE) as Number).toInt()
                // The same repetition rule as the general config applies, with its own counter. A
                // limit of 0 still allows one repeat, because the counter is 1 after the first
                // fetch.
                if (HttpErrors.isServiceUnavailable(response.error) && barcodeRulesRetryCount <= maxRepetitionsCount) {
                    AppLogger.debug("StartOfTripFragment.handleConfigStoreBarcodeRulesResponse: error=${response.error}")
                    AppLogger.debug("StartOfTripFragment.handleConfigStoreBarcodeRulesResponse: trying to repeat")
                    fetchConfigStoreBarcodeRules()
                } else {
                    AppLogger.error("StartOfTripFragment.handleConfigStoreBarcodeRulesResponse: error=${response.error}")
                    mListener.onStartOfTripFailed()
                }
            }
            else -> {}
        }

    }

    private fun processGeneralResponse(response: ScheduleEvent?) {
        if (response == null)
            return

        when(response.status) {
            Status.SUCCESS -> {
                mListener.onScheduleEventLoaded(response)

                // A success while a request is in flight repeats that request once. Example:
                // (CONFIG_STORE_GENERAL, true) is refetched as (CONFIG_STORE_GENERAL, false), and
                // the next success in that state fails the trip.
                if (currentRequest.first != BaseStartOfTripFragment.ContentType.NONE &&
                    !currentRequest.second) {
                    mListener.onStartOfTripFailed()
                } else {
                    when (currentRequest.first) {
                        // While the employee-card step is current, the request is not repeated;
                        // the temporary-removal warning is shown, and dismissing it advances the
                        // queue.
                        BaseStartOfTripFragment.ContentType.CUSTOMER_EMPLOYEE_CARD -> showEmployeeCardDialog(false, false)
                        BaseStartOfTripFragment.ContentType.NONE -> continueRequestFetching()
                        else -> retryCurrentRequest()
                    }
                }
            }
            Status.ERROR -> {
                // This is true only while TENANT_ID is still at the head of the queue, that is,
                // before any content request has been taken.
                val wasScheduleEventRequestPending = (pendingRequests.firstOrNull() == BaseStartOfTripFragment.ContentType.TENANT_ID)

                val error = response.error
                // Connection, timeout and unknown-host failures are passed on with repetitions
                // turned off; every other error allows them.
                val performRepetitions =
                    (error !is ConnectException &&
                    error !is SocketTimeoutException &&
                    error !is UnknownHostException)


                // The listener decides how to handle the error. A handled error navigates back;
                // any other error fails the trip.
                val wasHandled = mListener.handleScheduleEventError(response, true, wasScheduleEventRequestPending, performRepetitions)
                if (wasHandled) {
                    navigateBack()
                } else {
                    mListener.onStartOfTripFailed()
                }
            }
            else ->{}
        }
    }

    private fun retryCurrentRequest() {
        continueRequestFetching(true)
    }

    private fun processEmployeeCardResponse(response: ResultState?) {
        if (response == null)
            return

        // Outcome flags for the dialog. A successful response with state NONE, CANCELED, INACTIVE
        // or REVERTED leaves removed true, which removes the card. ACTIVE sets authorized and
        // continues. Any other state, a null or unsuccessful body, or an error handleError does
        // not handle leaves both false and shows the temporary-removal warning.
        var authorized = false
        var removed = false
        when (response.status) {
            Status.SUCCESS -> {
                val data = response.data

                if (data != null && data.successful) {
                    removed = true
                    val employeeCardState = EmployeeCardState.fromCode(data.employeeCardState)
                    when (employeeCardState) {
                        EmployeeCardState.NONE,
                        EmployeeCardState.CANCELED,
                        EmployeeCardState.INACTIVE,
                        EmployeeCardState.REVERTED -> {
                        }
                        EmployeeCardState.ACTIVE -> {
                            authorized = true
                            removed = false
                        }
                        else -> {
                            removed = false
                        }
                    }
                }
            }
            Status.ERROR -> {
                // the view model will try to handle this
                val httpStatusCode = response.error
                if(handleError(httpStatusCode, byodViewModel)) return

            }
            else -> return
        }

        showEmployeeCardDialog(authorized, removed)
    }

    // dialogs

    private fun showEmployeeCardDialog(isActive: Boolean, isRemoved: Boolean) {
        // Preferences are updated before branching, so the card's active state is stored on every
        // path, including removal.
        appPrefsUtil.updateEmployeeCardState(isActive, true)
        appPrefsUtil.setEmployeeCardActive(isActive)

        val header: String
        val message: String

        // On removal the card is cancelled through EmployeeCardViewModel and deleted from local
        // preferences before the warning is shown.
        if (isRemoved) {
            val cardNumber = appPrefsUtil.transactionExtraInfo.digitalEmployeeCardNumber
            val employCardViewModel = ViewModelProvider(this,
                myCardsViewModelFactory)[EmployeeCardViewModel::class.java]

            employCardViewModel.cancelEmployeeCard(cardNumber)
            appPrefsUtil.removeEmployeeCard()

            header = mContext.getString(R.string.warn_dialog_start_ofTrip_employee_card_removed_header)
            message = mContext.getString(R.string.warn_dialog_start_ofTrip_employee_card_removed_message)
        } else if (isActive) {
            // An active card shows no dialog and goes straight to the next request.
            continueRequestFetching()
            return
        } else {
            header = mContext.getString(R.string.warn_dialog_start_ofTrip_employee_card_temporary_removed_header)
            message = mContext.getString(R.string.warn_dialog_start_ofTrip_employee_card_temporary_removed_message)
        }

        showWarningDialog(header, message)
    }

    private fun showWarningDialog(title: String, msg: String) {
        val dialog = DialogManager
            .showSingleButtonDialogText(activity,
                title,
                msg,
                mContext.getString(R.string.ok),
                View.OnClickListener  { continueRequestFetching() },
                false,
                true)

        // The dialog cannot be cancelled, so only its OK button calls continueRequestFetching and
        // lets the queue move on.
        dialog.setCancelable(false)
        dialog.show()
    }

    companion object {

        /**
         * Returns a fragment with both public factories unset; they must be assigned before
         * initViewModel runs.
         */
        fun newInstance(): StartOfTripFragment {
            return StartOfTripFragment()
        }
    }
}
