/*
 * Refreshes 4x1 banner widgets by mapping each widget's stored layout style to the matching
 * holder.
 */
package com.briverex.itime.widget.banner

import android.appwidget.AppWidgetManager
import android.content.Context
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseAppWidgetProvider

class BannerWidgetProvider : BaseAppWidgetProvider() {

    companion object {
        fun update(context: Context, widget: Widget) {
            // 0 selects the pure-colour holder and 1 the picture holder, matching the layoutStyle
            // in their configs; any other value updates nothing.
            when (widget.layoutStyle) {
                0 -> BannerPureColorWidgetHolder.getInstance(context).update(widget)
                1 -> BannerPictureWidgetHolder.getInstance(context).update(widget)
            }
        }
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.T4x1
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each id is looked up as a stored widget and redrawn through the shared update above.
        for (id in appWidgetIds) {
            val widget = getWidget(id)
            update(context, widget)
        }
    }
}
