/*
 * Builds a list of server alerts from the locally stored alarms and uploads it in one request.
 * Each alarm is matched to its moment by the alarm's target id, and the alert sends that moment's
 * uuid with the alarm's content and duration.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.moment.AlarmService
import app.moment.MomentRepository
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.result.WebMomentAlert
import com.briverex.itime.api.service.AlertApi
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 闹钟上传
 */
class UploadAlertWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val alertApi: AlertApi by inject()

    override suspend fun doWork(): Result {
        coroutineScope {
            val alarms = AlarmService.getAlarms()
            val serviceAlarms = arrayListOf<WebMomentAlert>()
            // Alarms whose target moment is not found are left out of the upload instead of
            // failing the batch.
            alarms.forEach { alarm ->
                val moment = MomentRepository.findById(alarm.moment.targetId)
                moment?.let {
                    val webMomentAlert = WebMomentAlert()
                    webMomentAlert.content = alarm.content
                    webMomentAlert.duration = alarm.duration
                    webMomentAlert.momentUuid = moment.uuid
                    serviceAlarms.add(webMomentAlert)
                }
            }
            // The failure handler is empty, so an upload error is not logged here.
            networkRequest(
                { alertApi.uploadAlerts(serviceAlarms) },
                { LogUtils.d("UploadAlertWorker OK") },
                { },
                false,
            )
        }
        // Success is returned whatever the request did, so WorkManager does not retry this work.
        return Result.success()
    }

}
