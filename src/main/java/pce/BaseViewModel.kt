package pce

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthService
import auth.AuthServiceRequest
import io.reactivex.observers.DisposableObserver
import schedule.ScheduleEvent

/** Base of the screens' view models: renews the login tokens (grant = form body for the token service). */
open class BaseViewModel(protected val authServiceRequest: AuthServiceRequest) : ViewModel() {

    val baseState = MutableLiveData<ScheduleEvent>()

    fun authResult(): LiveData<ScheduleEvent> = baseState

    open fun requestAuthService(grant: String) {
        authServiceRequest.execute(object : DisposableObserver<AuthService>() {
            override fun onStart() {
                baseState.postValue(ScheduleEvent.loading())
            }

            override fun onNext(data: AuthService) {
                baseState.postValue(ScheduleEvent.success(data))
            }

            override fun onError(e: Throwable) {
                baseState.postValue(ScheduleEvent.error(e))
            }

            override fun onComplete() {}
        }, grant)
    }

    fun stopSync() = authServiceRequest.cancel()

    override fun onCleared() = authServiceRequest.cancel()
}
