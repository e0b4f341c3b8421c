/*
 * Configuration screen for 1x1 widgets. getHolders lists the four style holders offered.
 * onInitWidget seeds a new widget with white text, a random background from time_progress_colors,
 * and font size and corner radius copied from an earlier matching widget, or 28 and 20 when there
 * is none.
 */
package com.briverex.itime.widget.mini

import android.content.Context
import android.graphics.Color

import com.blankj.utilcode.util.LogUtils
import app.moment.WidgetRepository
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetConfigActivity

open class MiniWidgetConfigActivity : WidgetConfigActivity() {

    companion object {
        /**
         * Kept in the companion so MiniWidgetProvider routes updates through this same holder
         * list; each entry comes from that holder's getInstance cache.
         */
        fun getHolders(context: Context) = listOf<BaseWidgetHolder>(
            MiniProgressWaveWidgetHolder.getInstance(context),
            MiniProgressGradientWidgetHolder.getInstance(context),
            MiniCalendarWidgetHolder.getInstance(context),
            MiniPureColorWidgetHolder.getInstance(context),
        )
    }

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        return getHolders(this)
    }

    override fun getWidgetType(): WidgetType {
        return WidgetType.T1x1
    }

    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        widget.textColor = Color.WHITE
        // random() throws NoSuchElementException if time_progress_colors is empty.
        widget.bgColor = resources.getIntArray(R.array.time_progress_colors).random()

        // Only the first stored widget with this type and layout 2 is consulted, so later widgets
        // inherit its font size and corner radius.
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
}
