/*
 * Home-screen provider for 1x1 widgets. The companion helpers list the placed widget ids and send
 * a Widget record to every holder from MiniWidgetConfigActivity.getHolders whose config
 * layoutStyle matches, calling that holder's update or partiallyUpdate. onUpdate runs this routing
 * for each id the system passes. onInitWidget repeats the config activity's defaults but takes
 * resources from Utils.getApp().
 */
package com.briverex.itime.widget.mini

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import app.moment.WidgetRepository
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseAppWidgetProvider

open class MiniWidgetProvider : BaseAppWidgetProvider() {

    companion object {
        fun updateAll(context: Context) {
            // Ids with no stored Widget record are skipped through ?.also, so a placed widget that
            // was never saved is left as it is.
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, MiniWidgetProvider::class.java))
                .forEach { widgetId ->
                    WidgetRepository.getById(widgetId)?.also {
                        update(context, it)
                    }
                }
        }

        fun getAllId(context: Context): IntArray {
            return AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, MiniWidgetProvider::class.java))
        }

        /**
         * True when at least one 1x1 widget of this provider is on the home screen.
         */
        fun existsWidget(context: Context): Boolean {
            val allId = getAllId(context)
            return allId.isNotEmpty()
        }

        fun update(context: Context, widget: Widget) {
            MiniWidgetConfigActivity.getHolders(context).forEach {
                // Every matching holder updates the widget; if no holder's layoutStyle matches,
                // nothing is redrawn.
                if (it.getConfig().layoutStyle == widget.layoutStyle) it.update(widget)
            }
        }

        fun partiallyUpdate(context: Context, widget: Widget) {
            MiniWidgetConfigActivity.getHolders(context).forEach {
                if (it.getConfig().layoutStyle == widget.layoutStyle) it.partiallyUpdate(widget)
            }
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils.d("onEnabled")
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.T1x1
    }

    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        widget.textColor = Color.WHITE
        // The provider is not a Context, so the application context from Utils supplies the color
        // array, and random() throws if it is empty.
        widget.bgColor = Utils.getApp().resources.getIntArray(R.array.time_progress_colors).random()

        // Same lookup as MiniWidgetConfigActivity.onInitWidget, so both entry points seed new
        // widgets with the same defaults.
        val widgets =
            WidgetRepository.findByTypeAndLayout(getWidgetType(), 2).firstOrNull()
        if (widgets == null) {
            widget.fontSize = 28
            widget.bgCornerRadius = 20
        } else {
            LogUtils.d("Use previous widget config")

            widget.fontSize = widgets.fontSize
            widget.bgCornerRadius = widgets.bgCornerRadius
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The base class runs first, and then each id passed by the system is redrawn through the
        // companion's update routing.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach { id ->
            val widget = getWidget(id)
            update(context, widget)
        }
    }
}
