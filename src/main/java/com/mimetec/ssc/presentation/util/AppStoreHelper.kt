/*
 * Builds intents that launch an installed app or open its store page, either through the default
 * market: scheme or through appmarket: pinned to one store package; callers check
 * isAlternativeStoreInstalled to choose between them.
 */
package com.mimetec.ssc.presentation.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Intents that open the app's page in the device's app store (Play, or the alternative store on devices without it). */
class AppStoreHelper private constructor(private val context: Context) {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent, and that becomes
     * false.
     */
    fun isAlternativeStoreInstalled(): Boolean = try {
        context.packageManager.getPackageInfo(ALTERNATIVE_STORE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The app's start screen, null when it is not installed. */
    fun getLaunchIntent(packageName: String): Intent? = context.packageManager.getLaunchIntentForPackage(packageName)

    /**
     * NEW_TASK is needed because the helper holds the application context, not an activity.
     */
    fun getStoreIntent(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * setPackage lets only that one store app handle the intent.
     */
    fun getAlternativeStoreIntent(packageName: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName"))
            .setPackage(ALTERNATIVE_STORE_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    companion object {
        private const val ALTERNATIVE_STORE_PACKAGE = "com.huawei.appmarket"

        // Each call makes a new helper that holds the application context.
        @JvmStatic
        fun getInstance(context: Context) = AppStoreHelper(context.applicationContext)
    }
}
