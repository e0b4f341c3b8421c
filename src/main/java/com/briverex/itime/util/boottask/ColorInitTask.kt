/*
 * On the main thread, sets the shared WidgetConstants.DEFAULT_COLOR from one of two color
 * resources, depending on whether the context is in dark mode; later readers see whichever value
 * was set at boot.
 */
package com.briverex.itime.util.boottask

import androidx.core.content.ContextCompat
import boot.BootTask
import com.briverex.itime.R
import com.briverex.itime.util.ext.isDarkMode
import app.constants.WidgetConstants

class ColorInitTask : BootTask() {

    override fun runOnMainThread() = true

    override fun run() {
        if (context.isDarkMode()) {
            WidgetConstants.DEFAULT_COLOR = ContextCompat.getColor(context, R.color.black_space_shuttle_2)
        } else {
            WidgetConstants.DEFAULT_COLOR = ContextCompat.getColor(context, R.color.black_space_shuttle)
        }
    }
}
