/*
 * Runs a global-config request through globalConfigUseCase and publishes its progress on config:
 * the observer sets loading when it starts, success with each JsonObject received, and error with
 * the Throwable, which is also reported to AnalyticsTracker.
 */
package app.globalconfig

import androidx.lifecycle.MutableLiveData

import com.mimetec.ssc.presentation.util.AppLogger
import com.google.gson.JsonObject

import app.analytics.AnalyticsTracker
import auth.AuthServiceRequest
import pce.BaseViewModel
import io.reactivex.observers.DisposableObserver
import params.CoopServicesParams
import resource.Resource
import ralnerix.RalneRixUseCase

class GlobalConfigViewModel(
    authServiceRequest: AuthServiceRequest,
    private val globalConfigUseCase: RalneRixUseCase,
) : BaseViewModel(authServiceRequest) {

    val config = MutableLiveData<Resource>()

    fun fetchGlobalConfig(params: CoopServicesParams) {
        AppLogger.info("GlobalConfig: getGlobalConfig: ${params}")
        globalConfigUseCase.execute(
            object : DisposableObserver<JsonObject>() {
                override fun onError(e: Throwable) {
                    AnalyticsTracker.trackError("get global config error", e)
                    // setValue throws when called off the main thread, so every callback here must
                    // be delivered on it.
                    config.setValue(Resource.error(e))
                }
                // Completion changes nothing, so config keeps the last success.
                override fun onComplete() {}
                override fun onStart() {
                    config.setValue(Resource.loading())
                }
                override fun onNext(data: JsonObject) {
                    config.setValue(Resource.success(data))
                }
            }, params
        )
    }
}
