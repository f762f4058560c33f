package app.bratetix

import app.build.AppBuildUtils
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import tenant.TenantResponse
import retail.MainApi
import yk.j_2

/**
 * Loads a BusinessUnit for a business unit id string.
 */
class BusinessUnitBelbeTorFetcher(
    schedulersFacade: ConfigSourceProvider,
    belbeTorServiceRepo: MainApi
) : ObservableLoader<TenantResponse, String>(schedulersFacade) {

    private val belbeTorService: MainApi = belbeTorServiceRepo

    override fun createObservable(businessUnitId: String): j_2<TenantResponse> {
         // The call depends on the build flavor: fetchStoreByName for byod, fetchCatalog
         // otherwise.
         return (if (AppBuildUtils.isByod()) {
            belbeTorService.fetchStoreByName(businessUnitId)
        } else {
            belbeTorService.fetchCatalog(businessUnitId)
        }).n()
    }
}
