/*
 * Provides the 2x1 size of the gradient progress widget. It reuses all of
 * MiniProgressGradientWidgetHolder's rendering and only reports WidgetType.T2x1.
 */
package com.briverex.itime.widget.widget2x1

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.mini.MiniProgressGradientWidgetHolder
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class ProgressGradient2x1WidgetHolder(context: Context) : MiniProgressGradientWidgetHolder(context) {
    override fun getType(): WidgetType = WidgetType.T2x1

    companion object {
        private var instance: WeakReference<ProgressGradient2x1WidgetHolder>? = null
        /**
         * Returns the cached holder while it is still reachable; once it has been collected, a new
         * one is created and cached weakly.
         */
        fun getInstance(context: Context): ProgressGradient2x1WidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = ProgressGradient2x1WidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }
}
