/*
 * Turns the result of a Glide bitmap load for one moment into a big-picture notification and hands
 * it to the given callback. The callback runs after a successful load and after a failed one. On
 * success the downloaded bitmap is used; on failure the error drawable is turned into a bitmap and
 * used instead.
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

class NotificationTarget(val moment: Moment, private val listener: NotificationHelper.NotificationCallback) : BaseTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The failure path still builds a notification. It relies on the request having an error
        // drawable, which is then turned into a bitmap.
        val noti = NotificationHelper.buildBigPictureNotification(
            moment, errorDrawable!!.toBitmap()
        )
        listener.onNotification(noti)
    }

    override fun getSize(cb: SizeReadyCallback) {
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }

    /**
     * Success and failure both go through the same builder. They differ only in which bitmap is
     * passed.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val noti = NotificationHelper.buildBigPictureNotification(moment, resource)
        listener.onNotification(noti)
    }
}
