/*
 * Base for classes that draw one widget type's RemoteViews and look up stored widgets of that
 * type. update pushes either the subclass's buildRemoteView output or, for a widget not yet
 * configured, a tap-to-configure layout whose tip opens the widget's config activity. getWidgets
 * and existsWidget query the repository by the subclass's type, narrowed to one layout style when
 * one is given. partiallyUpdate does nothing here, so only subclasses that override it react to
 * it.
 */
package com.briverex.itime.widget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import app.moment.WidgetRepository

import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.PendingIntentFlags

abstract class BaseWidgetHolder(val context: Context) {

    private fun buildDefaultRemoteViews(widget: Widget): RemoteViews {
        val widgetId = widget.id.toInt()
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_tap_to_config)
        val intent = Intent(context, widget.configActivity)
        // NEW_TASK is needed because the activity is started from a widget rather than from an
        // activity.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                widgetId,
                intent,
                PendingIntentFlags.flags
            )
        remoteViews.setOnClickPendingIntent(R.id.tv_tip, pendingIntent)
        return remoteViews
    }

    /**
     * 构造不同风格的RemoteView，在此处配置各widget的点击动作等，
     */
    abstract fun buildRemoteView(widget: Widget): RemoteViews

    open fun update(widget: Widget) {
        val id = widget.id.toInt()
        val appWidgetManager = manager

        if (widget.isConfigured) {
            appWidgetManager.updateAppWidget(id, buildRemoteView(widget))
        } else {
            appWidgetManager.updateAppWidget(id, buildDefaultRemoteViews(widget))
        }
    }

    open fun partiallyUpdate(widget: Widget) {

    }

    /**
     * Fetched from the context on every access rather than cached.
     */
    val manager: AppWidgetManager
        get() = AppWidgetManager.getInstance(context)

    abstract fun getConfig(): WidgetLayoutStyleConfig

    abstract fun getType(): WidgetType

    /**
     * 获取所有的小部件
     */
    fun getWidgets(layoutStyle: Int = -1): List<Widget> {
        // -1 means no layout filter, so every widget of this type is returned; any other value
        // also matches on layout style.
        return if (layoutStyle == -1) {
            WidgetRepository.findByTypes(intArrayOf(getType().id))
        } else {
            WidgetRepository.findByTypeAndLayout(getType(), layoutStyle)
        }
    }

    fun existsWidget(layoutStyle: Int = -1): Boolean {
        return if (layoutStyle == -1) {
            WidgetRepository.countByTypes(intArrayOf(getType().id)) > 0
        } else {
            WidgetRepository.existsByTypeAndLayout(getType(), layoutStyle)
        }
    }
}
