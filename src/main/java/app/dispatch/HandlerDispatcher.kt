/*
 * A coroutine dispatcher that runs work by posting it to an Android Handler. Two dispatchers are
 * equal when they wrap the same Handler object. Each has an immediate twin that skips posting when
 * it is already on the handler's looper.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

internal class HandlerDispatcher private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean,
) : DispatcherBase() {
    @Volatile
    private var _immediate: HandlerDispatcher? = if (invokeImmediately) this else null

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler
    override fun hashCode(): Int = System.identityHashCode(handler)
    @OptIn(InternalCoroutinesApi::class)
    override fun toString(): String = toStringInternalImpl() ?: (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }

    override fun dispatch(context: CoroutineContext, runnable: Runnable) {
        handler.post(runnable)
    }
    /**
     * The immediate variant returns false on the handler's own looper, so the coroutine resumes in
     * place. The plain variant always returns true and posts.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !invokeImmediately || Looper.myLooper() != handler.looper

    /**
     * Resolved once at construction. The immediate instance returns itself through _immediate, and
     * a plain one creates an immediate twin and stores it there.
     */
    override val immediate: HandlerDispatcher = _immediate
        ?: HandlerDispatcher(handler, name, true).also { _immediate = it }
}
