/*
 * Loads customer information as an Observable through the ObservableLoader base class, which
 * receives the ConfigSourceProvider; each load calls TerminalApi.fetchSession with the given
 * params.
 */
package app.coop.usecase

import app.api.dto.CustomerInformationResponse
import app.config.source.ConfigSourceProvider
import app.customerinfo.CustomerInformationParams
import app.rx.loader.ObservableLoader
import io.reactivex.Observable
import retail.TerminalApi

class CoopSpecificServicesUseCase(
    schedulersFacade: ConfigSourceProvider,
    private val coopSpecificServicesRepo: TerminalApi
) : ObservableLoader<CustomerInformationResponse, CustomerInformationParams>(schedulersFacade) {
    override fun createObservable(params: CustomerInformationParams): Observable<CustomerInformationResponse> {
        // toObservable turns the reactive result of fetchSession into the Observable type that
        // createObservable must return.
        return coopSpecificServicesRepo.fetchSession(params)
            .toObservable()
    }
}
