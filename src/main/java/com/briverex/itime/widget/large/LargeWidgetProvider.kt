/*
 * Keeps the 4x3 list widgets in step with stored widget settings: every system update or explicit
 * refresh resolves a Widget and hands it to the shared ListWidgetHolder, which builds and pushes
 * the views. Removal is reported as an analytics event after the base class has handled it.
 */
package com.briverex.itime.widget.large

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.moment.WidgetRepository
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.widget.base.BaseAppWidgetProvider

class LargeWidgetProvider : BaseAppWidgetProvider() {
    override fun getWidgetType(): WidgetType = WidgetType.T4x3

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        UmengEventUtils.trackUseWidget(
            context, WidgetType.T4x3.name, UmengEventUtils.getActionRemove()
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            // Each id the system passes is rebuilt one at a time through the same update path that
            // updateAll uses.
            update(context, getWidget(appWidgetId))
        }
    }

    companion object {
        fun update(context: Context, widget: Widget) {
            ListWidgetHolder.getInstance(context).update(widget)
        }

        fun updateAll(context: Context) {
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                ComponentName(
                    context, LargeWidgetProvider::class.java
                )
            )
            for (id in ids) {
                // Ids that the launcher still reports but the repository no longer holds are
                // skipped rather than rebuilt.
                val widget = WidgetRepository.getById(id)
                if (null != widget) {
                    update(context, widget)
                }
            }
        }
    }
}
