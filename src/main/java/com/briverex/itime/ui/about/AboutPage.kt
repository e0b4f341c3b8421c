/*
 * Inflates about_page once, in the constructor. setImage fills the top image, and each addItem
 * appends a row plus a separator to the about_providers container. The builder methods return this
 * so calls can chain, and create returns the same view every time. isRTL is read only while a row
 * is built, so it must be called before the addItem calls it should affect.
 */
package com.briverex.itime.ui.about

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.briverex.itime.R

/**
 * The about screen: the app image on top and a list of [AboutItem] rows, built on the about_page
 * layout.
 */
class AboutPage(private val context: Context?) {
    /**
     * Inflated with no parent, so whoever adds the returned view supplies its layout params.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.about_page, null)
    private var rtl = false

    fun isRTL(value: Boolean): AboutPage {
        rtl = value
        return this
    }

    fun setImage(resId: Int): AboutPage {
        view.findViewById<ImageView>(R.id.image)!!.setImageResource(resId)
        return this
    }

    fun addItem(item: AboutItem): AboutPage {
        val providers = view.findViewById<LinearLayout>(R.id.about_providers)!!
        providers.addView(createItemView(item))
        // Every item is followed by a separator, so the last row also has one below it.
        providers.addView(LayoutInflater.from(context).inflate(R.layout.about_page_separator, providers, false))
        return this
    }

    fun create(): View = view

    private fun createItemView(item: AboutItem): View {
        // Takes the context from the inflated view, not from the nullable constructor argument.
        val ctx = view.context
        val padding = ctx.resources.getDimensionPixelSize(R.dimen.about_text_padding)
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.HORIZONTAL
        // rtl flips both the gravity and the layout direction, so the icon and title sit at the
        // end side.
        row.gravity = Gravity.CENTER_VERTICAL or if (rtl) Gravity.END else Gravity.START
        row.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        row.setPadding(padding, padding, padding, padding)
        row.isClickable = true
        // The item's fields are read at click time, so a listener or intent set after addItem
        // still takes effect. The listener wins over the intent, and with neither set a click does
        // nothing.
        row.setOnClickListener { v ->
            val listener = item.clickListener
            val intent = item.itemIntent
            if (listener != null) {
                listener.onClick(v)
            } else if (intent != null) {
                ctx.startActivity(intent)
            }
        }
        // An iconRes of 0 means no icon, and the row shows the title alone.
        if (item.iconRes != 0) {
            val size = ctx.resources.getDimensionPixelSize(R.dimen.about_icon_size)
            val icon = ImageView(ctx)
            icon.setImageResource(item.iconRes)
            item.iconTint?.let { ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(it)) }
            row.addView(icon, LinearLayout.LayoutParams(size, size))
        }
        val title = TextView(ctx)
        title.text = item.itemTitle
        title.setTextColor(ContextCompat.getColor(ctx, R.color.about_item_text_color))
        // The start padding spaces the title from the icon; it is applied even when there is no
        // icon.
        title.setPadding(ctx.resources.getDimensionPixelSize(R.dimen.about_icon_padding), 0, 0, 0)
        row.addView(title)
        return row
    }
}
