/*
 * Downloads pomodoro scenes and histories from the server into the local repositories as a
 * background WorkManager job. doWork stops early when user info isn't initialized, reads the last
 * sync timestamp from a stored preference, and then runs two concurrent coroutines in one scope.
 * The first merges scenes by update time and prunes synced local scenes the server no longer
 * lists. The second inserts unseen histories and prunes them only on a full download. Both jobs
 * are joined before success is returned, and enqueueWork schedules one run.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.PomodoroHistoryApi
import com.briverex.itime.api.PomodoroSceneApi
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.util.ext.networkRequestV2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.user.UserInfoProvider

class DownloadPomodoroWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val sceneApi: PomodoroSceneApi by inject()
    private val historyApi: PomodoroHistoryApi by inject()

    /**
     * When user info isn't initialized, nothing is downloaded and success is still returned, so
     * WorkManager does not retry this run.
     */
    override suspend fun doWork(): Result = coroutineScope {
        if (!UserInfoProvider.isInitialized())
            return@coroutineScope Result.success()
        val lastSyncAt by SerializedPrefDelegate<Long>("Wangie1g", -1)
        // -1 means there was no previous sync, so the full history is requested
        val lastSyncTime = if (lastSyncAt == -1L) null else lastSyncAt
        // Launching inside coroutineScope lets the scene and history requests run concurrently
        // while the scope still waits for both.
        val downloadSceneJob = launch {
            // Scenes are always fetched as a full list with no timestamp, which is why the removal
            // pass below can treat absence as deletion.
            networkRequestV2({ sceneApi.get() }, {
                val scenes = it.data.data

                scenes.forEach { scene ->
                    val old = PomodoroSceneRepository.get(scene.id)
                    if (old != null) {
                        // The server copy replaces the local one only when strictly newer: with
                        // both at 10:00, the local row is kept.
                        if (old.updateTime.isBefore(scene.updateTime))
                            PomodoroSceneRepository.save(scene)
                    } else {
                        PomodoroSceneRepository.save(scene)
                    }
                }

                val set = PomodoroSceneRepository.all()

                // Drop local scenes the server no longer has, unless they are still waiting to be uploaded
                set.forEach { localScene ->
                    val find = scenes.find { target -> target.id == localScene.id }
                    if (find == null && localScene.isSynced) {
                        PomodoroSceneRepository.remove(localScene.id)
                    }
                }
            }, { })
        }
        val downloadHistoryJob = launch {
            // When a previous sync time exists, only histories changed after it are requested.
            networkRequestV2({ historyApi.get(updateAt = lastSyncTime) }, {
                val histories = it.data.data

                histories.forEach { history ->
                    if (PomodoroHistoryRepository.get(history.id) == null) {
                        PomodoroHistoryRepository.save(history)
                    }
                }

                val set = PomodoroHistoryRepository.all()

                // Drop local histories the server no longer has, unless they still need to be synced
                set.forEach { localHistory ->
                    val find = histories.find { target -> target.id == localHistory.id }
                    // Pruning happens only on a full download, because an incremental response
                    // omits unchanged histories and their absence does not mean deletion.
                    if (lastSyncTime == null && find == null && !localHistory.isNeedSync) {
                        LogUtils.i("remove history ${localHistory.id}")
                        PomodoroHistoryRepository.removeById(localHistory.id)
                    }
                }
            }, { })
        }
        downloadSceneJob.join()
        downloadHistoryJob.join()
        Result.success()
    }

    companion object {
        fun enqueueWork(context: Context) {
            // No constraints are set, and each call enqueues a separate, non-unique request.
            val workRequest = OneTimeWorkRequest.Builder(DownloadPomodoroWorker::class.java)
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

}
