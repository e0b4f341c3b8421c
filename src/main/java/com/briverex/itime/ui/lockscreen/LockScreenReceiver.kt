/*
 * Opens the lock screen activity in response to broadcasts, but only when at least one moment
 * counts as active and the user's premium status is active. It never checks the intent's action,
 * so a screen-on broadcast is handled the same way as a screen-off one.
 */
package com.briverex.itime.ui.lockscreen

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import app.moment.MomentRepository
import app.user.UserInfoProvider

/**
 * 说明：锁屏广播
 */

class LockScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The moment count is checked first, so the user lookup only runs when there is something
        // to display.
        if (MomentRepository.countActive() == 0L) {
            return
        }
        if (!UserInfoProvider.getInstance().isPremiumActive()) {
            return
        }
        launchLockScreenActivity(context)
    }


    /**
     * Starts the lock screen activity through a one-shot pending intent.
     * @param context context
     */
    private fun launchLockScreenActivity(context: Context) {
        val intent = Intent(context, LockScreenActivity::class.java)
        intent.`package` = AppUtils.getAppPackageName()
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_FROM_BACKGROUND
        )
        // FLAG_ONE_SHOT lets this pending intent be sent once; newer Android releases require an
        // explicit mutability flag, here FLAG_MUTABLE.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE

        val pendingIntent = PendingIntent.getActivity(context, 809, intent, flags)
        LogUtils.d("pendingIntent.send() ${System.currentTimeMillis()}")
        // The pending intent is sent straight away rather than handed to another component.
        pendingIntent.send()
    }
}
