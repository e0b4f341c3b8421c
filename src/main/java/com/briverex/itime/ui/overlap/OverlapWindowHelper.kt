/*
 * Keeps the app's floating windows in step with two serialized preference values: a status (none,
 * paused or active) and the id of the moment to show, where -1 means no specific moment.
 * refreshOverlay reads both. After the overlay-permission, login and active-moment checks, it
 * either posts an ongoing notification (active status) or picks a moment and opens the countdown
 * window. reset clears both values, clears the overlap flag on the moments and dismisses open
 * windows. The same two preference keys appear in reset, refreshOverlay, getOverlapEventId and
 * isOverlapShowing, so they must stay identical in each place.
 */
package com.briverex.itime.ui.overlap

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.user.UserInfoProvider

import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.service.AppService
import com.briverex.itime.util.ShareUtils

import com.lzf.easyfloat.EasyFloat

import app.moment.MomentRepository

object OverlapWindowHelper {

    /**
     * Values stored under the status key; refreshOverlay stops at NONE and goes on for any other
     * value.
     */
    const val STATUS_NONE = 0
    const val STATUS_PAUSED = 1
    const val STATUS_ACTIVE = 2

    /**
     * Tags checked through EasyFloat.isShow to tell which window is currently on screen.
     */
    const val TAG_OVERLAP_SETTINGS = "overlap_settings"
    const val TAG_OVERLAP = "overlap"
    const val TAG_OVERLAP_TIME_USAGE = "overlap_time_usage"

    /**
     * 关闭始终显示的浮窗
     */
    fun reset() {
        // Each local delegate is bound to a preference key, and the assignment below goes through
        // the delegate's setter.
        var status by SerializedPrefDelegate("riteiqu1yooM", STATUS_NONE)
        status = STATUS_NONE
        var momentId by SerializedPrefDelegate("aeph7iGhi2ko2", -1L)
        momentId = -1L
        // Every moment returned by findOverlapping has its overlap flag cleared and is saved one
        // by one.
        val momentList = MomentRepository.findOverlapping()
        momentList.forEach {
            it.isOverlap = false
            MomentRepository.saveMomentDefault(it)
        }
        closeOverlays()
    }

    fun closeOverlays() {
        // A window is dismissed only when its tag reports it shown, so calling this with nothing
        // open does nothing.
        if (EasyFloat.isShow(TAG_OVERLAP)) CountdownOverlap.obtainInstance().dismiss()
        if (EasyFloat.isShow(TAG_OVERLAP_SETTINGS)) SettingsOverlap.getInstance().dismiss()
        if (EasyFloat.isShow(TAG_OVERLAP_TIME_USAGE)) PomodoroOverlap.getOrCreate().dismiss()
    }

    /**
     * 刷新浮窗
     */
    fun refreshOverlay() {
        val context = Utils.getApp()
        // 没有浮窗权限,提示后返回
        if (!Settings.canDrawOverlays(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.please_grant_overlap_permission),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The pomodoro window is shown as soon as permission exists, before the status, login and
        // active-moment checks, so it appears even when those checks return early.
        PomodoroOverlap.getOrCreate().show()

        // 记录了显示状态,状态为0的话代表不显示,其它状态显示
        val overlapStatus by SerializedPrefDelegate("riteiqu1yooM", STATUS_NONE)
        if (overlapStatus == STATUS_NONE) return
        if (!UserInfoProvider.isLoggedIn()) return

        // 无进行中事件时直接返回
        if (MomentRepository.countActive() == 0L) return

        // 保存显示的事件id
        var showMomentId = getOverlapEventId()

        // With ACTIVE status no countdown window is opened. A notification is posted only when a
        // specific id is stored and POST_NOTIFICATIONS is granted; with id -1 nothing is shown.
        if (overlapStatus == STATUS_ACTIVE) {
            if (showMomentId != -1L) {
                // 只有通知展示的时候需要判断通知权限
                if (ContextCompat.checkSelfPermission(
                        Utils.getApp(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) return
                NotificationManagerCompat.from(context)
                    .notify(999998, buildNotification(context, showMomentId))
            }
            return
        }
        // 浮窗显示的事件id 等于 -1时证明需要显示最上面一个事件
        if (showMomentId == -1L || !MomentRepository.existsActiveById(showMomentId)) {
            val overlapMoments = MomentRepository.findOverlapping()
            if (overlapMoments.isEmpty()) return
            showMomentId = overlapMoments[0].id
        }

        // The chosen id is expected to resolve; a null result throws here.
        val moment = MomentRepository.findById(showMomentId)!!
        // Time-usage moments never open the countdown window; only other types do.
        if (moment.type != MomentType.TIME_USAGE) {
            CountdownOverlap.obtainInstance().show()
        }
    }

    /**
     * The moment is pushed only into a countdown window already shown. With isNewEvent true (the
     * default) and a stored id other than -1, show is called even if the window was closed.
     */
    fun updateOverlay(newMoment: Moment, isNewEvent: Boolean = true) {
        // 存在倒计时浮窗,向浮窗发送更新事件
        if (EasyFloat.isShow(TAG_OVERLAP)) {
            CountdownOverlap.obtainInstance().moment = newMoment
        }
        val showMomentId = getOverlapEventId()
        if (isNewEvent && showMomentId != -1L) {
            CountdownOverlap.obtainInstance().show()
        }
    }

    /**
     * 构建浮窗暂时关闭的通知,点击后重新显示浮窗
     */
    fun buildNotification(context: Context, momentId: Long): Notification {
        // Tapping the notification starts AppService with this action and the moment id under
        // "id", wrapped by ShareUtils in a foreground pending intent.
        val intent = Intent(context, AppService::class.java).apply {
            action = "woach3eew5Ee"
            putExtra("id", momentId)
        }
        val pendingIntent =
            ShareUtils.createForegroundPendingIntent(
                context,
                811,
                intent
            )
        return NotificationCompat.Builder(context, "aeVa5ui5")
            .setContentTitle(context.getString(R.string.temporarily_closed_overlap_window))
            .setContentText(context.getString(R.string.click_to_show_overlap_again))
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setOngoing(true)
            .setAutoCancel(true)
            .setSilent(true)
            .setShowWhen(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * 需要显示到浮窗的事件id,如果id为-1则应该显示能显示到浮窗的事件的第一个
     */
    fun getOverlapEventId(): Long {
        // Returns -1 when nothing has been stored.
        val overlapEventId by SerializedPrefDelegate("aeph7iGhi2ko2", -1L)
        return overlapEventId
    }

    fun isOverlapShowing(): Boolean {
        // Reads the status key, not the id key; true for PAUSED or ACTIVE.
        val overlapEventId by SerializedPrefDelegate("riteiqu1yooM", STATUS_NONE)
        return overlapEventId != STATUS_NONE
    }

    fun findOverlapMoment(): Moment? {
        val eventId = getOverlapEventId()
        // Ids below 1, including the -1 default, return null without a repository lookup.
        if (eventId < 1) return null
        return MomentRepository.findById(eventId)
    }
}
