/*
 * Uploads locally stored pomodoro scenes and histories that still need syncing, once a user
 * session exists, as one background WorkManager run. Scenes are sent before histories, each batch
 * in a single save call through networkRequest. Records are written back as synced only when the
 * server result is OK. Errors are only logged, and every return path reports success.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.PomodoroHistoryApi
import com.briverex.itime.api.PomodoroSceneApi
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.user.UserInfoProvider

class UploadPomodoroWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        /**
         * Each call enqueues a new one-time request with no unique name and no constraints, so
         * repeated calls queue repeated runs.
         */
        fun enqueue(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequestBuilder<UploadPomodoroWorker>().build())
        }
    }

    private val sceneApi: PomodoroSceneApi by inject()
    private val historyApi: PomodoroHistoryApi by inject()

    override suspend fun doWork(): Result {
        return coroutineScope {
            // With no initialized user there is nothing to upload, and reporting success keeps
            // WorkManager from retrying.
            if (!UserInfoProvider.initialized) {
                return@coroutineScope Result.success()
            }

            val sceneList = PomodoroSceneRepository.findBySync()
            if (sceneList.isNotEmpty()) {
                networkRequest(
                    block = {
                        sceneApi.save(sceneList)
                    },
                    onSuccess = { result ->
                        if (result.isOK()) {
                            // Only an OK result marks scenes synced; after an error or a non-OK
                            // result they stay unsynced, so findBySync picks them up again on a
                            // later run.
                            sceneList.forEach {
                                it.isSynced = true
                                PomodoroSceneRepository.save(it)
                            }
                        }
                    },
                    onError = {
                        LogUtils.d(it.message)
                    }
                )
            }

            val historyList = PomodoroHistoryRepository.findNeedSync()
            if (historyList.isNotEmpty()) {
                networkRequest(
                    block = {
                        historyApi.save(historyList)
                    },
                    onSuccess = { result ->
                        if (result.isOK()) {
                            historyList.forEach {
                                PomodoroHistoryRepository.save(it, false)
                            }
                        }
                    },
                    onError = {
                        LogUtils.d(it.message)
                    }
                )
            }
            // Upload failures still end in success, so WorkManager never retries this run and
            // unsent records wait for the next enqueue.
            return@coroutineScope Result.success()
        }
    }
}
