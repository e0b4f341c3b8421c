package com.briverex.itime.ui.about

import android.content.Intent
import android.view.View

/**
 * One row of an [AboutPage]: an icon and a title; a click runs the listener, else starts the
 * intent.
 */
class AboutItem {
    internal var itemTitle: String? = null
    internal var iconRes: Int = 0
    internal var iconTint: Int? = null
    internal var itemIntent: Intent? = null
    internal var clickListener: View.OnClickListener? = null

    fun setTitle(title: String) {
        itemTitle = title
    }

    fun setIconDrawable(iconRes: Int) {
        this.iconRes = iconRes
    }

    fun setIconTint(color: Int) {
        iconTint = color
    }

    fun setIntent(intent: Intent) {
        itemIntent = intent
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }
}
