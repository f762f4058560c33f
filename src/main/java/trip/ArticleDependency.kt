/*
 * Loader that builds its observable from api.fetchOffers with the given map, converted by
 * toObservable; the ObservableLoader base is given the schedulers.
 */
package trip

import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import io.reactivex.Observable
import retail.MainApi

/** Loads the store a trip starts in (storeId and credentials in the map). */
class ArticleDependency(schedulers: ConfigSourceProvider, private val api: MainApi) :
    ObservableLoader<BusinessUnit, Map<*, *>>(schedulers) {
    override fun createObservable(params: Map<*, *>): Observable<BusinessUnit> = api.fetchOffers(params).toObservable()
}
