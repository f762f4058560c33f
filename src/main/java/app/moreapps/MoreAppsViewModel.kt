/*
 * Loads the more-apps list for a given URL through the injected loader. The outcome is published
 * as a MoreAppsResponse in LiveData for the screen to observe.
 */
package app.moreapps

import app.analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.remote2.ProfileLoader
import app.result.MoreAppsResponse
import apps.MoreApps
import io.reactivex.observers.DisposableObserver

class MoreAppsViewModel(private val getMoreAppsCoop: ProfileLoader) : ViewModel() {

    val resultLiveData: MutableLiveData<MoreAppsResponse> = MutableLiveData()

    fun loadMoreApps(url: String) {
        getMoreAppsCoop.execute(object : DisposableObserver<MoreApps>() {
            // Errors are tracked for analytics before an error response is published. setValue
            // only works on the main thread, so the loader must deliver its callbacks there.
            override fun onError(error: Throwable) {
                AnalyticsTracker.trackError("load more apps coop error", error)
                resultLiveData.setValue(MoreAppsResponse.error(error))
            }

            override fun onNext(moreApps: MoreApps) {
                resultLiveData.setValue(MoreAppsResponse.success(moreApps))
            }

            override fun onComplete() {

            }


        }, url)
    }
}
