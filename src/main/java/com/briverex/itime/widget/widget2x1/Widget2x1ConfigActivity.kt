/*
 * Configures 2x1 widgets by supplying the four 2x1 holders to MiniWidgetConfigActivity. getHolders
 * is also the list Widget2x1Provider searches when it refreshes a widget, so both sides see the
 * same holders.
 */
package com.briverex.itime.widget.widget2x1

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.mini.MiniWidgetConfigActivity

@StabilityInferred(parameters = 0)
class Widget2x1ConfigActivity : MiniWidgetConfigActivity() {

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        return getHolders(this)
    }

    companion object {
        /**
         * Each call returns the weakly cached singletons. Widget2x1Provider matches a widget's
         * layoutStyle against these holders, so a holder left out here is never refreshed by it.
         */
        fun getHolders(context: Context): List<BaseWidgetHolder> {
            return listOf(
                ProgressWave2x1WidgetHolder.getInstance(context),
                ProgressGradient2x1WidgetHolder.getInstance(context),
                PureColor2x1WidgetHolder.getInstance(context),
                ProgressDashboard2x1WidgetHolder.getInstance(context),
            )
        }
    }

    override fun getWidgetType(): WidgetType {
            return WidgetType.T2x1
        }
}
