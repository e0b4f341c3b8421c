/*
 * Uploads locally changed moments to the server as a background WorkManager job. It reads the
 * moments flagged for update, converts them to web form and sends them in one batch. On success
 * each sent moment is marked synced. On a permission-deny error, each moment the server returned
 * gets a new uuid and is flagged again, so a later run uploads it under that uuid. The worker
 * reports success on every path shown, including a failed upload.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.result.WebMoment
import com.briverex.itime.api.service.MomentApi
import com.briverex.itime.util.ext.assignNewUuid
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadMomentWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so the API object is looked up only when an
     * upload is actually attempted.
     */
    private val momentApi by inject<MomentApi>()
    override suspend fun doWork(): Result = coroutineScope {
        // Without initialized user info there is nothing to sync; returning success ends this run
        // without asking WorkManager to retry.
        if (!UserInfoProvider.isInitialized()) {
            return@coroutineScope Result.success()
        }

        // local moments waiting to be uploaded
        val needCacheMoments = MomentRepository.findNeedUpdate()
        if (needCacheMoments.isEmpty()) {
            return@coroutineScope Result.success()
        }

        val webMoments = needCacheMoments.map { it.toWebMoment() }

        networkRequest({ momentApi.uploadMoments(webMoments) }, {
            // 只需要提交成功后修改成已更新就行
            needCacheMoments.forEach { MomentRepository.markSynced(it.uuid) }
        }, { err ->
            LogUtils.e("执行上传计时任务出错:${err.code}-${err.message}")
            // Other error codes are only logged, so those moments keep their update flag and are
            // sent again on the next run.
            if (err.code == ResultError.CODE_PERMISSION_DENY) {
                // 修改日子的uuid
                val data = err.data
                if (data != null) {
                    for (item in data) {

                        when (item) {
                            is WebMoment -> {
                                LogUtils.e("${item.name}-${item.uuid}")
                                // Returned items with a null or empty uuid cannot be matched to a
                                // local moment and are skipped.
                                if (!item.uuid.isNullOrEmpty()) {
                                    val localMoment = MomentRepository.findByUuid(item.uuid)
                                    if (localMoment != null) {
                                        // 使用新uuid
                                        localMoment.assignNewUuid()
                                        // The flag puts the re-keyed moment back into
                                        // findNeedUpdate results for the next upload.
                                        localMoment.needUpdate = true
                                        MomentRepository.saveMomentDefault(localMoment)
                                        LogUtils.i("新uuid:${localMoment.name}-${localMoment.uuid}")
                                    }
                                }
                            }
                        }

                    }
                }
            }
        })
        // return success
        Result.success()
    }


}
