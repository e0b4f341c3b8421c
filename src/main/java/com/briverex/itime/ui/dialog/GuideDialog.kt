/*
 * Shows one padded, centred text in a plain dialog, and uses the user_guide string resource for
 * both the title and the body.
 */
package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.briverex.itime.R
import com.briverex.itime.util.DisplayUtil

/**
 * The user-guide dialog of the settings screen.
 */
class GuideDialog(context: Context) : Dialog(context) {

    init {
        setTitle(R.string.user_guide)
        val padding = DisplayUtil.dpToPx(16f)
        setContentView(TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setText(R.string.user_guide)
        })
    }
}
