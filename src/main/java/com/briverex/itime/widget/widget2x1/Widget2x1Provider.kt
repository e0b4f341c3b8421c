/*
 * Handles system callbacks for 2x1 widgets and refreshes them by routing each Widget to every
 * holder from Widget2x1ConfigActivity.getHolders whose config layoutStyle equals the widget's.
 * onUpdate and updateAll both go through update, while partiallyUpdate lets holders refresh only
 * part of the views.
 */
package com.briverex.itime.widget.widget2x1

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.mini.MiniWidgetProvider
import app.moment.WidgetRepository

@StabilityInferred(parameters = 0)
class Widget2x1Provider : MiniWidgetProvider() {
    override fun getWidgetType(): WidgetType = WidgetType.T2x1

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // After the base class runs, each id the system asks to update is resolved to its Widget
        // and fully rebuilt.
        for (id in appWidgetIds) {
            val widget = getWidget(id)
            update(context, widget)
        }
    }

    companion object {
        fun getAllId(context: Context): IntArray {
            val manager = AppWidgetManager.getInstance(context)
            return manager.getAppWidgetIds(
                ComponentName(context, Widget2x1Provider::class.java)
            )
        }

        fun existsWidget(context: Context): Boolean {
            return getAllId(context).isNotEmpty()
        }

        /**
         * Every holder with a matching layoutStyle is updated. If no holder matches, nothing
         * happens; if several match, each one runs.
         */
        fun update(context: Context, widget: Widget) {
            Widget2x1ConfigActivity.getHolders(context).forEach { holder ->
                if (holder.getConfig().layoutStyle == widget.layoutStyle) {
                    holder.update(widget)
                }
            }
        }

        /**
         * Same routing as update, but calls the holder's partiallyUpdate, e.g. layoutStyle 3
         * refreshes only the dashboard ring.
         */
        fun partiallyUpdate(context: Context, widget: Widget) {
            Widget2x1ConfigActivity.getHolders(context).forEach { holder ->
                if (holder.getConfig().layoutStyle == widget.layoutStyle) {
                    holder.partiallyUpdate(widget)
                }
            }
        }

        fun updateAll(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(
                ComponentName(context, Widget2x1Provider::class.java)
            )
            // Ids with no stored Widget in WidgetRepository are skipped.
            ids.forEach { id ->
                val widget = WidgetRepository.getById(id)
                widget?.let {
                    update(context, it)
                }
            }
        }
    }
}
