/*
 * Rebuilds the app's dynamic launcher shortcuts from the moments returned by
 * MomentRepository.findShortcuts. doWork asks WorkUtils whether an update is due and, if so, posts
 * the refresh to the main-thread handler. The refresh clears all dynamic shortcuts first and then
 * adds at most four.
 */
package com.briverex.itime.service.worker

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.WorkerParameters
import com.briverex.itime.util.updateShortcut
import com.briverex.itime.util.WorkUtils
import app.moment.MomentRepository

/**
 * 动态快捷动作管理
 * */
class IconShortcutWorker(val context: Context, workerParameters: WorkerParameters) : BaseWorker(context, workerParameters) {

    /***刷新动态快捷*/
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun refreshShortcuts(worker: IconShortcutWorker) {
        val shortcutManager = worker.context.getSystemService(ShortcutManager::class.java)!!
        shortcutManager.removeAllDynamicShortcuts()
        val moments = MomentRepository.findShortcuts()
        // Caps the list at four: six moments give count 4, two give 2, and none leaves no dynamic
        // shortcuts after the clear above.
        val count = moments.size.coerceAtMost(4)
        for (i in 0 until count) {
            updateShortcut(moments[i], worker.context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    var shortcutTask = Runnable {
        refreshShortcuts(this)
    }

    /***工作*/
    override fun doWork(): Result {
        val shouldUpdate = WorkUtils.updateShortcuts(context)
        if (shouldUpdate) {
            handler.post(shortcutTask)
        }
        return Result.success()
    }
}
