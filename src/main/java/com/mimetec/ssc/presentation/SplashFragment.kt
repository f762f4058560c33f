/*
 * Runs the launch screen's start-up sequence: it fetches the global config, acts on the update
 * level it reports, renews authorization when needed, checks whether a saved shopping transaction
 * needs recovery, and finally hands three flags to the attached ByodOnFragmentInteractionListener.
 * Control runs from onViewCreated (in debug builds by way of a permission request and
 * onRequestPermissionsResult) into requestGlobalConfig, then handleGlobalConfigResponse, then
 * continueAfterGlobalConfig. From there it goes either to an auth request answered in
 * handleAuthResponse or straight to continueToMain, which may call checkTransactionRecovery before
 * calling handleFlowState. The fields accessDenied, recoveryRequested and unconditionalRecovery
 * are filled along this path and read only in continueToMain. The flow starts only if
 * setLaunchVisible(true) was called before the view is created, because viewModel is assigned only
 * in that case.
 */
package com.mimetec.ssc.presentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import ch.coop.passabene.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mimetec.ssc.domain.models.configservice.GlobalConfigServiceType
import com.mimetec.ssc.domain.models.global_config.RequiredUpdateLevel
import com.mimetec.ssc.domain.models.payment.StepPaymentTransaction
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.features.dialog_manager.DialogManager
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppStoreHelper
import com.mimetec.ssc.presentation.util.ByodOnFragmentInteractionListener
import app.base.fragment.BaseFragment
import app.base.fragment.CustomerInformationViewModel
import app.base.fragment.CustomerInformationViewModelFactory
import app.build.AppBuildUtils
import app.analytics.AnalyticsTracker
import app.config2.ConditionalRecoveryTimeoutSetting
import app.config2.ConfigValue
import app.config2.UnconditionalRecoveryTimeoutSetting
import app.globalconfig.GlobalConfigViewModel
import app.globalconfig.GlobalConfigViewModelFactory
import schedule.ScheduleEvent
import app.inject.InjectorHolder
import dagger.android.support.AndroidSupportInjection
import params.CoopServicesParams
import deviceinfo.DeviceInfoHolder
import org.threeten.bp.OffsetDateTime
import resource.Resource
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class SplashFragment : BaseFragment() {
    @BindView(R.id.launch_view)
    lateinit var launchView: ImageView
    /**
     * Tri-state: null leaves the launch image as the layout defines it, true shows it and also
     * starts the whole config flow in onViewCreated, and false hides it so that nothing here is
     * ever requested.
     */
    private var launchVisible: Boolean? = null
	@Inject
    lateinit var viewModelFactory: GlobalConfigViewModelFactory
    /**
     * A public nullable field, so field injection can set it; it is force-unwrapped in
     * onCreateView, which is why both inject calls there run before that line.
     */
    @JvmField
	@Inject
    var mainViewModelFactory: CustomerInformationViewModelFactory? = null
    private var interactionListener: ByodOnFragmentInteractionListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned only in onViewCreated when launchVisible is true; requestGlobalConfig and
     * continueAfterGlobalConfig read it, so they must never run on any other path or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GlobalConfigViewModel
    private lateinit var mainViewModel: CustomerInformationViewModel

    // set when the auth service answered with HTTP 403
    private var accessDenied = false

    // flag whether to request a transaction data recovery for a given timespan(CONDITIONAL_RECOVERY_TIME_OUT)
    private var recoveryRequested = false

    // flag whether to request a transaction data recovery for a given timespan(UNCONDITIONAL_RECOVERY_TIME_OUT)
    private var unconditionalRecovery = false

    /**
     * Fails fast with IllegalArgumentException unless the context implements
     * ByodOnFragmentInteractionListener, so every later interactionListener call can reach a host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ByodOnFragmentInteractionListener) {
            interactionListener = context
        } else {
            throw IllegalArgumentException(
                context.javaClass.simpleName
                        + " needs to initialize ByodOnFragmentInteractionListener"
            )
        }
    }

    override fun onAttachContext(context: Context) {
        // bypass, see onAttach(Context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        InjectorHolder.inject(this)
        AndroidSupportInjection.inject(this)
        val view = inflater.inflate(R.layout.fragment_splash, container, false)
        // The returned Unbinder is kept so that onDestroyView can release the bound launchView
        // when the view goes away.
        unbinder = ButterKnife.bind(this, view)
        val activity = requireActivity()

        // scoped to the activity
        mainViewModel = ViewModelProvider(activity, mainViewModelFactory!!)
            .get(CustomerInformationViewModel::class.java)
        // The value set through setLaunchVisible is applied here, so it must be set before the
        // view is created for it to take effect.
        if (launchVisible != null) {
            if (launchVisible!!) {
                launchView.visibility = View.VISIBLE
            } else {
                launchView.visibility = View.GONE
            }
        }
		
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    /**
     * Finishes the hosting activity whenever it is still attached, so pressing back on the splash
     * screen closes the activity instead of going back within it.
     */
    override fun onBackPressed(): Boolean {
        val activity: Activity? = activity
        if (activity != null) {
            activity.finish()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so responses that arrive after
        // onDestroyView are not delivered to the handlers below.
        if (launchVisible == true) {
            viewModel = ViewModelProvider(
                this,
                viewModelFactory
            )[GlobalConfigViewModel::class.java]
            viewModel.config.observe(viewLifecycleOwner) { resource: Resource ->
                handleGlobalConfigResponse(
                    resource
                )
            }
            viewModel.baseState.observe(viewLifecycleOwner) { event: ScheduleEvent ->
                handleAuthResponse(
                    event
                )
            }
            AppLogger.applyLogEnabled(true)
            // Debug builds first ask for storage permission and continue in
            // onRequestPermissionsResult; release builds skip that step and fetch the config at
            // once.
            if (AppBuildUtils.isDebug()) {
                AppLogger.setLogLevel("VERBOSE,DEBUG,INFO,WARNING,ERROR")
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), PERMISSIONS_REQUEST
                )
            } else {
                AppLogger.setLogLevel("INFO,WARNING,ERROR")

                // direct call
                requestGlobalConfig()
            }
        }
       
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // grantResults is never read, so the flow goes on whether permission was granted or
        // denied. The pending flag is cleared before the dialog opens, so the environment choice
        // is offered only once, and the dialog's own selection then triggers the config fetch.
        if (requestCode == PERMISSIONS_REQUEST) {

            // continuation after read/write permission
            if (appPrefsUtil.isEnvironmentPending) {
                appPrefsUtil.setEnvironmentPending(false)
                showEnvironmentDialog()
            } else {
                requestGlobalConfig()
            }
        }
    }

    /**
     * Customer information is requested at most once per activity-scoped view model, because
     * isEnabled is cleared right after the call. Without a refresh token the recovery check is
     * skipped and the recovery flags keep their current values, which start out false.
     */
    private fun continueToMain() {
        if (mainViewModel.isEnabled) {
            mainViewModel.requestCustomerInformation(appContext())
            mainViewModel.isEnabled = false
        }
        if (appPrefsUtil.hasRefreshToken()) {
            checkTransactionRecovery()
        }
        interactionListener?.handleFlowState(
            accessDenied, recoveryRequested,
            unconditionalRecovery
        )
    }

    /**
     * There are three outcomes. A valid access token continues at once; an expired access token
     * with a valid refresh token sends an auth request and returns, so handleAuthResponse
     * continues the flow later through the baseState observer; if neither token is valid, the flow
     * continues as logged out.
     */
    private fun continueAfterGlobalConfig() {
        var exitLog: String
        if (appPrefsUtil.isAccessTokenValid) {
            exitLog =
                "SplashFragment.continueAfterGlobalConfig: Access token is valid. AuthService call is not required."
        } else {
            if (appPrefsUtil.isRefreshTokenValid) {
                AppLogger.info("SplashFragment.continueAfterGlobalConfig: Access token is not valid. Trying to get new data form AuthService")
                // The refresh token is inserted into the grant-type string resource, and the
                // result is sent as the auth request body.
                val formattedToken = String.format(
                    appContext().getString(R.string.login_grant_type_refresh_token),
                    appPrefsUtil.refreshToken
                )
                viewModel.requestAuthService(formattedToken)
                return
            } else {
                exitLog =
                    "SplashFragment.continueAfterGlobalConfig: User is not logged in - authorization data expired"
            }
        }
        AppLogger.info(exitLog)

        // continue directly, if no auth was performed
        continueToMain()
    }

    // opens the app's store page and closes the activity
    private fun openStore() {
        // On Huawei devices that have the alternative store installed, that store's page for this
        // package is opened; every other case uses the default store intent. The activity is then
        // finished, so the splash flow does not continue.
        appContext().startActivity(
            if (DeviceInfoHolder.isHuawei() && AppStoreHelper.getInstance(requireContext()).isAlternativeStoreInstalled()) {
                AppStoreHelper.getInstance(appContext()).getAlternativeStoreIntent(appContext().packageName)
            } else {
                AppStoreHelper.getInstance(appContext()).getStoreIntent(appContext().packageName)
            }
        )
        activity?.finish()
    }

    /**
     * Shown only after the permission step and only while an environment change is pending. Each
     * label maps to a base URL, an unknown label keeps the current base URL, and the config is
     * then fetched again against the URL that was saved.
     */
    private fun showEnvironmentDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Select environment")
        val arrayAdapter = arrayOf<CharSequence>(
            ENV_SHOP,
            ENV_SHOP_TEST,
            ENV_SHOP_SCHULUNG,
            ENV_VENDOR_TEST,
            ENV_VENDOR_POS
        )
        builder.setItems(arrayAdapter) { dialog: DialogInterface?, selectionId: Int ->
            val selectedEnv = arrayAdapter[selectionId]
            val newServerUrl: String?
            newServerUrl = if (selectedEnv == ENV_SHOP) {
                "https://app.retail.example/"
            } else if (selectedEnv == ENV_SHOP_TEST) {
                "https://app-test.retail.example/"
            } else if (selectedEnv == ENV_SHOP_SCHULUNG) {
                "https://app-schul.retail.example/"
            } else if (selectedEnv == ENV_VENDOR_TEST) {
                "http://10.7.19.86:8080/"
            } else if (selectedEnv == ENV_VENDOR_POS) {
                "http://10.7.19.86:8081/"
            } else {
                appPrefsUtil.baseUrl
            }
            appPrefsUtil.setBaseUrl(newServerUrl)
            requestGlobalConfig()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun requestGlobalConfig() {
        AppLogger.info("GlobalConfig: Start call")
        // The response arrives through the viewModel.config observer in
        // handleGlobalConfigResponse, not as a return value.
        viewModel.fetchGlobalConfig(
            CoopServicesParams(
                "COO-ssc-byod",
                "4.29.7",
                "parameter/global.properties"
            )
        )
    }

    /**
     * Every path must lead exactly once to continueAfterGlobalConfig, openStore or a dialog whose
     * button does so; the early returns below stop the final call from running a second time.
     */
    private fun handleGlobalConfigResponse(response: Resource) {
        when (response.status) {
            Status.SUCCESS -> {

                AppLogger.info("GlobalConfig: success-response=" + if (response.data != null) response.data.toString() else "null")
                val body = response.data
                // When a body is present, the value of the update-level when is stored here. For
                // NO, continueAfterGlobalConfig runs inside the when, and its Unit value is
                // non-null, so the early return below prevents a second call. A null body makes
                // dialogResult null and falls through to the final continue.
                val dialogResult = if (body != null) {
                    appPrefsUtil.setGlobalConfigCallFailed(false)
                    // handle required update level response
                    val requiredupdateLevel: RequiredUpdateLevel
                    if (body.has(KEY_SDK_VERSION)) {
                        val enumValue = body[KEY_SDK_VERSION].asString
                        // A key that is missing means NO; a value that matches no
                        // RequiredUpdateLevel constant makes valueOf throw
                        // IllegalArgumentException.
                        requiredupdateLevel = RequiredUpdateLevel.valueOf(enumValue)
                    } else {
                        requiredupdateLevel = RequiredUpdateLevel.NO
                    }

                    // add all passed config-values to the singleton ConfigValue
                    for (item in GlobalConfigServiceType.values()) {
                        // Only keys present in the body are written into ConfigValue; for absent
                        // keys, setGlobalValue is not called.
                        if (body.has(item.typeName)) {
                            ConfigValue.setGlobalValue(item, body[item.typeName])
                        }
                    }
                    when (requiredupdateLevel) {

                        RequiredUpdateLevel.NO -> {
                            continueAfterGlobalConfig()
                        }
                        // This dialog offers both choices: one opens the store and ends the
                        // activity, the other continues as if no update were required.
                        RequiredUpdateLevel.RECOMMENDED -> {

                            // confirming opens the store page, dismissing continues
                            DialogManager.showTwoButtonDialogText(
                                requireActivity(),
                                appContext().getString(R.string.warn_dialog_update_recommended_header),
                                appContext().getString(R.string.warn_dialog_update_recommended_message),
                                appContext().getString(R.string.warn_dialog_update_recommended_positive_button),
                                appContext().getString(R.string.warn_dialog_update_recommended_negative_button),
                                { v: View? ->
                                    openStore()
                                }, { v: View? ->
                                    continueAfterGlobalConfig()
                                }, true, true
                            )
                        }
                        // The only button opens the store, and no branch here reaches
                        // continueAfterGlobalConfig, so the app cannot be used until it is
                        // updated.
                        RequiredUpdateLevel.MANDATORY -> {

                            // confirming opens the store page
                            DialogManager.showSingleButtonDialogText(
                                requireActivity(),
                                appContext().getString(R.string.warn_dialog_update_mandatory_header),
                                appContext().getString(R.string.warn_dialog_update_mandatory_message),
                                appContext().getString(R.string.warn_dialog_update_mandatory_positive_button),
                                { v: View? ->
                                    openStore()
                                }, true, true
                            )
                        }

                    }
                } else {
                    null
                }
                // without a config body the flow continues directly
                if (dialogResult != null) {
                    return
                }
            }
            Status.ERROR -> {

                AppLogger.error("GlobalConfig: error-response=" + (response.error?.message ?: "unknown"))
                // Connection, unknown-host and timeout errors set the failed flag and fall through
                // to the continue at the end, so start-up goes on without a dialog. Any other
                // error clears the flag and shows a dialog whose button continues, and the return
                // stops the flow from continuing twice.
                if (response.error is ConnectException || response.error is UnknownHostException || response.error is SocketTimeoutException) {
                    appPrefsUtil.setGlobalConfigCallFailed(true)
                } else {
                    appPrefsUtil.setGlobalConfigCallFailed(false)

                    // show a dialog in case the global config request failed
                    DialogManager.showSingleButtonDialogText(
                        requireActivity(),
                        appContext().getString(R.string.warn_dialog_technical_problems_header),
                        appContext().getString(R.string.warn_dialog_technical_problems_message),
                        appContext().getString(R.string.warn_dialog_drop_payment_not_possible_positive_button),
                        { v: View? ->
                            continueAfterGlobalConfig()
                        }, true, false
                    )
                    return
                }
            }
            else -> {
                return
            }
        }
        continueAfterGlobalConfig()
    }

    /**
     * Both SUCCESS and ERROR reach continueToMain once; other statuses return and wait for the
     * next emission of baseState.
     */
    private fun handleAuthResponse(event: ScheduleEvent) {
        when (event.status) {
            Status.SUCCESS -> {
                AppLogger.info("AuthService: success-response =" + if (event.data != null) event.data.toString() else null)
                if (event.data != null) {
                    appPrefsUtil.setUserData(event.data)
                }
            }
            Status.ERROR -> {
                AppLogger.error("AuthService: error-response =" + if (event.data != null) event.data.toString() else null)
                // accessDenied is set only when the error message equals "HTTP 403 " exactly,
                // trailing space included; any other message leaves it false.
                if (event.error != null && event.error.message == "HTTP 403 ") {
                    accessDenied = true
                }
                // Auth failure is reported to the host as onAuthResult(false) before the flow
                // continues, and that is the same report the recovery check sends.
                if (interactionListener != null) {
                    interactionListener!!.onAuthResult(false)
                }
                // on error tracking
                AnalyticsTracker.trackLoginFailure()
            }
            else -> {
                return
            }
        }
        continueToMain()
    }

    /*
    check by the age of the saved transaction data
     potential outcomes
       a) recovery requested
       b) unconditional recovery requested
       c) request nullifyShoppingSession
     */
    private fun checkTransactionRecovery() {
        // check saved transactionId for validity
        if (appPrefsUtil.isShoppingTripActive) {
            // An empty stored string skips parsing and gives null, and a JSON object without
            // selfScanningTransactionId also gives null; text that is not a JSON object makes
            // parsing throw here.
            val transactionId = appPrefsUtil.getSelfScanningTransaction().takeIf { it.isNotEmpty() }
                ?.let { JsonParser.parseString(it).asJsonObject.get("selfScanningTransactionId")?.asString }
            if (transactionId != null && transactionId.length != 0) {
                // check last known action timestamp
                val lastUserAction = appPrefsUtil.lastActionTimestamp
                val time2 = OffsetDateTime.now().toEpochSecond()
                // The timestamp is compared with the current time in epoch seconds. Say the
                // conditional timeout is 600 and the unconditional one is 300: a difference of 900
                // reports onAuthResult(false), 200 sets both flags, and 450 sets only
                // recoveryRequested. The conditional limit is checked first, so it takes priority
                // over the unconditional one.
                val difference = time2 - lastUserAction
                AppLogger.debug("Time since last known timestamp of transaction data: " + difference + "s")

                // time since last known timestamp of transaction data > CONDITIONAL_RECOVERY_TIME_OUT
                if (difference > ConfigValue.get(ConditionalRecoveryTimeoutSetting.INSTANCE)) {
                    AppLogger.debug("Time since last known timestamp of transaction data > CONDITIONAL_RECOVERY_TIME_OUT, performing nullifyShoppingSession")
                    if (interactionListener != null) {
                        interactionListener!!.onAuthResult(false)
                    }
                } else if (difference <= ConfigValue.get(UnconditionalRecoveryTimeoutSetting.INSTANCE)) {
                    AppLogger.debug("Time since last known timestamp of transaction data <= UNCONDITIONAL_RECOVERY_TIME_OUT")
                    recoveryRequested = true
                    unconditionalRecovery = true

                    // An unfinished payment is moved to the step that updates its transaction id
                    // and keeps the user in the basket, to match the unconditional recovery.
                    val payTransaction = appPrefsUtil.paymentState.value
                    if (payTransaction != null) {
                        // This branch runs only when the difference is within the unconditional
                        // timeout and a payment state value exists; otherwise the payment
                        // transaction is left as it is.
                        appPrefsUtil
                            .updatePaymentTransaction(StepPaymentTransaction.STEP_UPDATE_TRANSACTION_ID_AND_STAY_IN_BASKET)
                    }
                } else {
                    recoveryRequested = true
                }
            } else {
                // An active shopping trip without a usable transaction id is handled like an
                // expired one, and the host receives onAuthResult(false).
                if (interactionListener != null) {
                    interactionListener!!.onAuthResult(false)
                }
            }
        } else {
            if (interactionListener != null) {
                interactionListener!!.onAuthResult(false)
            }
        }
    }

    /**
     * This only records the value. It works only if it is called before onCreateView and
     * onViewCreated, because a later call does not start the flow again or change the launch
     * image.
     */
    fun setLaunchVisible(launchVisible: Boolean?) {
        this.launchVisible = launchVisible
    }

    companion object {
        // global config response relevant key and values
        const val KEY_SDK_VERSION = "self-scanning-global.androidUpdateRequired"
        /**
         * These labels fill the environment dialog, and the chosen label is compared by equality
         * to pick the base URL.
         */
        const val ENV_SHOP = "SHOP"
        const val ENV_SHOP_TEST = "SHOP-TEST"
        const val ENV_SHOP_SCHULUNG = "SHOP-SCHULULNG"
        const val ENV_VENDOR_TEST = "VENDOR-TEST"
        const val ENV_VENDOR_POS = "VENDOR-POS"
        /**
         * This is the request code passed with the storage-permission request;
         * onRequestPermissionsResult ignores results that carry any other code.
         */
        private const val PERMISSIONS_REQUEST = 32323
    }
}
