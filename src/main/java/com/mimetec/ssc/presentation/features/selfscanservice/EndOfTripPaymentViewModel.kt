/*
 * Drives the payment step at the end of a trip on top of EndOfTripViewModel: starting a payment,
 * requesting its status, dropping it, and triggering a mock payment. Each request method logs its
 * input, hands a DisposableObserver to a use case and publishes the outcome on a SingleLiveEvent,
 * except the mock call, which only logs. Init and status follow one pattern: a response with a
 * non-empty errorCode is rerouted to the observer's own onError, where HttpException failures are
 * also rebuilt through ApiResult.fromResponseBody. That gives the UI a single error path for both
 * cases. Drop results are published as they arrive, without these checks.
 */
package com.mimetec.ssc.presentation.features.selfscanservice

import app.analytics.AnalyticsTracker
import auth.AuthServiceRequest
import io.reactivex.observers.DisposableObserver
import com.mimetec.selfscanningservice.payment_service.model.DropRequest
import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest
import com.mimetec.ssc.domain.models.api_result.ApiResult
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import java.net.HttpURLConnection
import livedata.SingleLiveEvent
import paymentinit.PaymentInitData
import app.payment.model.PaymentMockRequest
import app.payment.model.PaymentStateResponse
import app.payment.model.PaymentStatusParams
import app.resource2.PaymentResource
import app.resource2.StoreResource
import payment.usecase.DropPaymentUseCase
import payment.usecase.PaymentInitUseCase
import payment.usecase.PaymentParamsUseCase
import payment.usecase.PaymentStatusUseCase
import retrofit2.HttpException
import trip.GetEndOfTripResponseFromSelfScanningService

