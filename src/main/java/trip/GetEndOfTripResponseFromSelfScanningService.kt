/*
 * Loader keyed on EndOfTripRequest: each call sends the request through api.fetchPromotionDetails
 * and adapts the result with toObservable, leaving scheduling to the ObservableLoader base.
 */
package trip

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import checkout.EndOfTripRequest
import io.reactivex.Observable
import retail.MainApi

/** Hands the trip's transaction to the cash desk (end of trip). */
class GetEndOfTripResponseFromSelfScanningService(schedulers: ConfigSourceProvider, private val api: MainApi) :
    ObservableLoader<EndOfTripResponse, EndOfTripRequest>(schedulers) {
    override fun createObservable(params: EndOfTripRequest): Observable<EndOfTripResponse> =
        api.fetchPromotionDetails(params).toObservable()
}
