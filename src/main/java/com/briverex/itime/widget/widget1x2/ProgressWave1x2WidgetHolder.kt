/*
 * Adapts the mini wave progress widget holder to the 1x2 size, with a companion that caches one
 * instance through a weak reference.
 */
package com.briverex.itime.widget.widget1x2

import android.content.Context
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.mini.MiniProgressWaveWidgetHolder
import java.lang.ref.WeakReference

class ProgressWave1x2WidgetHolder(context: Context) : MiniProgressWaveWidgetHolder(context) {

    override fun getType() = WidgetType.T1x2

    companion object {
        private var instance: WeakReference<ProgressWave1x2WidgetHolder>? = null
        fun getInstance(context: Context): ProgressWave1x2WidgetHolder {
            // While the cached holder is still reachable it is returned as is, and the context
            // passed on this call is ignored. Otherwise a new holder is built and cached.
            var holder = instance?.get()
            if (holder == null) {
                holder = ProgressWave1x2WidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

}
