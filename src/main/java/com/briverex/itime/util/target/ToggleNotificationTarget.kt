/*
 * Builds a media-style notification for a moment from a Glide bitmap load and passes it to the
 * callback. The isExpanded flag is forwarded to the builder unchanged. As with the big-picture
 * target, a failed load still produces a notification from the error drawable, so the callback
 * fires on success and on failure.
 */
package com.briverex.itime.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.NotificationHelper
import androidx.core.graphics.drawable.toBitmap

/**
 * isExpanded defaults to false. The listener comes after it, so callers that want the default must
 * pass the listener by name.
 */
class ToggleNotificationTarget(
    val moment: Moment,
    val isExpanded: Boolean = false,
    private val listener: NotificationHelper.NotificationCallback
) : BaseTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The error drawable is turned into a bitmap so the same builder can be used on the
        // failure path.
        super.onLoadFailed(errorDrawable)
        val noti = NotificationHelper.buildMediaNotification(
            moment, errorDrawable!!.toBitmap(), isExpanded
        )
        listener.onNotification(noti)
    }

    override fun getSize(cb: SizeReadyCallback) {
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The same isExpanded value as in the failure path is passed, so the notification looks
        // the same whichever way the load ends.
        val noti = NotificationHelper.buildMediaNotification(moment, resource, isExpanded)
        listener.onNotification(noti)
    }
}
