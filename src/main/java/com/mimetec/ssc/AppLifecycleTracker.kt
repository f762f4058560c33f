/*
 * Works out when the whole app moves between foreground and background by watching activity
 * resume, pause and stop callbacks, and tells registered listeners. A pause schedules a check on
 * the main thread 2000 ms later. A later resume cancels that check, and a stop cancels it and
 * checks at once. The app counts as backgrounded only when the activity that was last resumed
 * leaves without a configuration change. One instance is created and registered with the
 * Application through init or getOrInit.
 */
package com.mimetec.ssc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.mimetec.ssc.presentation.util.AppLogger
import java.lang.ref.WeakReference

class AppLifecycleTracker private constructor() :
    Application.ActivityLifecycleCallbacks {

    /**
     * Uses the main looper, so the delayed check runs on the same thread as the lifecycle
     * callbacks.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Compared in checkBackgroundState, so a late pause or stop of an older activity after a newer
     * one resumed keeps the app in foreground.
     */
    private var resumedActivity: Activity? = null
    /**
     * Set true only in onActivityResumed and false only in checkBackgroundState, so listeners get
     * alternating foreground and background events.
     */
    private var inForeground = false
    private var pendingBackgroundCheck: Runnable? = null
    private val excludedActivities: MutableList<Class<*>> = ArrayList()
    private val listeners: MutableList<AppLifecycleListener> = ArrayList()

    interface AppLifecycleListener {
        fun onAppBackgrounded()
        fun onAppForegrounded()

        fun onActivityPaused(act: Activity)
        fun onActivityResumed(act: Activity)
    }

    /**
     * Needs an exact class match; a subclass of a listed activity is not excluded. Excluded
     * activities never switch the app to foreground.
     */
    private fun isExcluded(act: Activity): Boolean {
        return excludedActivities.contains(act.javaClass)
    }

    /**
     * A null activity, from a cleared weak reference, makes `null != false` true and keeps the app
     * in foreground. Example: A pauses, B resumes, and A's check finds A !== B, so the app stays
     * in foreground.
     */
    private fun checkBackgroundState(activity: Activity?) {
        if (inForeground) {
            if (activity !== resumedActivity || activity?.isChangingConfigurations != false) {
                AppLogger.debug("LifecycleHelper App still in foreground.")
            } else {
                inForeground = false
                AppLogger.debug("LifecycleHelper App went to background.")
                for (listener in listeners) {
                    listener.onAppBackgrounded()
                }
            }
        } else {
            AppLogger.debug("LifecycleHelper App still in background.")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityResumed(activity)
        }
        resumedActivity = activity
        // Cancelling here means a pause quickly followed by a resume, as when moving between
        // activities, never reports background.
        pendingBackgroundCheck?.let { handler.removeCallbacks(it) }
        if (!inForeground && !activity.isChangingConfigurations && !isExcluded(activity)) {
            inForeground = true
            AppLogger.debug("LifecycleHelper App came from background.")

            for (listener in listeners) {
                listener.onAppForegrounded()
            }
        } else {
            AppLogger.debug("LifecycleHelper App still in foreground.")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityPaused(activity)
        }
        // check the background state after a delay, unless a resume cancels it
        if (!activity.isChangingConfigurations) {
            // The weak reference keeps the 2-second runnable from holding the paused activity in
            // memory.
            val weakActivity = WeakReference(activity)
            pendingBackgroundCheck = Runnable {
                checkBackgroundState(weakActivity.get())
            }
            handler.postDelayed(
                pendingBackgroundCheck!!,
                2000L
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A stopped activity is no longer visible, so the delayed check is dropped and the state
        // is checked at once.
        pendingBackgroundCheck?.let { handler.removeCallbacks(it) }
        checkBackgroundState(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Null and duplicate listeners are ignored. Listeners are notified in the order they were
     * added.
     */
    fun addListener(listener: AppLifecycleListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AppLifecycleListener?) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    companion object {

        private var instance: AppLifecycleTracker? = null

        val getInstance: AppLifecycleTracker?
            get() {
                return instance
            }

        private fun setInstance(h: AppLifecycleTracker?) {
            instance = h
        }

        fun getOrInit(application: Application): AppLifecycleTracker? {
            if (getInstance == null) {
                init(application)
            }
            return getInstance
        }

        /**
         * Registers callbacks only when no instance exists yet, so repeated calls never register
         * twice; later calls return the existing instance.
         */
        fun init(application: Application): AppLifecycleTracker? {
            if (getInstance == null) {
                setInstance(AppLifecycleTracker())
                application.registerActivityLifecycleCallbacks(getInstance)
            }
            return getInstance
        }
    }

}
