/*
 * Background WorkManager job that converts all locally stored labels to the web format and uploads
 * them in one call through the Koin-injected label API.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.moment.LabelRepository
import app.user.UserInfoProvider
import com.briverex.itime.api.service.LabelApi
import com.briverex.itime.util.ext.networkRequest
import com.briverex.itime.util.toWebLabels
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 上传标签信息
 */
class UploadLabelWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters),
    KoinComponent {
    private val labelApi: LabelApi by inject()

    override suspend fun doWork(): Result = coroutineScope {
        // With no initialized user there is nothing to sync, so the job ends as success rather
        // than retry or failure.
        if (!UserInfoProvider.isInitialized()) {
            return@coroutineScope Result.success()
        }

        val localLabels = LabelRepository.getAllLabels()
        // An empty local label list skips the network call entirely.
        if (localLabels.isEmpty()) {
            return@coroutineScope Result.success()
        }

        val webLabels = toWebLabels(localLabels)
        networkRequest({
            labelApi.uploadLabels(webLabels)
        })

        // The upload's result is not inspected, so WorkManager records success once networkRequest
        // returns.
        Result.success()
    }
}
