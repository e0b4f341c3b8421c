/*
 * Keeps the app's stored widget records in step with the widgets actually placed on the home
 * screen, and refreshes them. It gathers the ids of every widget provider and deletes stored
 * records whose id is no longer placed. It dispatches each update to the provider for the widget's
 * type. A "next moment" tap becomes a PendingIntent to AppService, and setNextMoment advances the
 * widget's stored index, saves it and then redraws the widget.
 */
package com.briverex.itime.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.moment.WidgetRepository
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.AppService
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.ext.sortMomentsByMode
import com.briverex.itime.widget.banner.BannerWidgetProvider
import com.briverex.itime.widget.large.LargeWidgetProvider
import com.briverex.itime.widget.medium.MediumWidgetProvider
import com.briverex.itime.widget.mini.MiniWidgetProvider
import com.briverex.itime.widget.small.SmallWidgetProvider
import com.briverex.itime.widget.widget1x2.Widget1x2Provider
import com.briverex.itime.widget.widget2x1.Widget2x1Provider

object WidgetTools {

    fun attachClickIntent(
        context: Context,
        remoteViews: RemoteViews,
        widget: Widget,
        nextMomentClickId: List<Int>
    ) {
        // With no moments there is nothing to step through, so no click handler is attached.
        val moments = widget.moments
        if (moments.isEmpty()) return
        val intent = getNextMomentIntent(context, widget)
        // One PendingIntent is shared by every view id in the list, so a tap on any of them
        // advances the same widget.
        nextMomentClickId.forEach {
            remoteViews.setOnClickPendingIntent(it, intent)
        }
    }

    /**
     * Ids are collected in a fixed order: banner, large, small, medium, mini, 2x1, then 1x2. The
     * mini ids come from MiniWidgetProvider.getAllId rather than from a lookup here.
     */
    fun getAllAppWidgetIds(context: Context): List<Int> {
        val list = ArrayList<Int>()
        val manager = AppWidgetManager.getInstance(context)
        val banner = manager.getAppWidgetIds(ComponentName(context, BannerWidgetProvider::class.java))
        val small = manager.getAppWidgetIds(ComponentName(context, SmallWidgetProvider::class.java))
        val large = manager.getAppWidgetIds(ComponentName(context, LargeWidgetProvider::class.java))
        val medium = manager.getAppWidgetIds(ComponentName(context, MediumWidgetProvider::class.java))
        val widget2x1 = manager.getAppWidgetIds(ComponentName(context, Widget2x1Provider::class.java))
        val widget1x2 = manager.getAppWidgetIds(ComponentName(context, Widget1x2Provider::class.java))
        banner.forEach {
            list.add(it)
        }
        large.forEach {
            list.add(it)
        }
        small.forEach {
            list.add(it)
        }
        val mini = MiniWidgetProvider.getAllId(context)
        list.addAll(medium.toList())
        list.addAll(mini.toList())
        list.addAll(widget2x1.toList())
        list.addAll(widget1x2.toList())
        return list
    }

    fun getNextMomentIntent(context: Context, widget: Widget): PendingIntent {
        // The widget id doubles as the request code, which gives each widget its own
        // PendingIntent. Otherwise a later widget's intent would replace an earlier one's.
        val requestCode = widget.id.toInt()
        val intent = Intent(context, AppService::class.java).apply {
            // AppService has to recognise this action string to route the tap to the next-moment
            // handling.
            this.action = "ACTION_IMAGE_WIDGET_NEXT_MOMENT"
            this.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode)
            this.putExtra("id", requestCode)
            this.putExtra("from", "widget")
        }
        return ShareUtils.createForegroundPendingIntent(context, requestCode, intent)
    }

    /**
     * Deletes stored widgets that are no longer placed on the home screen. For example, with
     * stored ids [5, 7, 9] and placed ids [5, 9], only 7 is left and deleted.
     */
    fun removeInvalidWidgets(c: Context) {
        val ids = getAllAppWidgetIds(c)
        val dbIds = WidgetRepository.getAllWidgets().map {
            it.id.toInt()
        }.toMutableList()
        ids.forEach {
            // remove drops only the first matching entry. A stored id that appears twice would
            // keep one copy and be deleted.
            if (dbIds.contains(it)) {
                dbIds.remove(it)
            }
        }

        dbIds.forEach { id ->
            WidgetRepository.deleteById(id.toLong())
        }

        for (i in dbIds.indices) {
            LogUtils.d("Remove invalid widget,Id:${dbIds.get(i)}")
        }
    }

    fun setNextMoment(intent: Intent, c: Context) {
        // A missing extras bundle throws here.
        val extras = intent.extras!!
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
        val widget = WidgetRepository.getById(appWidgetId)
        // Large 4x3 widgets are excluded from stepping, so taps on them change nothing.
        if (widget != null && widget.type != WidgetType.T4x3) {
            val list = widget.enabledMoments
            list.sortMomentsByMode(1)
            if (list.isNotEmpty()) {
                // A null index is treated as 0, so the first tap moves to index 1.
                if (widget.currentMomentIndex == null) {
                    widget.currentMomentIndex = 0
                }
                widget.currentMomentIndex = widget.currentMomentIndex!! + 1
                // The index wraps around the number of enabled moments. For example, with 3
                // moments an index of 2 becomes 3 % 3 = 0.
                widget.currentMomentIndex =
                    widget.currentMomentIndex!! % list.size
                // The new index is saved before the redraw, so the provider reads the updated
                // value.
                WidgetRepository.save(widget)
                updateWidget(c, appWidgetId)
            }
        }
    }

    fun updateAllWidget(context: Context) {
        val allAppWidgetIds = getAllAppWidgetIds(context)
        for (i in allAppWidgetIds.indices) {
            updateWidget(context, allAppWidgetIds[i])
        }
    }

    fun updateWidget(context: Context, widgetId: Int) {
        // Ids with no stored widget are skipped without error, as are types not listed below.
        val widget = WidgetRepository.getById(widgetId) ?: return
        when (widget.type) {
            WidgetType.T1x1 -> {
                MiniWidgetProvider.update(context, widget)
            }
            WidgetType.T2x2 -> {
                SmallWidgetProvider.update(context, widget)
            }
            WidgetType.T4x3 -> {
                LargeWidgetProvider.update(context, widget)
            }
            WidgetType.T4x1 -> {
                BannerWidgetProvider.update(context, widget)
            }
            WidgetType.T4x2 -> {
                MediumWidgetProvider.update(context, widget)
            }
            WidgetType.T1x2 -> {
                Widget1x2Provider.update(context, widget)
            }
            WidgetType.T2x1 -> {
                Widget2x1Provider.update(context, widget)
            }
            else -> {
            }
        }
    }
}
