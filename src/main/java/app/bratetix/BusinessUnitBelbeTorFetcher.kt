/*
 * Loads the tenant response for a business unit id as an Observable and picks the backend call by
 * build flavour; the config source goes to the ObservableLoader base.
 */
package app.bratetix

import app.build.AppBuildUtils
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import tenant.TenantResponse
import retail.MainApi
import io.reactivex.Observable

class BusinessUnitBelbeTorFetcher(
    schedulersFacade: ConfigSourceProvider,
    belbeTorServiceRepo: MainApi
) : ObservableLoader<TenantResponse, String>(schedulersFacade) {

    private val belbeTorService: MainApi = belbeTorServiceRepo

    override fun createObservable(businessUnitId: String): Observable<TenantResponse> {
         // As built, isByod returns true, so the lookup by store name runs and the catalog call
         // does not.
         return (if (AppBuildUtils.isByod()) {
            belbeTorService.fetchStoreByName(businessUnitId)
        } else {
            belbeTorService.fetchCatalog(businessUnitId)
        }).toObservable()
    }
}
