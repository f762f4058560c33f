package app.globalconfig

import androidx.lifecycle.t_2

import com.mimetec.ssc.presentation.util.AppLogger
import com.google.gson.k_2

import app.analytics.AnalyticsTracker
import auth.AuthServiceRequest
import pce.BaseViewModel
import io.reactivex.observers.DisposableObserver
import params.GlobalConfigParams
import resource.Resource
import usecase.GlobalConfigUseCase

class GlobalConfigViewModel(
    authServiceRequest: AuthServiceRequest,
    private val globalConfigUseCase: GlobalConfigUseCase,
) : BaseViewModel(authServiceRequest) {

    /**
     * Holds loading, success or error for the latest fetch.
     */
    val config = t_2<Resource>()

    fun fetchGlobalConfig(params: GlobalConfigParams) {
        AppLogger.info("GlobalConfig: getGlobalConfig: ${params}")
        // onStart posts loading, then onSuccess posts the data or onError logs and posts the
        // error. onComplete posts nothing.
        globalConfigUseCase.execute(
            object : DisposableObserver<k_2>() {
                override fun onError(e: Throwable) {
                    AnalyticsTracker.trackError("get global config error", e)
                    config.m(Resource.error(e))
                }
                override fun onComplete() {}
                override fun onStart() {
                    config.m(Resource.loading())
                }
                override fun onNext(data: k_2) {
                    config.m(Resource.success(data))
                }
            }, params
        )
    }
}
