/*
 * Adapts the payment service's initPayment call into an ObservableLoader that emits
 * PaymentInitData for a PaymentInitRequest.
 */
package payment.usecase

import com.mimetec.selfscanningservice.payment_service.model.PaymentInitRequest
import com.mimetec.ssc.presentation.util.AppLogger
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import paymentinit.PaymentInitData
import retail.PaymentService
import io.reactivex.Observable

class PaymentInitUseCase(coopPaymentServiceRepo: PaymentService, schedulersFacade: ConfigSourceProvider) : ObservableLoader<PaymentInitData, PaymentInitRequest>(schedulersFacade) {
    private val repo = coopPaymentServiceRepo

    /**
     * Logs a debug line each time a stream is built, then converts the initPayment result with
     * toObservable.
     */
    override fun createObservable(paymentInitRequest: PaymentInitRequest): Observable<PaymentInitData> {
        AppLogger.debug("PaymentInitUseCase.buildUseCaseObservable")
        return repo.initPayment(paymentInitRequest).toObservable()
    }
}
