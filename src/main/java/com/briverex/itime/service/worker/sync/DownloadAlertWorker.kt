/*
 * Downloads alerts from the server and schedules a local alarm for each alert whose moment exists
 * locally but has no alarm yet. The request goes through networkRequest with a success callback
 * that does the scheduling and an error callback that only logs.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.service.AlertApi
import com.briverex.itime.bean.Alarm
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.moment.AlarmRepository
import app.moment.AlarmService
import app.moment.MomentRepository

class DownloadAlertWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily through Koin, which is why the worker also implements KoinComponent.
     */
    private val alertApi: AlertApi by inject()

    override suspend fun doWork(): Result = coroutineScope {
        networkRequest({ alertApi.downloadAlerts() }, { response ->
            LogUtils.i("同步提醒：${response.data.size}个")
            response.data.forEach { alert ->
                val moment = MomentRepository.findByUuid(alert.momentUuid)
                val alarm = AlarmRepository.findAlarmByMomentUuid(alert.momentUuid)
                // Skipping moments that already have an alarm keeps repeated syncs from scheduling
                // duplicates, and alerts for moments not stored locally are ignored.
                if (alarm == null && moment != null) {
                    AlarmService.scheduleAlarm(Alarm().apply {
                        this.moment.target = moment
                        this.duration = alert.duration
                        this.content = alert.content
                    })
                }
            }
        }, { error ->
            LogUtils.d("同步提醒失败：${error.message}")
        })
        // Success is returned even after the error callback runs, so WorkManager does not retry a
        // failed download.
        return@coroutineScope Result.success()
    }
}
