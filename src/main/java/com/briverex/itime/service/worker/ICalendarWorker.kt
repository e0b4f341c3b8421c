/*
 * A coroutine worker that runs ICalendarUtil.subscribe on every execution and then returns
 * success, with no failure or retry path in this code.
 */
package com.briverex.itime.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.briverex.itime.util.calendar.ICalendarUtil

class ICalendarWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /***工作*/
    override suspend fun doWork(): Result {
        //同步
        ICalendarUtil.subscribe()
        return Result.success()
    }
}
