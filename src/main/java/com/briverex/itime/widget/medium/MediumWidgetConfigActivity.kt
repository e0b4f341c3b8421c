/*
 * Configuration screen for 4x2 widgets. It offers the three medium holders as layout choices and
 * gives each new widget a corner radius of 20 and white text after the base defaults are applied.
 */
package com.briverex.itime.widget.medium

import android.content.Context
import android.graphics.Color

import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetConfigActivity

class MediumWidgetConfigActivity : WidgetConfigActivity() {

    override fun getWidgetType(): WidgetType = WidgetType.T4x2

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        return getHolders(this)
    }

    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        widget.bgCornerRadius = 20
        widget.textColor = Color.WHITE
    }

    companion object {
        /**
         * MediumWidgetProvider.update searches this same list, so a holder added here is also
         * chosen for its layout when the provider redraws a widget.
         */
        fun getHolders(context: Context): List<BaseWidgetHolder> {
            return listOf(
                MediumRealTimeWidgetHolder.getInstance(context),
                MediumHolidayWidgetHolder.getInstance(context),
                MediumProgressWidgetHolder.getInstance(context),
            )
        }
    }

}
