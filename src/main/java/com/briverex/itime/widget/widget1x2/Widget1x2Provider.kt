/*
 * Drives the 1x2 home-screen widget. It reports the 1x2 type, redraws widgets when the system
 * requests it, and offers static helpers that find placed 1x2 widgets. These helpers route a
 * widget's data to the holder whose layout style matches it. onUpdate and updateAll both end in
 * the same update dispatch, while partiallyUpdate uses the holders' partial path.
 */
package com.briverex.itime.widget.widget1x2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.mini.MiniWidgetProvider
import app.moment.WidgetRepository

class Widget1x2Provider : MiniWidgetProvider() {

    override fun getWidgetType(): WidgetType = WidgetType.T1x2

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The parent's handling runs first, then each requested id is looked up and redrawn in
        // turn.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            val widget = getWidget(appWidgetId)
            update(context, widget)
        }
    }

    companion object {

        fun existsWidget(context: Context): Boolean {
            return getAllId(context).isNotEmpty()
        }

        fun getAllId(context: Context): IntArray {
            // Queries the system for every widget id bound to this provider class. An empty array
            // means none is placed, which existsWidget reports as false.
            return AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, Widget1x2Provider::class.java))
        }

        fun partiallyUpdate(context: Context, widget: Widget) {
            Widget1x2ConfigActivity.getHolders(context).forEach {
                // Dispatch is by layout style: every holder whose config style equals the widget's
                // gets the call. If none matches, nothing is drawn; if several match, each one
                // draws.
                if (it.getConfig().layoutStyle == widget.layoutStyle) it.partiallyUpdate(widget)
            }
        }

        fun update(context: Context, widget: Widget) {
            Widget1x2ConfigActivity.getHolders(context).forEach {
                if (it.getConfig().layoutStyle == widget.layoutStyle) it.update(widget)
            }
        }

        fun updateAll(context: Context) {
            val allId = getAllId(context)
            allId.forEach {
                // Ids that have no stored widget record are skipped instead of drawn.
                val widget = WidgetRepository.getById(it)
                if (widget != null)
                    update(context, widget)
            }
        }

    }
}
