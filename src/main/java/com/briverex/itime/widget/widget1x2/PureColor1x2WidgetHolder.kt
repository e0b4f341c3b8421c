/*
 * Provides the 1x2 form of the mini pure-color widget holder and reuses one instance through a
 * weakly cached companion.
 */
package com.briverex.itime.widget.widget1x2

import android.content.Context
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.widget.mini.MiniPureColorWidgetHolder
import java.lang.ref.WeakReference

class PureColor1x2WidgetHolder(context: Context) : MiniPureColorWidgetHolder(context) {
    override fun getType() = WidgetType.T1x2

    companion object {
        private var instance: WeakReference<PureColor1x2WidgetHolder>? = null
        fun getInstance(context: Context): PureColor1x2WidgetHolder {
            // This returns the same object as earlier calls until garbage collection clears the
            // reference; after that a new holder replaces it in the cache.
            var holder = instance?.get()
            if (holder == null) {
                holder = PureColor1x2WidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

}
