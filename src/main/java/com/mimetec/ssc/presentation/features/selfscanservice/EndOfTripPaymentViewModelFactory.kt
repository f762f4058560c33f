/*
 * Creates EndOfTripPaymentViewModel for ViewModelProvider from seven stored dependencies, passing
 * each by name so the different parameter orders of this factory and the view model do not matter.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.AuthServiceRequest
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import payment.usecase.DropPaymentUseCase
import payment.usecase.PaymentInitUseCase
import payment.usecase.PaymentParamsUseCase
import payment.usecase.PaymentStatusUseCase
import trip.GetEndOfTripResponseFromSelfScanningService

class EndOfTripPaymentViewModelFactory(
    private val getEndOfTripResponseFromSelfScanningService: GetEndOfTripResponseFromSelfScanningService,
    private val paymentInitUseCase: PaymentInitUseCase,
    private val authServiceRequest: AuthServiceRequest,
    private val paymentStatusUseCase: PaymentStatusUseCase,
    private val paymentDropUseCase: DropPaymentUseCase,
    private val paymentMockUseCase: PaymentParamsUseCase,
    private val appPrefsUtil: AppPrefsUtil
) :
    ViewModelProvider.Factory {

    /**
     * The as T cast is unchecked at runtime. It holds because the branch runs only when modelClass
     * is assignable from EndOfTripPaymentViewModel, which also admits its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EndOfTripPaymentViewModel::class.java)) {
            return EndOfTripPaymentViewModel(
                getEndOfTripResponseFromSelfScanningService = getEndOfTripResponseFromSelfScanningService,
                authServiceRequest = authServiceRequest,
                appPrefsUtil = appPrefsUtil,
                paymentInitUseCase = paymentInitUseCase,
                paymentStatusUseCase = paymentStatusUseCase,
                paymentDropUseCase = paymentDropUseCase,
                paymentMockUseCase = paymentMockUseCase
            ) as T
        } else {
            // Any class not assignable from EndOfTripPaymentViewModel ends here, so asking this
            // factory for another view model fails at creation time.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
