/*
 * Counts the item registrations that are in flight and re-emits each incoming event to subscribers
 * through a PublishSubject. onEvent changes count first and only then emits. STARTED adds one,
 * FINISHED_OK, FINISHED_ERROR and CANCELLED subtract one, and NONE and POSTPONED leave it
 * unchanged. Because count is already updated, the filters in both await methods see the new
 * value. Each await method waits for an event that leaves count at zero, and sees only events
 * emitted after it subscribes. reset completes the subject, which ends waits, but leaves count and
 * lastEvent as they are.
 */
package app.registration

import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.basket.item_waiting.ItemRegistrationEvent
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ItemRegistrationTracker {

    private val subject = PublishSubject.create<ItemRegistrationEvent>()

    /**
     * Holds the most recent event passed to onEvent; it is set before subscribers are notified.
     */
    var lastEvent: ItemRegistrationEvent = ItemRegistrationEvent.NONE
        private set

    var count: Int = 0
        private set

    /**
     * The test is count != 0, so a count that has dropped below zero also reads as in progress.
     */
    val isInProgress: Boolean
        get() = count != 0


    /**
     * The event argument is ignored; the result depends only on count at the moment the event is
     * emitted.
     */
    private fun isNotInProgressForFirst(event: ItemRegistrationEvent): Boolean {
        return !isInProgress
    }

    private fun isNotInProgressForSecond(event: ItemRegistrationEvent): Boolean {
        return !isInProgress
    }

    /**
     * Example: STARTED, STARTED, FINISHED_OK, FINISHED_ERROR reaches count zero on FINISHED_ERROR,
     * so awaitAllItemsRegistered gives false. A NONE or POSTPONED event that arrives while count
     * is zero gives true.
     */
    private fun isNotCancelledOrFailed(e: ItemRegistrationEvent): Boolean {
        return ItemRegistrationEvent.FINISHED_ERROR != e && ItemRegistrationEvent.CANCELLED != e
    }

    private fun pushEvent(event: ItemRegistrationEvent) {
        lastEvent = event
        subject.onNext(event)
    }

    private fun pushCancelled() {
        count--
        AppLogger.info("ItemRegistrationTracker.pushCancelled: Item registration tracker decremented. Current value: $count")

        pushEvent(ItemRegistrationEvent.CANCELLED)
    }

    private fun pushFinishedError() {
        count--
        AppLogger.info("ItemRegistrationTracker.pushFinishedError: Item registration tracker decremented. Current value: $count")

        pushEvent(ItemRegistrationEvent.FINISHED_ERROR)
    }

    private fun pushFinishedOk() {
        count--
        AppLogger.info("ItemRegistrationTracker.pushFinishedOk: Item registration tracker decremented. Current value: $count")

        pushEvent(ItemRegistrationEvent.FINISHED_OK)
    }

    private fun pushNone() {
        AppLogger.info("ItemRegistrationTracker.pushNone: Item registration tracker wasn't changed. Current value: $count")

        pushEvent(ItemRegistrationEvent.NONE)
    }

    private fun pushPostponed() {
        AppLogger.info("ItemRegistrationTracker.pushPostponed: Item registration tracker wasn't changed. Current value: $count")

        pushEvent(ItemRegistrationEvent.POSTPONED)
    }

    private fun pushStarted() {
        count++
        AppLogger.info("ItemRegistrationTracker.pushStarted: Item registration tracker incremented. Current value: $count")

        pushEvent(ItemRegistrationEvent.STARTED)
    }

    /**
     * The timeout comes after the filter, so this fails with TimeoutException if no zero-count
     * event arrives within timeout milliseconds. A timeout of zero or less waits without limit. If
     * reset completes the subject first, firstOrError fails with NoSuchElementException.
     */
    fun awaitFirstEvent(timeout: Long): Single<ItemRegistrationEvent> {
        val observable = subject.filter(this::isNotInProgressForFirst)
            .run { if (timeout > 0) timeout(timeout, TimeUnit.MILLISECONDS) else this }

        return observable.firstOrError()
    }

    fun awaitAllItemsRegistered(timeout: Long): Single<Boolean> {
        // Completes at the first event that leaves the count at zero. If the subject completes
        // before that, FINISHED_ERROR is used, which maps to false.
        return subject.run {
            // Here the timeout comes before the filter, so it restarts on every raw event. With
            // 500 ms, STARTED at 400 ms and FINISHED_OK at 800 ms yields true, where
            // awaitFirstEvent would time out.
            if (timeout > 0) timeout(timeout, TimeUnit.MILLISECONDS)
            else this
        }
            .filter(this::isNotInProgressForSecond)
            .first(ItemRegistrationEvent.FINISHED_ERROR)
            .map(this::isNotCancelledOrFailed)
    }

    fun onEvent(event: ItemRegistrationEvent) {
        when (event) {
            ItemRegistrationEvent.NONE -> pushNone()
            ItemRegistrationEvent.STARTED -> pushStarted()
            ItemRegistrationEvent.POSTPONED -> pushPostponed()
            ItemRegistrationEvent.FINISHED_OK -> pushFinishedOk()
            ItemRegistrationEvent.FINISHED_ERROR -> pushFinishedError()
            ItemRegistrationEvent.CANCELLED -> pushCancelled()
        }
    }

    /**
     * Once completed, the PublishSubject emits nothing more, so later onEvent calls still change
     * count but reach no subscriber.
     */
    fun reset() {
        subject.onComplete()
    }

}
