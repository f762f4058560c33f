/*
 * Loader that builds its AuthToken observable from api.fetchPromotions with the given map,
 * converted by toObservable; the ObservableLoader base is given the schedulers.
 */
package trip

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import io.reactivex.Observable
import retail.MainApi

/** Loads the customer (credentials and customerId in the map). */
class GetCustomerInfo(schedulers: ConfigSourceProvider, private val api: MainApi) :
    ObservableLoader<AuthToken, Map<*, *>>(schedulers) {
    override fun createObservable(params: Map<*, *>): Observable<AuthToken> = api.fetchPromotions(params).toObservable()
}
