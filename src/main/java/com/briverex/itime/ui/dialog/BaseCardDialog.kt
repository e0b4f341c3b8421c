/*
 * Builds a rounded card dialog entirely in code. A vertical column holds the icon, a content slot,
 * the action button and a hidden extra button. The column sits in a CardView with 16dp corners,
 * inside a window with a transparent background. Subclasses fill the slots through the setters,
 * usually from their own init. setContent swaps what the slot shows, and setExtraButton reveals
 * the extra button.
 */
package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.briverex.itime.util.DisplayUtil

/**
 * A rounded card shown as a dialog: an icon on top, the content set by the subclass, and an action
 * button (plus an optional extra button) at the bottom.
 */
open class BaseCardDialog(context: Context) : Dialog(context) {

    /**
     * The views are built once per dialog and only ever reached through the setters below, so a
     * subclass never touches the layout directly.
     */
    private val cardView = CardView(context)
    private val iconView = ImageView(context)
    private val contentView = FrameLayout(context)
    private val actionButton = Button(context)
    private val extraButton = Button(context)

    init {
        val padding = DisplayUtil.dpToPx(16f)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        column.addView(iconView, LinearLayout.LayoutParams(DisplayUtil.dpToPx(64f), DisplayUtil.dpToPx(64f)))
        column.addView(contentView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        column.addView(actionButton, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The extra button starts GONE so it takes no room until setExtraButton shows it; nothing
        // in this class hides it again.
        extraButton.visibility = View.GONE
        column.addView(extraButton, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        cardView.radius = DisplayUtil.dpToPx(16f).toFloat()
        cardView.addView(column)
        setContentView(cardView)
        // With a transparent window background only the card is painted, so its rounded corners
        // are seen instead of a window frame around them.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A floating window wraps its content: the card takes the screen's width less 32dp a side.
        window?.setLayout(context.resources.displayMetrics.widthPixels - DisplayUtil.dpToPx(32f) * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCardColor(color: Int) {
        cardView.setCardBackgroundColor(color)
    }

    fun setIconRes(@DrawableRes res: Int) {
        iconView.setImageResource(res)
    }

    /**
     * Clears the slot first, so a second call replaces the earlier content instead of stacking
     * under it.
     */
    fun setContent(view: View) {
        contentView.removeAllViews()
        contentView.addView(view)
    }

    /**
     * Takes a string resource, while setExtraButton takes plain text; each call replaces the
     * previous click listener.
     */
    fun setActionButton(@StringRes text: Int, onClick: (View) -> Unit) {
        actionButton.setText(text)
        actionButton.setOnClickListener(onClick)
    }

    fun setExtraButton(text: CharSequence, onClick: (View) -> Unit) {
        extraButton.text = text
        extraButton.visibility = View.VISIBLE
        extraButton.setOnClickListener(onClick)
    }

    fun dismissCard() {
        dismiss()
    }
}
