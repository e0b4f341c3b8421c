/*
 * Extracts a colour from a loaded bitmap with the Palette library and stores it on the moment as
 * its image primary colour. If the notify flag is set, the moment is also persisted through the
 * repository.
 */
package com.briverex.itime.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.constants.WidgetConstants
import app.moment.MomentRepository
import com.briverex.itime.bean.Moment

class PaletteColorTarget(private val moment: Moment, private val notify: Boolean = true) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The asynchronous generate keeps palette analysis off the calling thread. The colour is
        // applied later, in the listener.
        Palette.from(resource).generate {
            applyPaletteColor(it)
        }
    }

    private fun applyPaletteColor(palette: Palette?) {
        // If the palette has no dominant swatch, the widget default colour is used, so a colour is
        // always assigned.
        val color = palette!!.getDominantColor(
            WidgetConstants.DEFAULT_COLOR
        )
        moment.imagePrimaryColor = color
        // When notify is false, only the in-memory moment object changes and nothing is saved.
        if (notify){
            MomentRepository.saveMomentDefault(moment)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
