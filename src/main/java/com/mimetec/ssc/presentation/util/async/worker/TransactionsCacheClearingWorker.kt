/*
 * A WorkManager worker that deletes the transactions_cache directory under the app cache
 * directory. A missing directory counts as success. An IOException during deletion asks
 * WorkManager to retry until the attempt count reaches 10, and then the work reports failure.
 */
package com.mimetec.ssc.presentation.util.async.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mimetec.ssc.presentation.util.AppLogger
import files.FileUtils
import java.io.File
import java.io.IOException

class TransactionsCacheClearingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    private fun File.countEntries(): Int {
        // list() returns null when the path is not a readable directory, so the count falls back
        // to 0.
        return list()?.size ?: 0
    }

    override fun doWork(): Result {
        AppLogger.info("TransactionsCacheClearingWorker: Work started.")
        val cacheDir = File(applicationContext.cacheDir, "transactions_cache/")
        if (cacheDir.isDirectory) {
            AppLogger.info("TransactionsCacheClearingWorker: Cache size: ${cacheDir.countEntries()}")
            try {
                FileUtils.deleteDirectory(cacheDir)
            } catch (e: IOException) {
                AppLogger.info("TransactionsCacheClearingWorker: deletion error: ${e.message}")

                // runAttemptCount starts at 0, so runs 0 through 9 request a retry and the run
                // counted 10 fails.
                if (runAttemptCount < 10) {
                    AppLogger.info("TransactionsCacheClearingWorker: retrying")
                    return Result.retry()
                } else {
                    AppLogger.info("TransactionsCacheClearingWorker: work failed")
                    return Result.failure()
                }
            }
        }
        AppLogger.info("TransactionsCacheClearingWorker: work completed successfully")

        return Result.success()
    }
}
