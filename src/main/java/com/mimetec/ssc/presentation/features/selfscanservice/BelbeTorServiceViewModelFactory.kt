/*
 * Builds BelbeTorServiceViewModel for ViewModelProvider, keeping all nine dependencies and passing
 * each through by name.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthServiceRequest
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import config.BarcodeRulesUseCase
import config.ConfigServiceRequest
import app.template.fetch.TemplateObservableSource
import app.coop.usecase.CoopSpecificServicesUseCase
import app.bratetix.BusinessUnitBelbeTorFetcher
import trip.ArticleDependency
import trip.GetCustomerInfo

/**
 * Every dependency is a private property because it must outlive construction for create to use
 * it. Each create call builds a fresh view model that shares these same instances.
 */
class BelbeTorServiceViewModelFactory(
    private val couponsUseCase: TemplateObservableSource,
    private val customerInformationUseCase: CoopSpecificServicesUseCase,
    private val startOfTripRequest: ArticleDependency,
    private val getCustomerInfo: GetCustomerInfo,
    private val authServiceRequest: AuthServiceRequest,
    private val configServiceRequest: ConfigServiceRequest,
    private val appPrefsUtil: AppPrefsUtil,
    private val configServiceRequestForBarcodeProcessor: BarcodeRulesUseCase,
    private val tenantIdUseCase: BusinessUnitBelbeTorFetcher
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked at runtime. It holds because this branch is only taken when
     * modelClass can be assigned from BelbeTorServiceViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of BelbeTorServiceViewModel. Any other class
        // gets IllegalArgumentException.
        if (modelClass.isAssignableFrom(BelbeTorServiceViewModel::class.java)) {
            // configServiceRequestForBarcodeProcessor feeds the configBarcodeRulesUseCase
            // parameter; the names differ, but it is the same BarcodeRulesUseCase instance.
            return BelbeTorServiceViewModel(
                couponsUseCase = couponsUseCase,
                customerInformationUseCase = customerInformationUseCase,
                startOfTripRequest = startOfTripRequest,
                getCustomerInfo = getCustomerInfo,
                authServiceRequest = authServiceRequest,
                configServiceRequest = configServiceRequest,
                appPrefsUtil = appPrefsUtil,
                configBarcodeRulesUseCase = configServiceRequestForBarcodeProcessor,
                tenantIdUseCase = tenantIdUseCase
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
