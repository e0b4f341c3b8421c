/*
 * Supplies the 1x2-sized variant of the mini calendar widget holder and keeps one shared instance
 * of it.
 */
package com.briverex.itime.widget.widget1x2

import android.content.Context
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.mini.MiniCalendarWidgetHolder
import java.lang.ref.WeakReference

class Calendar1x2WidgetHolder(context: Context) : MiniCalendarWidgetHolder(context) {
    override fun getType() = WidgetType.T1x2

    companion object {
        private var instance: WeakReference<Calendar1x2WidgetHolder>? = null
        fun getInstance(context: Context): Calendar1x2WidgetHolder {
            // The cache is a weak reference, so the holder can be collected once nobody uses it.
            // The next call then builds a fresh one, and the context is used only when a holder is
            // built.
            var holder = instance?.get()
            if (holder == null) {
                holder = Calendar1x2WidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

}
