/*
 * Posts loading, then success or error for each auth request, onto baseState, which subclasses and
 * screens observe.
 */
package pce

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth.AuthService
import auth.AuthServiceRequest
import io.reactivex.observers.DisposableObserver
import schedule.ScheduleEvent

/** Base of the view models whose screens refresh the access token: the request and its state. */
open class BaseViewModel(protected val authServiceRequest: AuthServiceRequest?) : ViewModel() {

    val baseState = MutableLiveData<ScheduleEvent>()

    open fun requestAuthService(grant: String) {
        // postValue lets this run off the main thread, but quick successive posts can merge, so an
        // observer may see success without loading. With no request, loading stays the last state.
        baseState.postValue(ScheduleEvent.loading())
        authServiceRequest?.execute(object : DisposableObserver<AuthService>() {
            override fun onNext(authService: AuthService) = baseState.postValue(ScheduleEvent.success(authService))
            override fun onError(e: Throwable) = baseState.postValue(ScheduleEvent.error(e))
            override fun onComplete() = Unit
        }, grant)
    }
}
