/*
 * Supplies the SDK's HandlerThreadCreator with Android HandlerThreads that run at the priority
 * given to the constructor. create wraps each new thread in an SDK HandlerThread adapter, and the
 * adapter starts the thread as soon as it is constructed. Once the thread's looper is prepared,
 * the thread runs the given callable on itself, before it begins processing messages.
 */
package app.bridge

import com.belritra.internal.sdk.bar.Callable
import com.belritra.internal.sdk.bar.HandlerThread
import com.belritra.internal.sdk.bar.HandlerThreadCreator

internal class LooperThreadCreator(private val priority: Int) : HandlerThreadCreator() {

    override fun create(name: String, function: Callable): HandlerThread {
        return SafeQuitHandlerThread(name, function, priority)
    }

    private class SafeQuitHandlerThread(name: String, function: Callable, priority: Int) :
        HandlerThread() {

        private val thread: android.os.HandlerThread =
            CallbackLooperThread(name, function, priority)

        init {
            thread.start()
        }

        /**
         * Forwards to the Android thread's quitSafely, which lets messages that are already due
         * run before the looper stops.
         */
        override fun quitSafely() {
            try {
                thread.quitSafely()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private class CallbackLooperThread(
        name: String,
        private val callable: Callable,
        priority: Int
    ) : android.os.HandlerThread(name, priority) {

        // Runs the callable once the looper of this thread is ready
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            callable.run()
        }
    }

}
