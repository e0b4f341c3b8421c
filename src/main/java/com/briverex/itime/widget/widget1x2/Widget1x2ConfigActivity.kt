/*
 * Configuration screen for 1x2 widgets, built on the mini configuration activity. It reports the
 * 1x2 type and offers exactly the four 1x2 holders as the supported styles.
 */
package com.briverex.itime.widget.widget1x2

import android.content.Context
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.mini.MiniWidgetConfigActivity

class Widget1x2ConfigActivity : MiniWidgetConfigActivity() {

    override fun getWidgetType() = WidgetType.T1x2

    companion object {
        /**
         * Returns the holders in a fixed order: wave, gradient, calendar, pure color. Each comes
         * from its own getInstance, so repeated calls reuse any holder that is still cached.
         */
        fun getHolders(context: Context): List<BaseWidgetHolder> {
            return listOf(
                    ProgressWave1x2WidgetHolder.getInstance(context),
                    ProgressGradient1x2WidgetHolder.getInstance(context),
                    Calendar1x2WidgetHolder.getInstance(context),
                    PureColor1x2WidgetHolder.getInstance(context)
            )
        }
    }

    override fun buildSupportWidgets(): List<BaseWidgetHolder> {
        // The activity itself serves as the context for any holder built here.
        return getHolders(this)
    }


}
