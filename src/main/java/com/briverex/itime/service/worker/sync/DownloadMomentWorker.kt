/*
 * Pulls the server's moments, skipping time-usage ones, and reconciles them with the local store
 * in two passes. The first pass walks the locally synced moments. A matching server copy with a
 * later updateAt overwrites the local row, and a missing one deletes the row unless it still has
 * local changes. The second pass inserts every server moment that has no local row with the same
 * uuid. A UserChangedEvent is posted afterwards so listeners can refresh.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.api.service.MomentApi
import event.UserChangedEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.moment.MomentRepository

class DownloadMomentWorker(
    val context: Context, params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {
    private val momentApi: MomentApi by inject()

    /**
     * Success is reported whenever the async block finishes, even after an API error, so
     * WorkManager does not retry this step.
     */
    override suspend fun doWork(): Result = coroutineScope {
        async {
            val m = momentApi.getMoments()
            // A nonzero code is treated as failure, and the block ends before any local change or
            // event.
            if (m.code != 0) {
                LogUtils.e(m.message)
                return@async
            }
            val result = m.data.filter { it.type != MomentType.TIME_USAGE }
            LogUtils.d("Server moments:${result.size}")
            val dbMoments =
                MomentRepository.findSynced()
            // Only synced local rows are compared here; server moments with no local row are
            // handled by the insert pass below.
            dbMoments.forEach { moment ->
                val remoteMoment = result.firstOrNull { it.uuid == moment.uuid }

                if (remoteMoment != null) {
                    // True when the server copy was updated later than the local row. For example,
                    // server 10:05 against local 10:00 means the server copy is applied, while
                    // equal times leave the row untouched.
                    val isLocalNew = remoteMoment.updateAt.isAfter(moment.updateAt)
                    if (isLocalNew) {
                        val newMoment =
                            moment.applyWebMoment(remoteMoment)
                        MomentRepository.save(newMoment, updateTime = false)
                        LogUtils.i("Updated from cloud:${remoteMoment.name}")
                    }
                } else {
                    // Gone from the server: drop it unless it still has local changes
                    if (!moment.isNeedUpdate) {
                        MomentRepository.delete(moment)
                        LogUtils.i("Delete:${moment.name}")
                    }
                }
            }

            result.forEach { webMoment ->
                val uuid = webMoment.uuid
                val originMoment = MomentRepository.findByUuid(uuid)

                if (originMoment == null) {
                    MomentRepository.save(webMoment.toMoment(), updateTime = false)
                    LogUtils.i("Insert:${webMoment.name}")
                }
            }
            EventBus.getDefault().post(UserChangedEvent(20))
        }.await()
        return@coroutineScope Result.success()
    }
}
