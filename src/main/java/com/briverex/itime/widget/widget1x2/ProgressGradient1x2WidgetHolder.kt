/*
 * Gives the mini gradient progress widget holder a 1x2 size and hands out one shared instance
 * through a weakly held cache.
 */
package com.briverex.itime.widget.widget1x2

import android.content.Context
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.mini.MiniProgressGradientWidgetHolder
import java.lang.ref.WeakReference

class ProgressGradient1x2WidgetHolder(context: Context) : MiniProgressGradientWidgetHolder(context) {
    /**
     * Fixing the type here is the only change this subclass makes to its mini parent.
     */
    override fun getType() = WidgetType.T1x2

    companion object {
        private var instance: WeakReference<ProgressGradient1x2WidgetHolder>? = null
        fun getInstance(context: Context): ProgressGradient1x2WidgetHolder {
            var holder = instance?.get()
            // A null result means either no holder was ever built or the old one was collected;
            // both cases create a new holder from the given context.
            if (holder == null) {
                holder = ProgressGradient1x2WidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

}
