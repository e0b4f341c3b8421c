/*
 * Runs as a foreground service that keeps one LockScreenReceiver registered for screen on and off
 * broadcasts while the service lives. start() goes through startForegroundService, so onCreate
 * registers the receiver and then promotes itself with a minimum-priority notification. Each start
 * command re-reads the lock screen preference and stops the service when it is off, which leads to
 * onDestroy unregistering the receiver.
 */
package com.briverex.itime.ui.lockscreen

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.ShareUtils

/**
 * 说明：锁屏显示，开屏广播
 */
class LockScreenService : Service() {

    companion object {
        /**
         * On Android 8.0 and later, a service started this way must call startForeground soon
         * after it starts, which onCreate does.
         */
        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, LockScreenService::class.java))
        }
    }

    /**
     * Built lazily on first use in onCreate; the channel id must match the one passed to the
     * content intent below.
     */
    private val notification: Notification by lazy {
        NotificationCompat.Builder(this, "CHANNEL_LOCK_SCREEN_ID")
            .setContentText(getString(R.string.click_to_hide_notification))
            .setContentTitle(getString(R.string.lock_screen_service))
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .also {
                it.setContentIntent(NotificationHelper.createChannelSettingsIntent(this@LockScreenService, "CHANNEL_LOCK_SCREEN_ID"))
            }.build()
    }

    /**
     * A single instance, registered in onCreate and unregistered in onDestroy, so both calls see
     * the same object.
     */
    private val receiver = LockScreenReceiver()

    /**
     * 注册屏幕开关事件
     */
    private fun registerScreenReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // The highest priority asks the system to deliver these broadcasts to this receiver before
        // lower-priority ones.
        filter.priority = Int.MAX_VALUE
        ShareUtils.registerReceiverCompat(this, receiver, filter)
        LogUtils.d("启用锁屏广播")
    }

    /**
     * 注销屏幕开关事件
     */
    private fun unregisterScreenReceiver() {
        unregisterReceiver(receiver)
        LogUtils.d("注销锁屏广播")
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        registerScreenReceiver()
        // 9996 is the notification id the foreground notification is posted under.
        ShareUtils.startForegroundCompat(this, 9996, notification, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterScreenReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The preference is read again on every start, so turning the feature off takes effect the
        // next time start() is called.
        val lockScreenEnabled by SerializedPrefDelegate("4oBjx2A9", false)
        // 检测锁屏功能是否开启，若否则 stopSelf
        if (!lockScreenEnabled) {
            // stopSelf leads to onDestroy, which unregisters the receiver; the start command still
            // returns the default result.
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
