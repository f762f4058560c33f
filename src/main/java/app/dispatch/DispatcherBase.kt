/*
 * Sealed base for this package's main-thread coroutine dispatchers.
 */
package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class DispatcherBase : MainCoroutineDispatcher()
