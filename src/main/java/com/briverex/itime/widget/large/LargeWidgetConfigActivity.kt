package com.briverex.itime.widget.large

import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetConfigActivity

/**
 * Configures a 4x3 widget; its only style is the moment list that LargeWidgetProvider renders.
 */
class LargeWidgetConfigActivity : WidgetConfigActivity() {

    override fun getWidgetType(): WidgetType = WidgetType.T4x3

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        return listOf(ListWidgetHolder.getInstance(this))
    }
}
