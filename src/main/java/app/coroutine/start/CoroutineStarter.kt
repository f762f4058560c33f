@file:JvmName("CoroutineStarter")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Runs this block right away on the current thread inside the thread context of [completion]
 * and resumes [completion] with its outcome, unless the block suspended.
 */
@Suppress("UNCHECKED_CAST")
fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // Every resume goes through actualCompletion, never through completion directly.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            (this as (Continuation<T>) -> Any?)(actualCompletion)
        } finally {
            // This is in finally, so restoreThreadContext runs with the value updateThreadContext returned even when the block throws.
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed result for the completion instead of propagating to
        // the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion itself later. Resuming here as well would resume it
    // twice.
    if (result === COROUTINE_SUSPENDED) {
        return
    }
    actualCompletion.resumeWith(Result.success(result as T))
}

/**
 * Same as [startUndispatched], for a block that takes [receiver].
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    // Same steps as startUndispatched, with receiver passed as the first argument.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            (this as (R, Continuation<T>) -> Any?)(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result === COROUTINE_SUSPENDED) {
        return
    }
    actualCompletion.resumeWith(Result.success(result as T))
}
