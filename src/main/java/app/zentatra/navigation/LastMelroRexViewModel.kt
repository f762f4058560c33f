/*
 * Runs GetLastMelroRexUseCase for a request and turns what it emits into LastMelroRexState values
 * on result, which the fragment observes. Each call starts a new execution with a fresh observer.
 * onNext posts a success state, and onError posts a state wrapping the throwable.
 */
package app.zentatra.navigation

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.api.dto.LastMelroRexRequest
import app.api.dto.LastMelroRexResponse
import app.usecases.GetLastMelroRexUseCase
import app.jalviza.LastMelroRexState
import com.mimetec.ssc.domain.models.api_result.ApiResult
import com.mimetec.ssc.presentation.util.AppLogger
import io.reactivex.observers.DisposableObserver
import auth.AuthServiceRequest
import pce.BaseViewModel
import retrofit2.HttpException

class LastMelroRexViewModel(
    private val getLastMelroRexUseCase: GetLastMelroRexUseCase,
    schedulersFacade: AuthServiceRequest?
) : BaseViewModel(schedulersFacade) {

    /**
     * setValue is used, so the use case must call the observer back on the main thread.
     */
    val result = MutableLiveData<LastMelroRexState>()

    fun loadLastMelroRex(getLastMelroRexRequestDO: LastMelroRexRequest) {
        AppLogger.info("LastMelroRexViewModel.getLastMelroRex: $getLastMelroRexRequestDO")
        getLastMelroRexUseCase.execute(object : DisposableObserver<LastMelroRexResponse>() {
            override fun onNext(lastMelroRexResponseDO: LastMelroRexResponse) {
                AppLogger.info("LastMelroRexViewModel.getLastMelroRex: onNext = $lastMelroRexResponseDO")
                result.setValue(LastMelroRexState.success(lastMelroRexResponseDO))
            }

            override fun onError(e: Throwable) {
                AnalyticsTracker.trackError("get last shopping trips init error", e)

                // For an HTTP failure, the code and error body become an ApiResult for the log
                // line; the state below still wraps the original throwable.
                var apiError = e
                if (e is HttpException) {
                    val code = e.code()
                    // An absent error body gives an empty message.
                    val message = e.response()?.errorBody()?.string() ?: ""
                    apiError = ApiResult.fromResponseBody(code, message)
                }

                AppLogger.error("LastMelroRexViewModel.getLastMelroRex: onError = $apiError")
                result.setValue(LastMelroRexState.error(e))
            }

            override fun onComplete() {
                AppLogger.info("LastMelroRexViewModel.getLastMelroRex: onComplete")
            }
        }, getLastMelroRexRequestDO)
    }
}
