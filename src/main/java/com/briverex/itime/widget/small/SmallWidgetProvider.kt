/*
 * Receives system updates for 2x2 app widgets and redraws each id. For each id it loads the Widget
 * and hands it to the holder whose config layoutStyle equals the widget's.
 */
package com.briverex.itime.widget.small

import android.appwidget.AppWidgetManager
import android.content.Context
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseAppWidgetProvider

class SmallWidgetProvider : BaseAppWidgetProvider() {
    companion object {
        fun update(context: Context, widget: Widget) {
            // If no holder matches, nothing is redrawn. If several match, only the first in
            // getHolders order is used.
            SmallWidgetConfigActivity.getHolders(context)
                .firstOrNull { it.getConfig().layoutStyle == widget.layoutStyle }?.update(widget)
        }
    }
    override fun getWidgetType(): WidgetType = WidgetType.T2x2

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds
            .forEach {
                // Each id is looked up through the base provider's getWidget.
                update(context, getWidget(it))
            }
    }


}
