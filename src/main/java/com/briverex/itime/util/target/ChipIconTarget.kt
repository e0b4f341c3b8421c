/*
 * Shows a Glide-loaded drawable as a Chip's icon, using the same setter for the loaded image, the
 * error drawable and the placeholder.
 */
package com.briverex.itime.util.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip

class ChipIconTarget(val chip: Chip) : CustomViewTarget<Chip, Drawable>(chip) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        applyIcon(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        applyIcon(resource)
    }

    /**
     * Glide calls this when it is about to reuse or release the loaded drawable, so swapping in
     * the placeholder stops the chip from holding a drawable it no longer owns.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        applyIcon(placeholder)
    }

    private fun applyIcon(d: Drawable?) {
        chip.chipIcon = d
    }
}
