/*
 * Configures 2x2 widgets. getHolders returns the fixed, ordered list of holders that this screen
 * offers and that SmallWidgetProvider searches. When a new widget is initialised, it receives any
 * active moment and a corner radius of 20.
 */
package com.briverex.itime.widget.small

import android.content.Context
import app.moment.MomentRepository
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.db.DBBox
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetConfigActivity

class SmallWidgetConfigActivity : WidgetConfigActivity() {

    companion object{
        /**
         * Order matters, because SmallWidgetProvider.update uses the first holder whose config
         * layoutStyle matches the widget's.
         */
        fun getHolders(context: Context): List<BaseWidgetHolder> {
            return listOf(
                SmallImageWidgetHolder.getInstance(context),
                SmallClipboardWidgetHolder.getInstance(context),
                SmallCalendarWidgetHolder.getInstance(context),
                SmallHolidayWidgetHolder.getInstance(context),
                SmallClockWidgetHolder.getInstance(context),
                SmallClockRetroWidgetHolder.getInstance(context),
                SmallFocusWidgetHolder.getInstance(context),
                SmallClockTrumpWidgetHolder.getInstance(context),
                SmallCatMemeWidgetHolder.getInstance(context),
            )
        }
    }
    override fun getWidgetType(): WidgetType = WidgetType.T2x2

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        return getHolders(this)
    }

    /**
     * The base initialisation runs first. If no active moment exists, the widget starts with no
     * moment.
     */
    override fun onInitWidget(widget: Widget) {
        super.onInitWidget(widget)
        MomentRepository.findAnyActive()?.run {
            // The widget is attached to widgetBox before its moments list is changed.
            DBBox.widgetBox.attach(widget)
            widget.moments.add(this)
        }
        widget.bgCornerRadius = 20
    }

}
