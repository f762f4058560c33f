package com.mimetec.ssc.presentation

import android.app.Activity
import com.mimetec.ssc.presentation.util.AppLogger
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.Thread.UncaughtExceptionHandler

/**
 * Collecting and handling uncaught exceptions and crashes from activities.
 */
class ErrorHandler(activity: Activity) : UncaughtExceptionHandler {
    /**
     * Captured at construction, so it holds whatever handler was the default before this one was
     * installed.
     */
    private val defaultHandler: UncaughtExceptionHandler?

    @Volatile
    private var handlingCrash = false

    interface UncaughtErrorListener {
        fun handleUncaughtError(thread: Thread?, ex: Throwable?): Boolean
    }

    companion object {
        private const val LOG_TAG = "ErrorHandler"

        @Volatile
        private var instance: ErrorHandler? = null

        /**
         * Install the error handler as the default uncaught exception handler.
         *
         * @param app the activity which handles the errors
         */
        fun install(app: Activity) {
            // Repeated installs reuse the singleton, so defaultHandler never points back to this
            // handler; the activity installing it becomes its listener.
            Thread.setDefaultUncaughtExceptionHandler(getOrCreate(app).also { it.activityListener = app as? UncaughtErrorListener })
        }

        /**
         * Double-checked creation: later calls return the same instance, listening to the first
         * activity passed until install is called with another.
         */
        fun getOrCreate(app: Activity): ErrorHandler {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ErrorHandler(app)
                    }
                }
            }
            return instance!!
        }

        fun getStackTraceString(t: Throwable): String {
            val sw = StringWriter()
            t.printStackTrace(PrintWriter(sw))
            return sw.toString()
        }
    }

    private var activityListener: UncaughtErrorListener? = null
    /**
     * The exception reaches the default handler unless the listener returns false.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        AppLogger.error(LOG_TAG + ".uncaughtException: " + e)
        val exit = activityListener?.handleUncaughtError(t, e) ?: true
        if (exit && !handlingCrash) {
            handlingCrash = true
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e)
            }
        }
    }

    /**
     * Initialize a new ErrorHandler registered for a given Activity.<br></br>
     * Usually only called from [getOrCreate]
     *
     * @param activity the main activity which handles the errors
     */
    init {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The activity is registered only if it implements UncaughtErrorListener.
        if (activity is UncaughtErrorListener) {
            activityListener = activity
        }
    }
}
