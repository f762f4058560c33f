/*
 * Runs a startup configuration chain on the main thread: find a tenant id, load the configuration,
 * then load the barcode rules. Each public load method posts a private loader to the main looper.
 * A loader either uses local settings at once or starts a view model request, whose result comes
 * back through the LiveData observers registered in onCreate and into a process handler. Results
 * go to the host through the AuthResponseHandler captured in onAttach, and currentStep records the
 * remote call in flight so that handleError can repeat it after a delay.
 */
package com.mimetec.ssc.presentation.features.configuration

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.base.fragment.BaseFragment
import app.barcode.setup.BarcodeAnalyzerSetup
import app.config.ServiceConfigHelper
import app.config2.BaseCallTimeoutSetting
import app.config2.ConfigValue
import app.config2.EmulatorTenantIdSetting
import app.config2.TenantIdUrlSetting
import app.config2.UseLocalBarcodesSetting
import app.config2.UseLocalConfigSetting
import app.config3.ConfigViewModel
import app.config3.ConfigViewModelFactory
import app.resource3.Resource2
import app.result.Result2
import barcode.BarcodeRulesResponse
import com.mimetec.ssc.domain.vmResponse.Status
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AuthResponseHandler
import dagger.android.support.AndroidSupportInjection
import storeconfig.FullyQualifiedProperties
import java.util.Properties

class ConfigurationFragment : BaseFragment() {
    @javax.inject.Inject
    lateinit var viewModelFactory: ConfigViewModelFactory

    /**
     * Null while detached; every callback uses a safe call, so results that arrive then are
     * dropped without notice.
     */
    private var view: AuthResponseHandler? = null
    /**
     * Holds the last configuration text received, from either the sdcard path or the config
     * service path.
     */
    private var configurationJson: String? = null
    /**
     * Set only just before a remote request is started, so retryStep repeats the call that was in
     * flight; the local shortcut paths leave it unchanged.
     */
    private var currentStep = CurrentConfigStep.TENANT_ID_CALL

    private lateinit var viewModel: ConfigViewModel

    enum class CurrentConfigStep {
        TENANT_ID_CALL,
        CONFIG_CALL,
        BARCODES_CALL
    }

    /**
     * Starts true and is only ever assigned true; it is the flag passed to applyConfiguration for
     * sdcard results.
     */
    private var useConfigFile = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and so currentStep, across activity recreation.
        retainInstance = true
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so the same ConfigViewModel instance is returned for this
        // activity while it lives.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[ConfigViewModel::class.java]

        // The activity is the lifecycle owner here, so these observers live as long as the
        // activity rather than this fragment, and each one receives the latest value already held
        // when it subscribes.
        viewModel.sdcardConfigLiveDataProvider.observe(requireActivity()) { response ->
            onConfigurationResponse(response)
        }

        viewModel.configServiceLiveDataProvider.observe(requireActivity()) { response ->
            onConfigServiceResponse(response)
        }

        viewModel.businessUnitLiveDataProvider.observe(requireActivity()) { response ->
            onTenantResponse(response)
        }

        viewModel.barcodeRulesLiveDataProvider.observe(requireActivity()) { response ->
            onBarcodeRulesResponse(response)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement AuthResponseHandler leaves view null and
        // gets no callbacks.
        view = context as? AuthResponseHandler
    }

    override fun onDetach() {
        super.onDetach()
        view = null
    }

    override fun updateTexts(context: Context) {
        // Nothing to set up here
    }

    /**
     * super is not called, so no fragment state is written to the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved
    }

    /**
     * The boolean only says whether the work was queued; the load runs later on the main looper,
     * even when called from the main thread.
     */
    fun loadBarcodes(): Boolean {
        return Handler(Looper.getMainLooper()).post {
            loadBarcodesFromConfigService()
        }
    }

    fun loadConfig(): Boolean {
        return Handler(Looper.getMainLooper()).post {
            loadConfigFromConfigService()
        }
    }

