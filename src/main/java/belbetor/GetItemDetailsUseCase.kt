/*
 * Supplies ObservableLoader with an Observable that calls MainApi.fetchOrderDetails for the given
 * request; the ConfigSourceProvider goes straight to the base class.
 */
package belbetor

import app.api.dto.GetItemDetailsRequest
import app.api.dto.GetItemDetailsResponse
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import retail.MainApi
import io.reactivex.Observable

class GetItemDetailsUseCase(
		private val belbeTorServiceRepo: MainApi,
		schedulersFacade: ConfigSourceProvider
) : ObservableLoader<GetItemDetailsResponse, GetItemDetailsRequest>
(schedulersFacade) {

    override fun createObservable(getItemDetailsRequestDO: GetItemDetailsRequest): Observable<GetItemDetailsResponse> {
        return belbeTorServiceRepo.fetchOrderDetails(getItemDetailsRequestDO)
				.toObservable()
    }
}
