/*
 * The constructor registers a lifecycle observer and a forever LiveData observer. Lifecycle events
 * update isActive. Each LiveData value goes to the current observer when active, or into a FIFO
 * queue otherwise, and becoming active drains that queue in arrival order. The original observer
 * stays available from getInitialObserver after setObserver swaps in another.
 */
package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mimetec.ssc.presentation.util.AppLogger
import java.util.LinkedList
import java.util.Queue

/**
 * Forwards values of [liveData] to [observer] while [owner] is at least started and queues
 * them otherwise; the subscription ends itself once [owner] is destroyed.
 */
class CachingLiveDataSubscription<T>(
    private val liveData: MutableLiveData<T>,
    private val owner: LifecycleOwner,
    private var observer: Observer<T>
) {
    private val initialObserver:Observer<T>
    private var isActive = false
    private val valuesQueue: Queue<T> = LinkedList()
    private val liveDataObserver:Observer<T>
    private val lifeCycleObserver:LifecycleEventObserver
    private var isInitialized = false

    init {
        initialObserver = observer
        liveDataObserver = Observer { t -> onLiveDataChanged(t) }
        lifeCycleObserver =
            LifecycleEventObserver { _, _ -> onLifecycleStateChanged() }
        // LifecycleRegistry replays events up to the current state during addObserver, so isActive
        // is already set before any value is observed.
        addLifecycleObserver()
        // observeForever passes a value the LiveData already holds to liveDataObserver at once.
        // isInitialized is still false at that point, so that value is logged and dropped, and
        // only later values are forwarded or queued.
        observeLiveData()
        isInitialized = true
        AppLogger.debug("CachingLiveDataSubscription.init: object='${hashCode()}'")
    }

    private fun setActive(active: Boolean) {
        // Several events can map to the same flag, such as ON_START and ON_RESUME both giving
        // true. This early return means only a change from inactive to active drains the queue.
        if (active == isActive) {
            return
        }
        isActive = active
        if (isActive && valuesQueue.isNotEmpty()) {
            pushQueuedValues()
        }
    }

    private fun addLifecycleObserver() {
        owner.lifecycle.addObserver(lifeCycleObserver)
    }

    private fun observeLiveData() {
        liveData.observeForever(liveDataObserver)
    }

    private fun removeLifecycleObserver() {
        owner.lifecycle.removeObserver(lifeCycleObserver)
    }

    private fun removeLiveDataObserver() {
        liveData.removeObserver(liveDataObserver)
    }

    private fun isOwnerStarted(): Boolean {
        return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun onLifecycleStateChanged() {
        val state = owner.lifecycle.currentState
        // The event itself is ignored and the current state is read instead. After ON_PAUSE the
        // state is STARTED, so values still pass. After ON_STOP it is CREATED, so values are
        // queued.
        if (state == Lifecycle.State.DESTROYED) {
            unsubscribe()
        } else {
            setActive(isOwnerStarted())
        }
    }

    private fun onLiveDataChanged(value: T) {
        AppLogger.debug("CachingLiveDataSubscription.onLiveDataChanged: isActive=$isActive, object='${hashCode()}'")
        if (isInitialized) {
            propagateValue(value)
        } else {
            AppLogger.debug("CachingLiveDataSubscription.onLiveDataChanged: liveData propagated new value but subscription is not initialized yet")
        }
    }

    private fun propagateValue(value: T) {
        if (isActive) {
            observer.onChanged(value)
        } else {
            valuesQueue.add(value)
        }
        AppLogger.debug("CachingLiveDataSubscription.propagateLiveDataValue: valuesQueue=${valuesQueue.size}, object='${hashCode()}'")
    }

    private fun pushQueuedValues() {
        AppLogger.debug("CachingLiveDataSubscription.pushAll: valuesQueue=${valuesQueue.size}, object='${hashCode()}'")
        // Each value is removed from the queue before it is delivered, in arrival order.
        while (!valuesQueue.isEmpty()) {
            val value: T = valuesQueue.poll()
            observer.onChanged(value)
        }
    }

    fun getInitialObserver(): Observer<T> {
        return initialObserver
    }

    /**
     * Later values, including queued ones not yet drained, go to the new observer. The LiveData
     * registration stays the same because it always calls liveDataObserver.
     */
    fun setObserver(observer: Observer<T>) {
        this.observer = observer
    }

    /**
     * Removes both registrations but leaves any queued values in valuesQueue.
     */
    fun unsubscribe() {
        AppLogger.debug("CachingLiveDataSubscription.unsubscribe: object='${hashCode()}'")
        removeLifecycleObserver()
        removeLiveDataObserver()
    }

    override fun toString(): String {
        return "CachingLiveDataSubscription(liveData=$liveData, owner=$owner, observer=$observer, active=$isActive, valuesQueue=$valuesQueue, liveDataObserver=$liveDataObserver, lifeCycleObserver=$lifeCycleObserver)"
    }
}
