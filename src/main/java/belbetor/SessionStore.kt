/*
 * A loader that sends a PceTransaction to MainApi.submitOrderUpdate and emits the PceTransaction
 * the service returns.
 */
package belbetor

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import app.saleitem.PceTransaction
import io.reactivex.Observable
import retail.MainApi

/** Sends the basket to the price engine and returns it priced (recalculateTransaction). */
class SessionStore(schedulers: ConfigSourceProvider, private val api: MainApi) :
    ObservableLoader<PceTransaction, PceTransaction>(schedulers) {
    /**
     * toObservable adapts the Single, so the loader sees one item or one error per call.
     */
    override fun createObservable(params: PceTransaction): Observable<PceTransaction> =
        api.submitOrderUpdate(params).toObservable()
}
