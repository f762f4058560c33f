package pce

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import auth.AuthServiceRequest
import io.reactivex.observers.DisposableObserver
import app.config.registry.PrimaryConfigRegistry
import app.config.registry.SecondaryConfigRegistry
import app.saleitem.PceTransaction
import app.transaction.PceResult
import com.mimetec.ssc.presentation.util.AppLogger
import io.reactivex.disposables.Disposable
import belbetor.SessionStore

/**
 * @property               timerQueue is a wrapper above the queue: requests are not sent immediately one by one,
 *                         only the last queued request is sent once the configured timeout has passed.
 * @property               disposable is applicable to the queue, not to the last request in the queue.
 * @property               response Mutable Live Data is usually available only inside the ViewModel to prevent any outside world changes.
 *                         Here it is exposed because the results come from the queue instead of LiveData and Retrofit.
 */
class PceViewModel(private val pceRequest: SessionStore, authServiceRequest: AuthServiceRequest) : BaseViewModel(authServiceRequest) {

    /**
     * Set from the execute callbacks; each value is one finished request, either success or error.
     */
    val response: MutableLiveData<PceResult> = MutableLiveData()

    private val timerQueue = TimerQueue()

    private var disposable: Disposable? = null

    /**
     * True from execute until onResponseHandled. While it is true, emitted transactions are not
     * executed and new ones only wait in the queue.
     */
    private var previousRequestInProgress: Boolean = false

    init {
        subscribeToQueue()
    }

    private fun isQueueDisposed(): Boolean {
        // Null means no subscription was made, for example when getFlowable returned null after
        // stopQueueAndDispose.
        val isQueueDisposed = disposable == null || disposable?.isDisposed == true
        AppLogger.debug("PceViewModel.isQueueDisposed: isQueueDisposed = $isQueueDisposed")
        return isQueueDisposed
    }

    private fun restartOfTheQueue() {
        AppLogger.debug("PceViewModel.restartOfTheQueue")
        // The flag is cleared so the new subscription can execute at once. Disposing must come
        // before initQueue, because stopping sets the flowable to null.
        previousRequestInProgress = false
        stopQueueAndDispose()
        timerQueue.initQueue()
        subscribeToQueue()
    }

    private fun subscribeToQueue() {
        AppLogger.debug("PceViewModel.subscribeToQueue")
        // The emitter in TimerQueue is only set once this subscription runs, so nothing emitted
        // before it reaches tryToExecute.
        disposable = timerQueue.getFlowable()?.observeOn(PrimaryConfigRegistry.get())
            ?.subscribeOn(SecondaryConfigRegistry.get())?.doOnNext { tryToExecute(it) }?.subscribe()
    }

    private fun tryToExecute(transaction: PceTransaction) {
        AppLogger.debug("PceViewModel.pceRequest.tryToExecute: isPreviousRequestInProgress=$previousRequestInProgress")
        // Only one request runs at a time; requests submitted meanwhile are sent by
        // onResponseHandled.
        if (!previousRequestInProgress) {
            previousRequestInProgress = true
            pceRequest.execute(object : DisposableObserver<PceTransaction>() {
                override fun onError(e: Throwable) {
                    AnalyticsTracker.trackError("pce request error", e)
                    response.value = PceResult.error(e)
                    onResponseHandled()
                }
                override fun onComplete() {}
                override fun onNext(response: PceTransaction) {
                    this@PceViewModel.response.value = PceResult.success(response)
                    onResponseHandled()
                }
            }, transaction)
        }
    }

    fun submitRequest(pceTransactionRequest: PceTransaction, reRunQueueImmediately: Boolean) {
        AppLogger.debug("PceViewModel.pceRequest: reRunQueueImmediately=$reRunQueueImmediately")
        if (!reRunQueueImmediately) {
            if (isQueueDisposed()) restartOfTheQueue()
            timerQueue.addToQueue(pceTransactionRequest)
            // The request stays pending; onResponseHandled starts the timer once the running
            // request answers.
            if (previousRequestInProgress) return
            // Restarts the timeout, so quick successive submits send only the last one.
            timerQueue.reRunQueue()
        } else {
            // Drops pending requests and the running-request flag, then sends this request without
            // waiting.
            restartOfTheQueue()
            timerQueue.addToQueue(pceTransactionRequest)
            timerQueue.reRunQueue(false)
        }
    }

    fun onResponseHandled() {
        AppLogger.debug("PceViewModel.pceResponseIsHandled")
        // The guard makes a repeated call do nothing.
        if (previousRequestInProgress) {
            previousRequestInProgress = false
            timerQueue.reRunQueue()
        }
    }

    fun stopQueueAndDispose() {
        AppLogger.debug("PceViewModel.stopQueueAndDispose")
        disposable?.let { if (!it.isDisposed) it.dispose() }
        timerQueue.stopQueueAndDispose()
    }
}
