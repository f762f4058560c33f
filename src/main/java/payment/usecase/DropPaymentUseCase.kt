/*
 * Adapts the payment service's dropItem call into an ObservableLoader that emits
 * PaymentStateResponse for a DropRequest.
 */
package payment.usecase

import com.mimetec.selfscanningservice.payment_service.model.DropRequest
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import app.payment.model.PaymentStateResponse
import retail.PaymentService
import io.reactivex.Observable

class DropPaymentUseCase(coopPaymentServiceRepo: PaymentService, schedulersFacade: ConfigSourceProvider) : ObservableLoader<PaymentStateResponse, DropRequest>(schedulersFacade) {
    private val repo = coopPaymentServiceRepo

    /**
     * Supplies the stream for one request by converting the service result with toObservable.
     */
    override fun createObservable(dropRequest: DropRequest): Observable<PaymentStateResponse> {
        return repo.dropItem(dropRequest).toObservable()
    }
}
