/*
 * Schedules TransactionsCacheClearingWorker through WorkManager as one unique delayed job.
 */
package cache

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mimetec.ssc.presentation.util.async.worker.TransactionsCacheClearingWorker
import java.util.concurrent.TimeUnit

/** Clears the downloaded receipts a day after the last one was opened. */
object CacheCleaner {
    private const val WORK_NAME = "transactions_cache_clearing"

    @JvmStatic
    fun scheduleClearing(context: Context) {
        // A one-day initial delay is the only condition set; WorkManager treats it as a minimum.
        val request = OneTimeWorkRequest.Builder(TransactionsCacheClearingWorker::class.java).setInitialDelay(1, TimeUnit.DAYS).build()
        // REPLACE under a fixed name cancels any pending request, so at most one is queued and
        // each call restarts the day.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }
}
