/*
 * Decides whether to ask the user for an in-app review and runs that request. updateReviewPrefs
 * keeps a stored (version, successful-shopping count) pair, and shouldShowAppReview gates every
 * request on that pair, a configured shopping threshold, a configured number of days since the
 * last app update, and a per-version "already shown" flag. preWarmReview fetches a ReviewInfo
 * ahead of time into the reviewInfo field, and requestAppReview reuses it or fetches one and then
 * launches the flow. On some devices requestAppReview opens an alternative store's comment screen
 * instead.
 */
package com.mimetec.ssc.presentation.features.review

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mimetec.ssc.presentation.util.AppLogger
import com.mimetec.ssc.presentation.util.AppPrefsUtil
import com.mimetec.ssc.presentation.util.AppStoreHelper
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.config2.AppReminderPassedDaysSetting
import app.config2.AppReminderSuccessfulShoppingCountSetting
import app.config2.ConfigValue
import deviceinfo.DeviceInfoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import java.util.Date

class ReviewViewModel @Keep constructor(
    private val reviewManager: ReviewManager,
    private val appPrefsUtil: AppPrefsUtil
) : ViewModel() {

    /**
     * Cached result of requestReviewFlow; it stays null until a request succeeds, and
     * clearReviewInfo resets it.
     */
    private var reviewInfo: ReviewInfo? = null

    fun preWarmReview(activity: Activity) {
        val reviewPrefs = appPrefsUtil.successfulMelroRexVersionCountPair
        val appVersions = reviewPrefs.first
        // Adds one to the stored count, so the gate is checked as if the current successful
        // shopping were already counted.
        val successfulShoppingCount = reviewPrefs.second + 1

        if (shouldShowAppReview(activity, Pair(appVersions, successfulShoppingCount))) {
            AppLogger.info("requestAppReview.preWarmReview: Starting review pre-warm")

            viewModelScope.launch(Dispatchers.Main) {
                // Only fetches and caches ReviewInfo without launching, so a later
                // requestAppReview can launch the flow directly.
                requestReviewInfo(activity)
            }
        }
    }

    fun requestAppReview(activity: Activity) {
        val reviewPrefs = appPrefsUtil.successfulMelroRexVersionCountPair
        if (shouldShowAppReview(activity, reviewPrefs)) {
            AppLogger.info("requestAppReview: conditions for App Review reached")

            // The alternative-store path opens that store's comment intent and never touches
            // reviewInfo or the "shown for version" flag.
            val isHms = DeviceInfoHolder.isHuawei()
            if (isHms && AppStoreHelper.getInstance(activity).isAlternativeStoreInstalled()) {
                showInAppCommentHuawei(activity)
            } else {
                AppLogger.info("requestAppReview: requesting App Review")
                viewModelScope.launch(Dispatchers.Main) {
                    // With no pre-warmed ReviewInfo, it is fetched first and the flow is launched
                    // from that callback.
                    if (reviewInfo == null) {
                        requestReviewInfo(activity, launchAfterRetrieved = true)
                    } else {
                        launchReviewFlow(activity)
                    }
                }
            }
        }
    }

    fun clearReviewInfo() {
        if (reviewInfo != null) {
            reviewInfo = null
        }
    }

    fun updateReviewPrefs() {
        val currentVersion = "4.29.7"
        val reviewPrefs = appPrefsUtil.successfulMelroRexVersionCountPair
        val appVersions = reviewPrefs.first
        val successfulShoppingCount = reviewPrefs.second + 1

        // Worked example: stored ("4.29.6", 5) becomes ("4.29.7", 1), and stored ("4.29.7", 2)
        // becomes ("4.29.7", 3).
        val updatedVersions = if (appVersions != currentVersion) currentVersion else appVersions
        val updatedCount = if (updatedVersions != appVersions) 1 else successfulShoppingCount

        appPrefsUtil.setSuccessfulMelroRexVersionCountPair(Pair(updatedVersions, updatedCount))
    }

    /**
     * Returns true only if the stored version matches, the count reaches the configured threshold,
     * enough time has passed since the last update, and no review was yet shown for this version.
     */
    private fun shouldShowAppReview(activity: Activity, reviewPrefs: Pair<String, Int>): Boolean {
        val appPackage = activity.packageName
        val appLastUpdateTime = activity.packageManager.getPackageInfo(appPackage, 0).lastUpdateTime
        val currentTime = ZonedDateTime.now().toInstant().toEpochMilli()
        val timeAfterLastAppUpdate = currentTime - appLastUpdateTime

        AppLogger.debug("requestAppReview.shouldShowAppReview: last update time ${Date(appLastUpdateTime)}; time after last app update(in millis) - $timeAfterLastAppUpdate")
        when {
            "4.29.7" != reviewPrefs.first -> return false
            "4.29.7" == reviewPrefs.first && reviewPrefs.second < ConfigValue.get(AppReminderSuccessfulShoppingCountSetting.INSTANCE).toInt() -> return false
            else -> {
                // The configured day count is converted to milliseconds, so a setting of 3
                // requires at least 259,200,000 ms since the last update.
                if (timeAfterLastAppUpdate < ConfigValue.get(AppReminderPassedDaysSetting.INSTANCE).toLong() * Duration.ofDays(1).toMillis()) {
                    return false
                }
            }
        }
        // This flag is set in launchReviewFlow's completion listener, so once a flow completes
        // every later check for this version returns false.
        return appPrefsUtil.appReviewShownForVersion != "4.29.7"
    }

    private fun requestReviewInfo(activity: Activity, launchAfterRetrieved: Boolean = false) {
        val request = reviewManager.requestReviewFlow()

        // On failure only the error is logged and reviewInfo keeps its previous value.
        request.addOnCompleteListener { reviewInfoRequest ->
            if (reviewInfoRequest.isSuccessful) {
                // We can get the ReviewInfo object
                reviewInfo = reviewInfoRequest.result

                if (launchAfterRetrieved) {
                    viewModelScope.launch(Dispatchers.Main) {
                        launchReviewFlow(activity)
                    }
                }
            } else {
                AppLogger.error("requestAppReview: problem while retrieving reviewInfo, exception - ${reviewInfoRequest.exception}")
            }
        }
    }

    private fun launchReviewFlow(activity: Activity) {
        // If reviewInfo is still null, nothing is launched and nothing is recorded.
        reviewInfo?.let {
            val flow = reviewManager.launchReviewFlow(activity, it)
            // Completion fires on both success and failure, so a failed launch still marks this
            // version as shown.
            flow.addOnCompleteListener {
                // The flow has finished; no matter the result, this version counts as reviewed.
                appPrefsUtil.setAppReviewShownForVersion("4.29.7")
                AppLogger.info("requestAppReview: App review finished")
            }
            flow.addOnFailureListener {
                AppLogger.error("requestAppReview: App review request failed - ${it.message}")
            }
        }
    }

    private fun showInAppCommentHuawei(activity: Activity) {
        AppLogger.info("requestAppReview,showInAppCommentHuawei: requesting Huawei InAppComment")
        try {
            val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
            intent.setPackage("com.huawei.appmarket")
            // Any exception from starting the activity, such as no matching handler, is caught and
            // only logged.
            ActivityCompat.startActivityForResult(activity, intent, 1001, null)
        } catch (e: Exception) {
            AppLogger.error("requestAppReview,showInAppCommentHuawei: error during comment request - ${e.message}")
        }
    }
}
