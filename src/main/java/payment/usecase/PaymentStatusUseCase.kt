/*
 * Adapts the payment service's submitPayment call into an ObservableLoader that emits
 * PaymentStateResponse for PaymentStatusParams.
 */
package payment.usecase

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import app.payment.model.PaymentStateResponse
import app.payment.model.PaymentStatusParams
import retail.PaymentService
import io.reactivex.Observable

class PaymentStatusUseCase(coopPaymentServiceRepo: PaymentService, schedulersFacade: ConfigSourceProvider) : ObservableLoader<PaymentStateResponse, PaymentStatusParams>(schedulersFacade) {
    private val repo = coopPaymentServiceRepo

    /**
     * Builds the stream for one request by converting the submitPayment result with toObservable.
     */
    override fun createObservable(paymentStatusParams: PaymentStatusParams): Observable<PaymentStateResponse> {
        return repo.submitPayment(paymentStatusParams).toObservable()
    }
}
