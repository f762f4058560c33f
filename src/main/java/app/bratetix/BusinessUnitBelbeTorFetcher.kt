package app.bratetix

import app.build.AppBuildUtils
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import trip.BusinessUnit
import retail.MainApi
import io.reactivex.Observable

/**
 * Loads a BusinessUnit for a business unit id string.
 */
class BusinessUnitBelbeTorFetcher(
    schedulersFacade: ConfigSourceProvider,
    belbeTorServiceRepo: MainApi
) : ObservableLoader<BusinessUnit, String>(schedulersFacade) {

    private val belbeTorService: MainApi = belbeTorServiceRepo

    override fun createObservable(businessUnitId: String): Observable<BusinessUnit> {
         // The call depends on the build flavor: fetchStoreByName for byod, fetchCatalog
         // otherwise.
         return (if (AppBuildUtils.isByod()) {
            belbeTorService.fetchStoreByName(businessUnitId)
        } else {
            belbeTorService.fetchCatalog(businessUnitId)
        }).toObservable()
    }
}
