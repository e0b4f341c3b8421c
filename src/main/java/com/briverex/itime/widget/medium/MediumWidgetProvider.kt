/*
 * Handles system widget broadcasts for 4x2 widgets and sends each widget to the holder whose
 * layoutStyle matches its own. onUpdate loads each id with getWidget and redraws it. updateAll
 * reads widgets from WidgetRepository and skips ids that have no stored record. When a widget's
 * options change, its id is removed from RealTimeService.realTimeWidgetIds; the real-time holder
 * adds it back on its next full build.
 */
package com.briverex.itime.widget.medium

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.RealTimeService
import com.briverex.itime.widget.base.BaseAppWidgetProvider

import app.moment.WidgetRepository

class MediumWidgetProvider : BaseAppWidgetProvider() {

    override fun getWidgetType(): WidgetType = WidgetType.T4x2

    /**
     * These defaults match the ones set in MediumWidgetConfigActivity, so a widget gets the same
     * corner radius and text colour whichever path creates it.
     */
    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        widget.bgCornerRadius = 20
        widget.textColor = Color.WHITE
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        LogUtils.v(intent.action)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        appWidgetIds.forEach {
            val widget = getWidget(it)
            update(context, widget)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // The id is removed before the base class handles the change. Until the real-time holder
        // next builds this widget, the service set no longer lists it.
        RealTimeService.realTimeWidgetIds.remove(appWidgetId.toLong())
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    companion object {
        fun getAllId(context: Context): IntArray {
            val manager = AppWidgetManager.getInstance(context)
            return manager.getAppWidgetIds(
                ComponentName(context, MediumWidgetProvider::class.java)
            )
        }

        fun update(context: Context, widget: Widget) {
            MediumWidgetConfigActivity.getHolders(context).forEach {
                // A widget whose layoutStyle matches no holder is left unchanged. A widget that
                // matches more than one holder is updated by each of them, in list order.
                if (it.getConfig().layoutStyle == widget.layoutStyle) {
                    it.update(widget)
                }
            }
        }

        fun updateAll(context: Context) {
            getAllId(context).forEach { appWidgetId ->
                val widget = WidgetRepository.getById(appWidgetId)
                // An id that the widget manager knows but the repository has no record for is
                // skipped silently.
                if (widget != null)
                    MediumWidgetProvider.update(context, widget)
            }
        }
    }
}
