/*
 * Sends the terms acceptance request and exposes its progress as LiveData of Resource for the
 * fragment to observe. Each call to acceptTermsAndConditions runs the request handler with a new
 * observer, which posts loading, then success or error, into acceptanceState.
 */
package presentation.termsandconditions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.api.dto.SetLicenseAgreementStatusRequest
import app.api.dto.SetLicenseAgreementStatusResponseDO
import app.loader.ObservableRequestHandler
import app.state2.Resource
import io.reactivex.observers.DisposableObserver
import auth.AuthServiceRequest
import pce.BaseViewModel

class TermsAndConditionsViewModel(
    private val termsAndConditionsUseCase: ObservableRequestHandler,
    sessionUseCase: AuthServiceRequest?
) : BaseViewModel(sessionUseCase) {

    /**
     * Written with postValue, so the observer callbacks may run off the main thread; values posted
     * in quick succession can be merged so that only the last one is delivered.
     */
    private val acceptanceState = MutableLiveData<Resource>()

    fun acceptTermsAndConditions(scId: String?, agbChoiceValue: Boolean) {
        termsAndConditionsUseCase.execute(object : DisposableObserver<SetLicenseAgreementStatusResponseDO>() {
            override fun onComplete() {
            }

            override fun onStart() {
                acceptanceState.postValue(Resource.loading())
            }

            override fun onNext(termsAndConditionsAcceptResponse: SetLicenseAgreementStatusResponseDO) {
                acceptanceState.postValue(Resource.success(termsAndConditionsAcceptResponse))
            }

            override fun onError(e: Throwable) {
                // Errors go to analytics before they are posted, and onComplete posts nothing, so
                // a success remains the final state.
                AnalyticsTracker.trackError("accept license error", e)
                acceptanceState.postValue(Resource.error(e))
            }
        }, SetLicenseAgreementStatusRequest(agbChoiceValue, scId))
    }

    fun getAcceptanceState(): LiveData<Resource> {
        return acceptanceState
    }
}
