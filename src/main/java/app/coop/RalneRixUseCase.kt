/*
 * Loads nearby-store information as an Observable: each NearbyStoreRequest is passed to
 * TerminalApi.fetchCustomer, and the result is converted for the ObservableLoader base class.
 */
package app.coop

import app.config.source.ConfigSourceProvider
import app.api.dto.NearbyStoreInformationResponse
import app.rx.loader.ObservableLoader
import apps.NearbyStoreRequest
import retail.TerminalApi
import io.reactivex.Observable

class RalneRixUseCase(schedulersFacade: ConfigSourceProvider, private val coopSpecificServicesRepo: TerminalApi) :
    ObservableLoader<NearbyStoreInformationResponse, NearbyStoreRequest>(schedulersFacade) {

    /**
     * Nothing is cached here, so every call asks the repository again; toObservable turns the
     * repository's reactive result into the Observable type the base loader works with.
     */
    override fun createObservable(params: NearbyStoreRequest): Observable<NearbyStoreInformationResponse> {
        return coopSpecificServicesRepo.fetchCustomer(params)
            .toObservable()
    }

}
