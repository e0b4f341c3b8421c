/*
 * Base for workers that post tasks to the main thread through a Handler bound to the main looper.
 */
package com.briverex.itime.service.worker

import android.content.Context
import android.os.Handler
import androidx.work.Worker
import androidx.work.WorkerParameters

abstract class BaseWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    protected val handler = Handler(context.mainLooper)
}
