/*
 * Supplies ObservableLoader with an Observable that calls MainApi.fetchBasket for the given image
 * URL request; the ConfigSourceProvider goes straight to the base class.
 */
package belbetor

import app.api.dto.GetItemImageUrlRequest
import app.api.dto.GetItemImageUrlResponse
import app.config.source.ConfigSourceProvider
import app.rx.loader.ObservableLoader
import retail.MainApi
import io.reactivex.Observable

class GetItemImageUseCase(
		private val belbeTorServiceRepo: MainApi,
		schedulersFacade: ConfigSourceProvider
) : ObservableLoader<GetItemImageUrlResponse, GetItemImageUrlRequest>(schedulersFacade) {

    override fun createObservable(itemImageRequest: GetItemImageUrlRequest): Observable<GetItemImageUrlResponse> =
			belbeTorServiceRepo.fetchBasket(itemImageRequest)
					.toObservable()
}
