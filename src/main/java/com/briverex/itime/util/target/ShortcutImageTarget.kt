/*
 * Publishes a launcher shortcut for a moment once Glide has loaded its image as a bitmap. The
 * shortcut uses the bitmap as its icon, a countdown text as its label, and an intent that opens
 * the moment screen. The work is posted to the context's main looper, so the shortcut is built and
 * registered on the main thread whatever thread delivered the bitmap.
 */
package com.briverex.itime.util.target

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Handler
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.CountdownBuilder

class ShortcutImageTarget(private val moment: Moment, private val context: Context) : BaseTarget<Bitmap>() {

    override fun getSize(cb: SizeReadyCallback) {
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }

    /**
     * The API 25 annotation matches ShortcutManager and ShortcutInfo, which first appear at that
     * API level.
     */
    @TargetApi(25)
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Handler(context.mainLooper).post {
            // The normalized countdown text from CountdownBuilder serves as both the short and the
            // long label.
            val shortLabel = CountdownBuilder(context).setMoment(moment).setNormalize(true).build()
            val intent = Intent(context, MomentActivity::class.java)
            // The moment id goes under the "id" extra, and ACTION_VIEW is set as the action, which
            // dynamic shortcut intents require.
            intent.putExtra("id", moment.id)
            intent.action = Intent.ACTION_VIEW

            val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            // The moment uuid is the shortcut id. Adding the same moment again updates its
            // existing dynamic shortcut instead of creating a second one.
            val shortcut = ShortcutInfo.Builder(context, moment.uuid)
                .setShortLabel(shortLabel)
                .setLongLabel(shortLabel)
                .setIcon(Icon.createWithBitmap(resource))
                .setIntent(intent)
                .build()
            shortcutManager!!.addDynamicShortcuts(listOf<ShortcutInfo>(shortcut))
        }
    }
}
