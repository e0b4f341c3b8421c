/*
 * Runs as a foreground service with one coroutine loop that redraws each registered real-time
 * widget's text once a second. Other code adds widget ids to the shared realTimeWidgetIds set and
 * calls start. Each tick reads the widget record from WidgetRepository and passes it to
 * MediumRealTimeWidgetHolder.updateText. The loop ends, and the service stops itself, as soon as
 * the set is found empty. A companion flag records whether onStartCommand has run since the last
 * onDestroy.
 */
package com.briverex.itime.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.moment.WidgetRepository
import com.briverex.itime.R
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.widget.medium.MediumRealTimeWidgetHolder
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Keeps the real-time widgets ticking: while it runs, the countdown of every widget in
 * [realTimeWidgetIds] is redrawn once a second. It stops itself when no such widget is left.
 */
class RealTimeService : LifecycleService() {

    /**
     * The single tick loop; kept so that repeated start commands reuse it instead of launching a
     * second one.
     */
    private var ticker: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val notification = NotificationCompat.Builder(this, NotificationHelper.realTimeChannelId)
            .setSmallIcon(R.drawable.ic_stat_notify)
            .setContentTitle(getString(R.string.channel_real_time_widget))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setShowWhen(false)
            .build()
        // start() goes through startForegroundService, and Android expects such a service to enter
        // the foreground soon after it starts. So this runs on every start command, before the
        // loop is checked.
        ShareUtils.startForegroundCompat(this, NOTIFICATION_ID, notification)
        running = true
        // Only a missing or finished job is replaced; while a loop is active, an extra start
        // command just posts the notification again.
        if (ticker?.isActive != true) {
            ticker = lifecycleScope.launch {
                // The set is checked before each tick, so if it is empty at start the service
                // stops without a single redraw.
                while (isActive && realTimeWidgetIds.isNotEmpty()) {
                    update(this@RealTimeService)
                    delay(1000L)
                }
                stopSelf()
            }
        }
        // START_STICKY asks the system to recreate the service if it kills it.
        return START_STICKY
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 9998

        /** Ids of the widgets showing a real-time countdown. */
        val realTimeWidgetIds: MutableSet<Long> = Collections.synchronizedSet(mutableSetOf())

        /**
         * Set on each start command and cleared in onDestroy; isRunning ignores its context and
         * returns only this flag.
         */
        private var running = false

        fun start(context: Context) {
            ContextCompat.startForegroundService(context, Intent(context, RealTimeService::class.java))
        }

        fun isRunning(context: Context): Boolean = running

        /** Redraws the countdown of every real-time widget once. */
        fun update(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val holder = MediumRealTimeWidgetHolder.getInstance(context)
            // Iterates a copy of the synchronized set, so ids added or removed during a redraw do
            // not disturb the loop. Ids with no record in WidgetRepository are skipped, and each
            // Long id is narrowed with toInt for the lookup.
            for (id in realTimeWidgetIds.toList()) {
                WidgetRepository.getById(id.toInt())?.let { holder.updateText(context, appWidgetManager, it) }
            }
        }
    }
}
