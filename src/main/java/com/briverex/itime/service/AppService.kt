/*
 * A short-lived foreground service that dispatches widget, notification, overlay and focus
 * commands sent as intent actions. Every start first puts the service in the foreground with a
 * refresh notification. It then branches on the action to advance a widget to its next moment,
 * refresh widgets, show toasts, open the focus screen, vibrate, or cancel a moment's notification.
 * Each start, with or without an action, cancels the pending self-stop and posts a new one. The
 * service therefore stops 15 seconds after the last command it receives.
 */
package com.briverex.itime.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.widget.Toast
import androidx.lifecycle.LifecycleService
import app.moment.MomentRepository
import app.moment.WidgetRepository
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.VibrateUtils
import com.nlf.calendar.Lunar
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.ui.focus.PomodoroSceneActivity
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.widget.large.ListWidgetHolder
import com.briverex.itime.widget.mini.MiniWidgetProvider
import org.joda.time.DateTime

class AppService : LifecycleService() {

    private val tag = "AppService"

    /**
     * Created during construction, so this Handler is bound to the main thread's looper, and
     * stopRunnable runs there.
     */
    private val handler = Handler()
    /**
     * The runnable is kept in a field so that each start can remove the same instance before
     * posting it again.
     */
    private val stopRunnable = Runnable {
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("AppService onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("AppService onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.i("AppService onStartCommand")
        val notification = NotificationHelper.buildRefreshNotification(this)
        // This runs before any action handling, so even a null or unknown action still puts the
        // service in the foreground. Id 9999 is reused on every start, so repeated starts update a
        // single notification.
        ShareUtils.startForegroundCompat(this, 9999, notification, 1)
        if (intent != null && intent.action != null) {
            LogUtils.i("ACTION:${intent.action!!}")
            LogUtils.i("EXTRA:${intent.getStringExtra("from")}")
            when {
                "ACTION_LIST_WIDGET_SORT_CLICK" == intent.action -> {
                    ListWidgetHolder.getInstance(this).updateSort()
                }

                "ACTION_IMAGE_WIDGET_NEXT_MOMENT" == intent.action || "ACTION_MINI_WIDGET_NEXT_MOMENT" == intent.action || "ACTION_NORMAL_WIDGET_NEXT_MOMENT" == intent.action -> {
                    //启用下一个日程
                    WidgetTools.setNextMoment(intent, this)
                    // extras!! throws if the intent has no extras, and getInt gives 0 when the
                    // widget id key is absent.
                    val widgetId = intent.extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
                    val widget = WidgetRepository.getById(widgetId)
                    // Only a 4x2 widget with layout style 0 starts real-time updates. Other
                    // widgets just move to their next moment.
                    if (widget != null && widget.type == WidgetType.T4x2 && widget.layoutStyle == 0) {
                        //实时计时更新
                        RealTimeService.start(this)
                    }
                }

                "ACTION_MANUAL_REFRESH" == intent.action -> {
                    Toast.makeText(this, R.string.refreshing, Toast.LENGTH_SHORT).show()
                    // The widget id falls back to 0 when the extra is missing.
                    val widgetId = intent.extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                    WidgetTools.updateWidget(this, widgetId)
                }

                "ACTION_DELETE_MOMENT" == intent.action -> {
                    // This branch only shows a toast and does not touch the repository.
                    Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_SHORT).show()
                }

                "woach3eew5Ee" == intent.action -> {
                    //开启悬浮窗
                    val id = intent.getLongExtra("id", -1)
                    val moment = MomentRepository.findById(id)
                    // The overlay status is set to 1 and the overlay refreshed only when the id
                    // resolves to a stored moment. The status is written before the refresh is
                    // called.
                    if (moment != null) {
                        var overlapStatus by SerializedPrefDelegate("riteiqu1yooM", 0)
                        overlapStatus = 1
                        OverlapWindowHelper.refreshOverlay()
                    }
                }

                "ACTION_TIME_PROGRESS_NEXT_TYPE" == intent.action -> {

                }

                "ACTION_TIME_PROGRESS_REFRESH" == intent.action -> {
                    // Updates every mini widget before the toast is shown.
                    MiniWidgetProvider.updateAll(this)
                    Toast.makeText(this, getString(R.string.refreshing), Toast.LENGTH_SHORT).show()
                }

                "ACTION_START_FOCUS_ACTIVITY" == intent.action -> {
                    val focusIntent = Intent(this, PomodoroSceneActivity::class.java)
                    // Passes on the moment id, or -1 when the incoming intent has none.
                    focusIntent.putExtra("id", intent.getLongExtra("id", -1L))
                    focusIntent.`package` = AppUtils.getAppPackageName()
                    // NEW_TASK is required to start an activity from a service context. SINGLE_TOP
                    // and REORDER_TO_FRONT bring an existing instance forward instead of stacking
                    // a new one.
                    focusIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION or
                                Intent.FLAG_FROM_BACKGROUND
                    )
                    // With FLAG_ONE_SHOT this pending intent can be sent only once, and
                    // FLAG_IMMUTABLE keeps its contents from being changed by whoever sends it.
                    val pendingIntent = PendingIntent.getActivity(
                        this, 809, focusIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                    LogUtils.d("pendingIntent.send() ${System.currentTimeMillis()}")
                    pendingIntent.send()
                }

                "ACTION_TOAST_TIME" == intent.action -> {
                    //显示吐司时间
                    val dateTime = DateTime.now()
                    val lunar = Lunar.fromDate(dateTime.toDate())
                    // Builds the lunar month and day in Chinese, joined by 月.
                    val chineseMonth = "${lunar.monthInChinese}月${lunar.dayInChinese}"
                    // The pattern gives 24-hour time, short weekday and month/day, followed by the
                    // lunar date in parentheses.
                    Toast.makeText(
                        this,
                        dateTime.toString("HH:mm EE MM/dd($chineseMonth)"),
                        Toast.LENGTH_LONG
                    ).show()
                }

                "ACTION_ALARM_VIBERATE" == intent.action -> {
                    // 1 * 1000L is 1000 ms, one second of vibration. AlarmReceiver sends this
                    // action.
                    VibrateUtils.vibrate(1 * 1000L)
                }

                "ACTION_IGNORE_COUNTDOWN" == intent.action -> {
                    // 忽略：取消该事件的常驻通知
                    NotificationHelper.cancelNotification(this, intent.getLongExtra("id", -1L))
                }
            }
        }
        // Removing the pending stop before posting a new one keeps at most one stop queued. For
        // example, commands at 0 s and 10 s stop the service at 25 s.
        handler.removeCallbacks(stopRunnable)
        handler.postDelayed(stopRunnable, 15 * 1000L)
        // The start mode is whatever LifecycleService returns by default.
        return super.onStartCommand(intent, flags, startId)
    }
}
