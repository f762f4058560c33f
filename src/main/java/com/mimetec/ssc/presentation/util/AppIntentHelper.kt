/*
 * Builds intents that send the user into another app by package id. When that package has no
 * launch intent, it falls back to the store listing.
 */
package com.mimetec.ssc.presentation.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents that open another app: the app itself when installed, else its store page. */
class AppIntentHelper private constructor(private val context: Context) {

    companion object {
        /**
         * JvmStatic lets Java callers write AppIntentHelper.from(context).
         */
        @JvmStatic
        fun from(context: Context) = AppIntentHelper(context)
    }

    /** Opens [link] in the app [appId] (its start screen without a link); not installed: the app's store page. */
    fun createOpenAppIntent(appId: String, link: String?): Intent {
        // A null launch intent means the package is absent or has no launcher, and then the market
        // URI for the id is returned at once.
        val launch = context.packageManager.getLaunchIntentForPackage(appId)
            ?: return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An empty link counts as none. A given link is opened with ACTION_VIEW limited to the
        // package, and every result carries NEW_TASK so a context that is not an activity can
        // start it.
        return (if (link.isNullOrEmpty()) launch else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(appId))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
