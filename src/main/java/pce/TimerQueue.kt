package pce

import app.config2.ConfigValue
import app.config2.RecalculationCallTimeoutSetting
import app.saleitem.PceTransaction
import com.mimetec.ssc.presentation.util.AppLogger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

/**
 * Wrapper above the pendingRequests: requests are not sent to PCE immediately one by one,
 * only the last queued request is sent once the configured timeout has passed.
 *
 * @property               timer sends the last of TimerQueue.pendingRequests to PCE after the timeout.
 * @property               emitter emits the request that is to be posted to PCE.
 * @property               flowable is a value we exposed to outside. It is created around the TimerQueue.emitter.
 * @property               disposables we hold them to stop emitting on-demand.
 */
class TimerQueue {

    private var timer: Timer? = null
    /**
     * Synchronized because the Timer thread reads and clears it while callers add.
     */
    private val pendingRequests = Collections.synchronizedList(mutableListOf<PceTransaction>())
    private var emitter: ObservableEmitter<PceTransaction>? = null
    private var flowable: Observable<PceTransaction>? = null
    private var disposables: CompositeDisposable? = null

    // the queue is initialized on creation
    init {
        initQueue()
    }

    // reset the pendingRequests when the last of them was sent (or when no request is given):
    // the earlier ones won't be sent anymore, so we clear all of them.
    // If a newer request was added in the meantime, the pendingRequests stay untouched.
    private fun removeSentRequest(transaction: PceTransaction?) {
        // For example, with [A, B] where B was sent, the list is cleared. If C was added before
        // this check, [A, B, C] stays.
        if (transaction == null || pendingRequests.isEmpty() || pendingRequests.last() == transaction) pendingRequests.clear()
    }

    private fun emitNextRequest() {
        AppLogger.debug("PceViewModel.TimerQueue.emitNextRequest: pceRequestsQueue.size=${pendingRequests.size}")
        // last() throws on an empty list; reRunQueue checks isNotEmpty before calling. Earlier
        // entries are cleared below and never emitted.
        val lastRequestInTheQueue = pendingRequests.last()
        // With no subscriber yet the emitter is null and nothing is sent, yet the request is still
        // removed below.
        emitter?.onNext(lastRequestInTheQueue)
        removeSentRequest(lastRequestInTheQueue)
    }

    private fun initEmitter(emitter: ObservableEmitter<PceTransaction>) {
        this.emitter = emitter
        disposables = CompositeDisposable()
        // Disposing disposables in stopQueueAndDispose therefore disposes this emitter, and later
        // onNext calls are ignored.
        emitter.setDisposable(disposables)
    }

    fun addToQueue(pceTransaction: PceTransaction) {
        pendingRequests.add(pceTransaction)
        AppLogger.debug("PceViewModel.addToQueue: pceRequestsQueue.size=${pendingRequests.size}")
    }

    /**
     * Create the flowable that needs to be subscribed to get any results until stopped via stopQueueAndDispose
     */
    fun initQueue() {
        AppLogger.debug("PceViewModel.TimerQueue.initQueue")
        // Cold observable: each subscription runs initEmitter and replaces the stored emitter.
        flowable = Observable.create { initEmitter(it) }
    }

    /**
     * Should be requested after initQueue
     *
     * @return flowable which returns the timeouted values one by one (the parts which comes as the last)
     */
    fun getFlowable(): Observable<PceTransaction>? {
        return flowable
    }

    /**
     * Sends the last of TimerQueue.pendingRequests once the timeout configured by
     * ConfigValue.get(RecalculationCallTimeoutSetting.INSTANCE) in milliseconds has passed.
     * A previously scheduled sending is cancelled.
     *
     * @param runWithTimeout when false, the last pending request is sent immediately without waiting for the timeout.
     */
    fun reRunQueue(runWithTimeout: Boolean = true) {
        val timeOutValueInMills = ConfigValue.get(RecalculationCallTimeoutSetting.INSTANCE)
        AppLogger.debug("PceViewModel.TimerQueue.reRunQueue: pceRequestsQueue.size=${pendingRequests.size}, runWithTimeout=$runWithTimeout, timeout=$timeOutValueInMills")
        // Cancelled even when the list is empty, so only the latest schedule can fire. With a 500
        // ms setting and calls at 0, 200 and 400 ms, one send happens at 900 ms.
        timer?.cancel()
        if (pendingRequests.isNotEmpty()) {
            if (runWithTimeout) {
                // A cancelled Timer cannot take new tasks, so a new one is created each time. The
                // task runs on that Timer's thread.
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            emitNextRequest()
                        }
                    }, timeOutValueInMills.toLong())
                }
            } else {
                // Runs synchronously on the caller's thread.
                emitNextRequest()
            }
        }
    }

    /**
     * The method that must be called to reset subscriptions (RX).
     * It resets all objects to null which causes the stop of working and clears the pendingRequests.
     * The queue can be restarted by the initQueue() call.
     */
    fun stopQueueAndDispose() {
        AppLogger.debug("PceViewModel.TimerQueue.stopQueueAndDispose")
        // Stops a scheduled send before the flowable goes away.
        timer?.cancel()
        timer = null
        flowable = null
        disposables?.let { if (!it.isDisposed) it.dispose() }
        disposables = null
        // Passing null clears every pending request.
        removeSentRequest(null)
    }
}
