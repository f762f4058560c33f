package app.globalconfig

import androidx.lifecycle.MutableLiveData

import com.mimetec.ssc.presentation.util.AppLogger
import com.google.gson.k_2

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

    /**
     * Holds loading, success or error for the latest fetch.
     */
    val config = MutableLiveData<Resource>()

    fun fetchGlobalConfig(params: CoopServicesParams) {
        AppLogger.info("GlobalConfig: getGlobalConfig: ${params}")
        // onStart posts loading, then onSuccess posts the data or onError logs and posts the
        // error. onComplete posts nothing.
        globalConfigUseCase.execute(
            object : DisposableObserver<k_2>() {
                override fun onError(e: Throwable) {
                    AnalyticsTracker.logError("get global config error", e)
                    config.postValue(Resource.error(e))
                }
                override fun onComplete() {}
                override fun onStart() {
                    config.postValue(Resource.loading())
                }
                override fun onNext(data: k_2) {
                    config.postValue(Resource.success(data))
                }
            }, params
        )
    }
}
