/*
 * Creates Handlers for a looper, preferring asynchronous ones whose messages are not held back by
 * synchronization barriers. Which way of creating them is used depends on the SDK level. The
 * object's initializer uses this to build a main-looper dispatcher.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a dispatcher on the main looper; a failure is ignored and the result is not kept
        runCatching {
            HandlerDispatcher(
                handler = createMainHandler(Looper.getMainLooper(), true),
            )
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        // A plain Handler is returned for sync requests and for API below 16. API 28 and above
        // calls Handler.createAsync through reflection. Levels in between try the constructor that
        // takes an async flag and fall back to a plain Handler if it is missing.
        return if (!async || Build.VERSION.SDK_INT < 16) Handler(looper)
        else if (Build.VERSION.SDK_INT >= 28) Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        ).invoke(null, looper) as Handler
        else try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
