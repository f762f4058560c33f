/*
 * Activity-wide view model that sends device and customer details to the customer service and
 * publishes the answer as ResultState updates: loading, then success or error. A success also
 * raises the payment-cards flag, as reset does, so screens watching getPaymentCardsUpdated reload.
 * Both streams are written with postValue, so requests may come from any thread, and observers
 * only get the read-only LiveData views.
 */
package app.base.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.dto.CustomerInformationResponse
import app.coop.usecase.CoopSpecificServicesUseCase
import app.customerinfo.CustomerInformationParams
import app.resource.ResultState
import io.reactivex.observers.DisposableObserver
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import deviceinfo.DeviceInfoHolder

/**
 * Activity-scoped: asks the customer service once per start for what it knows of the customer and this device, and
 * tells the screens when the customer's payment data may have changed.
 */
class CustomerInformationViewModel(
    private val useCase: CoopSpecificServicesUseCase,
    private val prefs: AppPrefsUtil
) : ViewModel() {

    /** Cleared by the splash screen after the first request. */
    var isEnabled = true

    /**
     * Holds the latest loading, success or error state; gs1Data reads its current value directly.
     */
    private val customerInformation = MutableLiveData<ResultState>()
    private val paymentCardsUpdated = MutableLiveData<Boolean>()

    fun getCustomerInformation(): LiveData<ResultState> = customerInformation

    fun getPaymentCardsUpdated(): LiveData<Boolean> = paymentCardsUpdated

    /** After a PIN reset: the customer is asked for again on the next start, and the screens reload the payment data. */
    fun reset() {
        isEnabled = true
        // Posted rather than set, so several posts made before the main thread runs reach
        // observers as the last value only.
        paymentCardsUpdated.postValue(true)
    }

    /** What the last answer said for the loyalty card's GS1 code; empty values until one came. */
    fun gs1Data() = customerInformation.value?.data.let { Gs1Data(it?.ralnorio18, it?.guid, it?.appID) }

    /**
     * Built even before any answer arrives: let also runs on null, which gives three null values.
     */
    class Gs1Data(val ralnorio18Value: String?, val guidValue: String?, val appIdValue: String?)

    fun requestCustomerInformation(context: Context) {
        val params = CustomerInformationParams().apply {
            ralnorioNumber = prefs.getCustomer()?.ralnorioNumber
            appName = DeviceInfoHolder.getAppName(context)
            appSprache = prefs.settingsLanguage.languageCode
            appVersion = DeviceInfoHolder.getVersion()
            deviceModel = DeviceInfoHolder.getDeviceModel()
            deviceName = DeviceInfoHolder.getDeviceName()
            deviceSprache = DeviceInfoHolder.getLanguage2()
            osName = DeviceInfoHolder.getPlatform()
            osVersion = DeviceInfoHolder.getOsVersion()
            uuid = prefs.uniqueDeviceId
            // Runs after every field above is set, so it sees their final values.
            adjustValueLengths()
        }
        /**
         * Marks the request as running before the use case starts it.
         */
        customerInformation.postValue(ResultState.loading())
        useCase.execute(object : DisposableObserver<CustomerInformationResponse>() {
            override fun onNext(data: CustomerInformationResponse) {
                customerInformation.postValue(ResultState.success(data))
                paymentCardsUpdated.postValue(true)
            }

            // A failure leaves the payment-cards flag untouched, so screens keep their current
            // payment data.
            override fun onError(e: Throwable) {
                customerInformation.postValue(ResultState.error(e))
            }

            override fun onComplete() {}
        }, params)
    }
}
