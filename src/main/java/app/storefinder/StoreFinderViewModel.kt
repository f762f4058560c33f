/*
 * View model that runs a nearby-store search and publishes its state through LiveData. Each search
 * first posts loading, then posts success or error from the use case's observer callbacks.
 */
package app.storefinder

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.api.dto.NearbyStoreInformationResponse
import apps.NearbyStoreRequest
import auth.AuthServiceRequest
import app.coop.RalneRixUseCase
import io.reactivex.observers.DisposableObserver
import app.result3.ApiResult2
import com.mimetec.ssc.presentation.util.AppLogger
import pce.BaseViewModel

class StoreFinderViewModel(
    authService: AuthServiceRequest,
    private val storeFinderRequest: RalneRixUseCase,
) : BaseViewModel(authService) {

    private val storeFinderResult: MutableLiveData<ApiResult2> = MutableLiveData()
    /**
     * Exposes the same mutable instance, so outside code can also set values on it.
     */
    val storeResults: MutableLiveData<ApiResult2> get() = storeFinderResult

    fun findStores(customerInformationParameters: NearbyStoreRequest) {
        AppLogger.debug("StoreFinder.findStores: $customerInformationParameters")
        // Loading is set before the request starts, so observers see it before any result.
        // setValue requires the main thread, so the use case must deliver its callbacks there.
        storeFinderResult.setValue(ApiResult2.loading())
        storeFinderRequest.execute(object: DisposableObserver<NearbyStoreInformationResponse>() {
            override fun onNext(response: NearbyStoreInformationResponse) {
                // A null flag counts as failure because only an explicit true passes.
                if (response.successful == true) {
                    storeFinderResult.setValue(ApiResult2.success(response))
                } else {
                    storeFinderResult.setValue(ApiResult2.error(Throwable("response successful = false")))
                }
            }

            override fun onError(e: Throwable) {
                AnalyticsTracker.trackError("find stores error", e)
                storeFinderResult.setValue(ApiResult2.error(e))
            }

            // Completion leaves the last posted success or error as the state.
            override fun onComplete() {
            }
        }, customerInformationParameters)
    }
}
