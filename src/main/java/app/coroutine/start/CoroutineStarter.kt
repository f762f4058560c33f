@file:JvmName("CoroutineStarter")

package app.coroutine.start

import continuation.CompletionWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.a
import kotlinx.coroutines.internal.c

/**
 * Runs this block right away on the current thread inside the thread context of [completion]
 * and resumes [completion] with its outcome, unless the block suspended.
 */
@Suppress("UNCHECKED_CAST")
fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // Every resume goes through actualCompletion, never through completion directly.
    val actualCompletion = CompletionWrapper.wrap(completion)
    val result = try {
        val context = completion.context
        val oldState = c(context, null)
        try {
            (this as (Continuation<T>) -> Any?)(actualCompletion)
        } finally {
            // This is in finally, so a runs with the value c returned even when the block throws.
            a(context, oldState)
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
    val actualCompletion = CompletionWrapper.wrap(completion)
    val result = try {
        val context = completion.context
        val oldState = c(context, null)
        try {
            (this as (R, Continuation<T>) -> Any?)(receiver, actualCompletion)
        } finally {
            a(context, oldState)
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
