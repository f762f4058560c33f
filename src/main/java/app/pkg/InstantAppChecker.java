/*
 * Reports whether the running app is an instant app, caching the answer in static fields keyed by
 * the application context. The method is synchronized so the cached answer and its context are
 * always read and written together.
 */
package app.pkg;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {

    private static Boolean cachedInstantApp;
    private static Context appContext;

    public static synchronized boolean isInstantApp2(final Context context) {
        final Context local = context.getApplicationContext();
        // Reuses the answer only when the same application context object (compared by reference)
        // asked last; any other context recomputes.
        if (appContext != null && cachedInstantApp != null && appContext == local) {
            return cachedInstantApp;
        }

        // Cleared first, so if a check throws, the next call does not find an answer and
        // recomputes.
        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = local.getPackageManager().isInstantApp();
        } else {
            // Without PackageManager.isInstantApp(), look for the instant apps runtime class
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = false;
            }
        }

        // Recorded only after the answer is set, so the key always matches the stored value.
        appContext = local;
        return cachedInstantApp;
    }
}