    fun loadTenantId(): Boolean {
        return Handler(Looper.getMainLooper()).post {
            loadTenantIdFromWebService()
        }
    }

    /**
     * A null response or null data is only logged; unlike the service path, no retry is scheduled.
     */
    private fun applyConfigurationResponse(response: Result2?) {
        if (response != null) {
            val data = response.data
            if (data != null) {
                configurationJson = data
                view?.applyConfiguration(
                    data,
                    useConfigFile
                )
            } else {
                AppLogger.error("GetConfigurationResponse response is empty")
            }
        } else
            AppLogger.error("GetConfigurationResponse response is null")
    }

    private fun processTenantResponse(response: Resource2) {
        // Statuses other than SUCCESS and ERROR fall to the empty else branch and are ignored.
        when (response.status) {
            Status.SUCCESS -> response.data?.let {
                AppLogger.debug("ConfigurationFragment.processTenantWebServiceResponse: applying received tenant ${it.tenantId}")
                // A null tenant id is stored as an empty string.
                appPrefsUtil.setUrlTenantId(it.tenantId ?: "")

                // The URLs are rebuilt from the stored tenant before loadConfig, so the config
                // request uses the new tenant.
                ServiceConfigHelper.updateConfigUrls(
                    appPrefsUtil,
                    appPrefsUtil.urlTenantId)
                loadConfig()

            } ?: run {
                AppLogger.error("ConfigurationFragment.processTenantWebServiceResponse: GetConfigurationResponse response is empty")
                handleError()
            }

            Status.ERROR -> {
                AppLogger.error("ConfigurationFragment.processTenantWebServiceResponse: error - ${response.error}")
                handleError()
            }

            else -> { }
        }
    }

