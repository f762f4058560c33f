/*
 * Exposes four backend lookups to the UI as LiveData, on top of the start-of-trip behavior
 * inherited from StartOfTripViewModel, which receives five of the nine constructor arguments. Each
 * load method hands its use case an anonymous DisposableObserver plus a parameter, and turns the
 * callbacks into values on one field: a loading value when the subscription starts, a success
 * value for each emitted item, and an error value after the throwable is reported to
 * AnalyticsTracker. Every call writes to the same public field, so when loads overlap, the latest
 * callback decides what observers see.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import app.analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import auth.AuthServiceRequest
import barcode.BarcodeRulesResponse
import tenant.TenantResponse
import io.reactivex.observers.DisposableObserver
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.google.gson.JsonObject
import config.BarcodeRulesUseCase
import config.ConfigServiceRequest
import app.template.fetch.TemplateObservableSource
import app.customerinfo.CustomerInformationParams
import app.coop.usecase.CoopSpecificServicesUseCase
import app.api.dto.CouponResponse
import app.api.dto.CustomerInformationResponse
import app.resource3.Resource
import app.resource3.Resource2
import app.resource.ResultState
import template.TemplateRequest
import app.bratetix.BusinessUnitBelbeTorFetcher
import trip.ArticleDependency
import trip.GetCustomerInfo

class BelbeTorServiceViewModel(
    private val couponsUseCase: TemplateObservableSource,
    private val customerInformationUseCase: CoopSpecificServicesUseCase,
    startOfTripRequest: ArticleDependency,
    getCustomerInfo: GetCustomerInfo,
    authServiceRequest: AuthServiceRequest,
    configServiceRequest: ConfigServiceRequest,
    appPrefsUtil: AppPrefsUtil,
    private val configBarcodeRulesUseCase: BarcodeRulesUseCase,
    private val tenantIdUseCase: BusinessUnitBelbeTorFetcher
) : StartOfTripViewModel(startOfTripRequest, getCustomerInfo, authServiceRequest, configServiceRequest, appPrefsUtil) {

    /**
     * Holds the loading, success or error state for coupons; the success value wraps the
     * CouponResponse as received.
     */
    val coupons = MutableLiveData<Resource>()
    val customerInformation = MutableLiveData<ResultState>()
    val barcodeRules = MutableLiveData<BarcodeRulesResponse>()
    val tenantId = MutableLiveData<Resource2>()

    /**
     * Passes null as the use case parameter, so the rules are fetched without input; the raw
     * JsonObject is wrapped by BarcodeRulesResponse.success without any parsing here.
     */
    fun loadBarcodeRules() {
        configBarcodeRulesUseCase.execute(object : DisposableObserver<JsonObject>() {
            override fun onNext(configResponse: JsonObject) {
                this@BelbeTorServiceViewModel.barcodeRules.setValue(BarcodeRulesResponse.success(configResponse))
            }
            override fun onError(e: Throwable) {
                // The error goes to analytics before the LiveData changes, so tracking happens
                // even when nobody observes barcodeRules.
                AnalyticsTracker.trackError("get config barcode rules error", e)
                this@BelbeTorServiceViewModel.barcodeRules.setValue(BarcodeRulesResponse.error(e))
            }
            // RxJava calls onStart from onSubscribe, before any item, so observers see loading
            // first. setValue requires the main thread, so both subscription and delivery must
            // happen there.
            override fun onStart() = this@BelbeTorServiceViewModel.barcodeRules.setValue(BarcodeRulesResponse.loading())
            override fun onComplete() = Unit
        }, null)
    }

    fun loadCoupons(params: TemplateRequest) {
        couponsUseCase.execute(object : DisposableObserver<CouponResponse>() {
            override fun onNext(coupons: CouponResponse) {
                this@BelbeTorServiceViewModel.coupons.setValue(Resource.success(coupons))
            }
            override fun onError(e: Throwable) {
                AnalyticsTracker.trackError("get coupons error", e)
                this@BelbeTorServiceViewModel.coupons.setValue(Resource.error(e))
            }
            override fun onStart() = this@BelbeTorServiceViewModel.coupons.setValue(Resource.loading())
            override fun onComplete() = Unit
        }, params)
    }

    /**
     * The nullable params is forwarded untouched, and each emitted response, not only the first,
     * replaces customerInformation.
     */
    fun loadCustomerInformation(params: CustomerInformationParams?) {
        customerInformationUseCase.execute(object : DisposableObserver<CustomerInformationResponse>() {
            override fun onNext(info: CustomerInformationResponse) {
                this@BelbeTorServiceViewModel.customerInformation.setValue(ResultState.success(info))
            }
            override fun onError(e: Throwable) {
                AnalyticsTracker.trackError("get customer information error", e)
                this@BelbeTorServiceViewModel.customerInformation.setValue(ResultState.error(e))
            }
            override fun onStart() = this@BelbeTorServiceViewModel.customerInformation.setValue(ResultState.loading())
            override fun onComplete() = Unit
        }, params)
    }

    /**
     * Unlike the other loaders, this one overrides no onStart, so tenantId goes straight from its
     * previous value to success or error, with no loading state in between.
     */
    fun loadTenantId(businessUnitId: String) {
        tenantIdUseCase.execute(object : DisposableObserver<TenantResponse>() {
            override fun onNext(response: TenantResponse) {
                this@BelbeTorServiceViewModel.tenantId.setValue(Resource2.success(response))
            }
            override fun onError(e: Throwable) {
                AnalyticsTracker.trackError("get tenant id error", e)
                this@BelbeTorServiceViewModel.tenantId.setValue(Resource2.error(e))
            }
            override fun onComplete() = Unit
        }, businessUnitId)
    }
}
