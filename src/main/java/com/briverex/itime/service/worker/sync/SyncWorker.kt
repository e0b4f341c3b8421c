/*
 * Starts a full sync once user info is initialized, by chaining nine one-time workers into a
 * single WorkManager sequence. The image upload runs first, then the moment, alert, label and
 * pomodoro downloads, then the moment, label, alert and pomodoro uploads. Each step starts only
 * after the previous one succeeds, and a failure fails every step after it. Only the enqueue is
 * awaited, and then the current time is stored as the last sync time.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.briverex.itime.SerializedPrefDelegate
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import app.user.UserInfoProvider

class SyncWorker(
    val context: Context, workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    private val uploadTag = "upload"
    private val downloadTag = "download"

    override suspend fun doWork(): Result = coroutineScope {
        // With no initialized user nothing is scheduled, and success is returned so WorkManager
        // does not retry.
        if (!UserInfoProvider.isInitialized()) {
            return@coroutineScope Result.success()
        }

        val uploadImageWorker = OneTimeWorkRequestBuilder<UploadImageWorker>()
            .addTag(uploadTag)
            .build()
        val uploadMomentWorker = OneTimeWorkRequestBuilder<UploadMomentWorker>()
            .addTag(uploadTag)
            .build()
        val uploadLabelWorker = OneTimeWorkRequestBuilder<UploadLabelWorker>().addTag(uploadTag)
            .build()
        val uploadAlertWorker = OneTimeWorkRequestBuilder<UploadAlertWorker>().addTag(uploadTag)
            .build()
        val downloadMomentWorker = OneTimeWorkRequestBuilder<DownloadMomentWorker>()
            .addTag(downloadTag)
            .build()
        val downloadLabelWorker = OneTimeWorkRequestBuilder<DownloadLabelWorker>()
            .addTag(downloadTag)
            .build()
        val downloadAlertWorker = OneTimeWorkRequestBuilder<DownloadAlertWorker>()
            .addTag(downloadTag)
            .build()
        val uploadPomodoroWorker = OneTimeWorkRequestBuilder<UploadPomodoroWorker>()
            .addTag(uploadTag)
            .build()
        val downloadPomodoroWorker = OneTimeWorkRequestBuilder<DownloadPomodoroWorker>()
            .addTag(downloadTag)
            .build()

        // Downloads run before the uploads, so the download pass sees server state before any
        // local edits are pushed.
        val operation = WorkManager.getInstance(context)
            .beginWith(uploadImageWorker)
            .then(downloadMomentWorker)
            .then(downloadAlertWorker)
            .then(downloadLabelWorker)
            .then(downloadPomodoroWorker)
            .then(uploadMomentWorker)
            .then(uploadLabelWorker)
            .then(uploadAlertWorker)
            .then(uploadPomodoroWorker)
            .enqueue()
        // This waits for the chain to be accepted, not for its workers to finish, so lastSyncAt
        // records when the sync was scheduled.
        operation.result.await()

        val now = DateTime.now().millis
        var lastSyncAt: Long by SerializedPrefDelegate(
            key = "Wangie0g",
            defaultValue = now
        )
        lastSyncAt = now


        return@coroutineScope Result.success()
    }
}
