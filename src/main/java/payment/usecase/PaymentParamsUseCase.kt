/*
 * Adapts the payment service's submitOrder call into an ObservableLoader for a PaymentMockRequest,
 * emitting results typed only as Any.
 */
package payment.usecase

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import app.payment.model.PaymentMockRequest
import retail.PaymentService
import io.reactivex.Observable

class PaymentParamsUseCase(coopPaymentServiceRepo: PaymentService, schedulersFacade: ConfigSourceProvider) : ObservableLoader<Any, PaymentMockRequest>(schedulersFacade) {
    private val repo = coopPaymentServiceRepo

    override fun createObservable(params: PaymentMockRequest): Observable<Any> {
        return repo.submitOrder(params).toObservable()
    }
}