class EndOfTripPaymentViewModel(
    getEndOfTripResponseFromSelfScanningService: GetEndOfTripResponseFromSelfScanningService,
    authServiceRequest: AuthServiceRequest,
    appPrefsUtil: AppPrefsUtil,
    private val paymentInitUseCase: PaymentInitUseCase,
    private val paymentStatusUseCase: PaymentStatusUseCase,
    private val paymentDropUseCase: DropPaymentUseCase,
    private val paymentMockUseCase: PaymentParamsUseCase
) : EndOfTripViewModel(
    getEndOfTripResponseFromSelfScanningService,
    authServiceRequest,
    appPrefsUtil
) {

    /**
     * Receives the init outcome wrapped as StoreResource, while status and drop both use
     * PaymentResource.
     */
    val paymentInitResult = SingleLiveEvent<StoreResource>()
    val paymentStatusResult = SingleLiveEvent<PaymentResource>()
    val paymentDropResult = SingleLiveEvent<PaymentResource>()

    fun performPaymentInit(request: PaymentInitRequest?) {
        AppLogger.info("EndOfTripFragmentViewModel.performPaymentInit: $request")
        paymentInitUseCase.execute(object : DisposableObserver<PaymentInitData>() {
            override fun onNext(paymentInitResponse: PaymentInitData) {
                // A response carrying an error code is reported as an error
                if (paymentInitResponse.errorCode.isNullOrEmpty()) {
                    AppLogger.info("EndOfTripFragmentViewModel.performPaymentInit: onNext = $paymentInitResponse")
                    this@EndOfTripPaymentViewModel.paymentInitResult.setValue(
                        StoreResource.success(
                            paymentInitResponse
                        )
                    )
                } else {
                    // Calls this observer's own onError rather than ending the stream, so the
                    // error is tracked and published the same way as a transport failure. Example:
                    // a null status with a non-empty errorCode yields an error carrying 403
                    // (HTTP_FORBIDDEN).
                    onError(
                        ApiResult.createError(
                            paymentInitResponse.status ?: HttpURLConnection.HTTP_FORBIDDEN,
                            paymentInitResponse.errorCode,
                            paymentInitResponse.message
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                var error = e
                AnalyticsTracker.trackError("perform payment init error", e)
                // Only HttpException is converted: its code and error body text become an
                // ApiResult error, with an empty string when there is no response or body.
                // string() consumes the body, so it can be read only once.
                error = if (error !is HttpException) error else ApiResult.fromResponseBody(
                    error.code(),
                    error.response()?.errorBody()?.string() ?: ""
                )
                AppLogger.error("EndOfTripFragmentViewModel.performPaymentInit: onError = $error")
                paymentInitResult.setValue(StoreResource.error(error))
            }

            override fun onComplete() = AppLogger.info("EndOfTripFragmentViewModel.performPaymentInit: onComplete")

        }, request)
    }

    /**
     * Only asks paymentInitUseCase to cancel; this method itself posts nothing to
     * paymentInitResult.
     */
    fun cancelPaymentInit() {
        AppLogger.info("EndOfTripFragmentViewModel.cancelPaymentInit")
        paymentInitUseCase.cancel()
    }

    fun requestPaymentStatus(paymentStatusParams: PaymentStatusParams) {
        AppLogger.info("EndOfTripFragmentViewModel.getPaymentStatusRequest: $paymentStatusParams")
        paymentStatusUseCase.execute(object : DisposableObserver<PaymentStateResponse>() {
            override fun onNext(paymentStateResponse: PaymentStateResponse) {
                // A response carrying an error code is reported as an error
                if (paymentStateResponse.errorCode.isNullOrEmpty()) {
                    AppLogger.info("EndOfTripFragmentViewModel.getPaymentStatusRequest: onNext = $paymentStateResponse")
                    this@EndOfTripPaymentViewModel.paymentStatusResult.setValue(
                        PaymentResource.success(
                            paymentStateResponse
                        )
                    )
                } else {
                    // Same rerouting as in performPaymentInit, but a missing status defaults to
                    // 409 (HTTP_CONFLICT) instead of 403.
                    onError(
                        ApiResult.createError(
                            paymentStateResponse.status ?: HttpURLConnection.HTTP_CONFLICT,
                            paymentStateResponse.errorCode,
                            paymentStateResponse.message
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                var error = e
                AnalyticsTracker.trackError("get payment status request error", e)
                // Same HttpException conversion as in performPaymentInit, written as an if
                // statement instead of an expression.
                if (error is HttpException) {
                    error = ApiResult.fromResponseBody(
                        error.code(),
                        error.response()?.errorBody()?.string() ?: ""
                    )
                }
                AppLogger.error("EndOfTripFragmentViewModel.getPaymentStatusRequest: onError = $error")
                paymentStatusResult.setValue(PaymentResource.error(error))
            }

            override fun onComplete() = AppLogger.info("EndOfTripFragmentViewModel.getPaymentStatusRequest: onComplete")

        }, paymentStatusParams)
    }

    /**
     * Unlike init and status, any response is published as success without checking errorCode.
     * Errors reach paymentDropResult unconverted, so an HttpException stays as it was thrown.
     */
    fun requestPaymentDrop(request: DropRequest?) {
        AppLogger.info("EndOfTripFragmentViewModel.getPaymentDropRequest: $request")
        paymentDropUseCase.execute(
            object : DisposableObserver<PaymentStateResponse>() {
                override fun onNext(jsonObject: PaymentStateResponse) {
                    AppLogger.info("EndOfTripFragmentViewModel.getPaymentDropRequest: onNext = $jsonObject")
                    paymentDropResult.setValue(PaymentResource.success(jsonObject))
                }

                override fun onError(e: Throwable) {
                    AnalyticsTracker.trackError("get payment drop request error", e)
                    AppLogger.error("EndOfTripFragmentViewModel.getPaymentDropRequest: onError = $e")
                    paymentDropResult.setValue(PaymentResource.error(e))
                }

                override fun onComplete() = Unit

            }, request
        )
    }

    fun mockPayment(paymentMockRequest: PaymentMockRequest) {
        AppLogger.info("EndOfTripFragmentViewModel.mockPayment: $paymentMockRequest")
        // The callback receives the request only for logging, and the view model publishes no
        // result for mock payments.
        paymentMockUseCase.execute(MockPaymentCallback(paymentMockRequest), paymentMockRequest)
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the view model and can only
     * log. Each item logs the request, not the item received.
     */
    class MockPaymentCallback(private val paymentMockRequest: PaymentMockRequest) :
        DisposableObserver<Any>() {
        override fun onNext(t: Any) = AppLogger.info("EndOfTripFragmentViewModel.mockPayment: onNext = ${paymentMockRequest.toString()}")
        override fun onError(e: Throwable) = AppLogger.error("EndOfTripFragmentViewModel.mockPayment: onError = $e")
        override fun onComplete() = Unit
    }
}
