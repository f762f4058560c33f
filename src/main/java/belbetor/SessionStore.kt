package belbetor

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import app.saleitem.PceTransaction
import io.reactivex.Observable
import retail.MainApi

/** The price engine's recalculation of a basket (PceViewModel's request). */
class SessionStore(private val api: MainApi, schedulers: ConfigSourceProvider) :
    ObservableLoader<PceTransaction, PceTransaction>(schedulers) {

    override fun createObservable(request: PceTransaction): Observable<PceTransaction> = api.submitOrderUpdate(request).toObservable()
}