    private fun handleError() {
        // The BaseCallTimeoutSetting value is used as milliseconds; with 5000 the step is repeated
        // 5 seconds later, with no limit on the number of retries.
        val delay: Long = ConfigValue.get(BaseCallTimeoutSetting.INSTANCE).toLong()
        AppLogger.debug("ConfigurationFragment.handleError: problem with config call on step $currentStep, repeating in $delay ms")
        // The host is told about every failure, including each repeated one.
        view?.onConfigurationError()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ retryStep() }, delay)
    }

    private fun retryStep() {
        // Retries go back through the public loaders, so the local-setting checks are made again
        // each time.
        when(currentStep) {
            CurrentConfigStep.TENANT_ID_CALL -> {
                loadTenantId()
            }

            CurrentConfigStep.CONFIG_CALL -> {
                loadConfig()
            }

            CurrentConfigStep.BARCODES_CALL -> {
                loadBarcodes()
            }
        }
    }

    private fun loadBarcodesFromConfigService() {
        // Local barcode rules come from assets and completion is reported at once, with no network
        // call and no change to currentStep.
        if (ConfigValue.get(UseLocalBarcodesSetting.INSTANCE)) {
            // barcode rules provided from assets
            BarcodeAnalyzerSetup.initializeFromAssets(context)
            view?.onConfigurationLoaded()
        } else {
            // An empty base URL is only logged; handleError is not called, so the chain stops
            // here.
            if (appPrefsUtil.configServiceBaseUrl.isNotEmpty()) {
                currentStep = CurrentConfigStep.BARCODES_CALL
                viewModel.loadBarcodeRules()

            } else {
                AppLogger.error("ConfigurationFragment.loadBarcodesFromConfigService: no url provided for barcodes call")
            }
        }
    }

    private fun loadConfigFromConfigService() {
        if (ConfigValue.get(UseLocalConfigSetting.INSTANCE)) {
            // The flag handed to applyConfiguration is true here; the service path passes
            // false directly.
            useConfigFile = true
            // The file result arrives later through sdcardConfigLiveDataProvider, and the barcode
            // load below is posted without waiting for it.
            viewModel.loadSdcardConfig("belbetor-config-native.properties")

            loadBarcodes()

        } else {
            if (appPrefsUtil.configServiceBaseUrl.isNotEmpty()) {
                currentStep = CurrentConfigStep.CONFIG_CALL
                viewModel.loadConfigService()

            } else {
                AppLogger.error("ConfigurationFragment.loadConfigFromConfigService: no url provided for config call")
            }
        }
    }

    /**
     * Processing tenant id retrieval on startup:
     * - a tenant id from the setting is used if present
     * - otherwise it is requested from the tenant web service by the store id
     */
    private fun loadTenantIdFromWebService() {
        // A non-empty EmulatorTenantIdSetting value skips the tenant web service and goes straight
        // to loading the config.
        if (!ConfigValue.get(EmulatorTenantIdSetting.INSTANCE).isNullOrEmpty()) {
            appPrefsUtil.setUrlTenantId(ConfigValue.get(EmulatorTenantIdSetting.INSTANCE))
            ServiceConfigHelper.updateConfigUrls(
                appPrefsUtil,
                appPrefsUtil.urlTenantId
            )
            loadConfig()
        } else {
            if (ConfigValue.get(TenantIdUrlSetting.INSTANCE).isNotEmpty()) {
                currentStep = CurrentConfigStep.TENANT_ID_CALL

                // getting store id to proceed with tenant id retrieval
                var storeId: String? = null
                // The store id is read from the shared properties under the key StoreID; if it is
                // missing, the step is only logged and is not retried.
                val properties: Properties? = FullyQualifiedProperties.getSharedProperties()
                if (properties != null) {
                    storeId = properties["StoreID"] as String?
                }

                if (storeId.isNullOrEmpty()) {
                    AppLogger.error("ConfigurationFragment.loadTenantIdFromWebService: StoreID is not defined")
                } else {
                    viewModel.loadBusinessUnit(storeId)
                }
            } else {
                AppLogger.error("ConfigurationFragment.loadTenantIdFromWebService: no url provided for tenant webService call")
            }
        }
    }

    private fun onConfigurationResponse(configurationResponse: Result2?) {
        applyConfigurationResponse(configurationResponse)
    }

    private fun onConfigServiceResponse(response: Result2) {
        processConfigServiceResponse(response)
    }

    private fun onTenantResponse(response: Resource2) {
        processTenantResponse(response)
    }

    private fun onBarcodeRulesResponse(response: BarcodeRulesResponse) {
        processBarcodeRulesResponse(response)
    }

    private fun processBarcodeRulesResponse(response: BarcodeRulesResponse) {
        when (response.status) {
            Status.SUCCESS -> {
                // The rules text is the toString of the response data; it is saved only when
                // BarcodeAnalyzerSetup accepts it, otherwise the step is retried.
                val rulesJson = response.data?.toString()
                AppLogger.info("ConfigurationFragment.processBarcodeRulesResponse: response=${response.data}")
                // A null rulesJson skips the initializer call and goes to handleError.
                if (rulesJson != null && BarcodeAnalyzerSetup.initializeFromServiceConfig(rulesJson)) {
                    appPrefsUtil.saveBarcodeRules(rulesJson)
                    view?.onConfigurationLoaded()
                } else {
                    handleError()
                }
            }

            Status.ERROR -> {
                AppLogger.error("ConfigurationFragment.processBarcodeRulesResponse: error - ${response.error}")
                handleError()
            }

            else -> { }
        }
    }

    /**
     * Service results are passed with the flag false, and a null payload is retried, unlike the
     * sdcard path.
     */
    private fun processConfigServiceResponse(response: Result2) {
        when (response.status) {
            Status.SUCCESS -> {
                val data = response.data
                if (data != null) {
                    configurationJson = data
                    view?.applyConfiguration(
                        data,
                        false
                    )
                } else {
                    AppLogger.error("ConfigurationFragment.processConfigServiceResponse: GetConfigurationResponse response is empty")
                    handleError()
                }
            }

            Status.ERROR -> {
                AppLogger.error("ConfigurationFragment.processConfigServiceResponse: error - ${response.error}")
                handleError()
            }

            else -> { }
        }
    }

}
