package com.briverex.itime.util

import android.content.Context
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.target.ShortcutImageTarget

/**
 * The picture of a moment as a Glide model: its image URL, or the default picture when the
 * moment has none (or still points at the retired file.bmob.cn host).
 */
fun momentImage(moment: Moment, context: Context): String {
    val url = moment.image
    return if (url.isNullOrEmpty() || url.contains("file.bmob.cn")) {
        "android.resource://${context.packageName}/${R.drawable.default_picture}"
    } else {
        url
    }
}

@JvmName("momentImageOf")
fun Moment.momentImage(context: Context): String = momentImage(this, context)

/** The picture shown behind the moment's detail page. */
fun momentBackground(moment: Moment, context: Context): String = momentImage(moment, context)

/** Loads the moment's picture and adds (or updates) its app icon shortcut with it. */
fun updateShortcut(moment: Moment, context: Context) {
    GlideHelper.with(context)
        .asBitmap()
        .load(momentImage(moment, context))
        .override(300, 300) // ShortcutImageTarget reports no size of its own
        .into(ShortcutImageTarget(moment, context))
}
