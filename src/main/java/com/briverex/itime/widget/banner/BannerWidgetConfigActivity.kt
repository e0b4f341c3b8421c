/*
 * Configuration screen for 4x1 banner widgets. It offers the pure-colour and picture holders in
 * that order and gives each new widget a font size of 36.
 */
package com.briverex.itime.widget.banner

import android.content.Context
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetConfigActivity

open class BannerWidgetConfigActivity: WidgetConfigActivity() {
    companion object {
        fun getHolders(context: Context): List<BaseWidgetHolder> {
            return listOf(
                BannerPureColorWidgetHolder.getInstance(context),
                BannerPictureWidgetHolder.getInstance(context))
        }
    }

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        return getHolders(this)
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.T4x1
    }

    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        // Set after super.onInitWidget, so this default replaces whatever font size the base
        // assigns.
        widget.fontSize = 36
    }
}
