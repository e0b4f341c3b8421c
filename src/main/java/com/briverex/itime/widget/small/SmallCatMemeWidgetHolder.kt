/*
 * Builds the 2x2 cat meme widget. buildRemoteView forces a white background and fills a formatted
 * string with today's year and day of year. It then applies the background through
 * updateWidgetBackground. getConfig hides the background options, and getInstance shares one
 * weakly held holder.
 */
package com.briverex.itime.widget.small

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.ext.updateWidgetBackground
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import java.lang.ref.WeakReference
import org.joda.time.DateTime

class SmallCatMemeWidgetHolder(context: Context) :
    BaseWidgetHolder(context) {
    override fun getType(): WidgetType {
        return WidgetType.T2x2
    }

    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            R.drawable.preview_small_widget_meme_cat,
            context.getString(R.string.widget_cat_meme),
            8,
            background = WidgetLayoutStyleConfig.BG_NOT_SUPPORT,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
        )
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        // 设置背景为纯白色
        widget.bgColor = Color.WHITE
        val rv = RemoteViews(context.packageName, R.layout.widget_2x2_meme_cat)
        // The text is fixed when the views are built and changes only on the next rebuild.
        // dayOfYear runs from 1 to 365, or 366 in a leap year.
        val today = DateTime.now()
        val content = context.getString(
            R.string.meme_cat_content, today.year,today.dayOfYear
        )
        rv.setTextViewText(R.id.meme_content,content)

        widget.updateWidgetBackground(rv, R.id.bg)
        return rv

    }

    companion object {
        private var instance: WeakReference<SmallCatMemeWidgetHolder>? = null

        fun getInstance(context: Context): SmallCatMemeWidgetHolder {
            var holder = instance?.get()
            if (holder == null) {
                holder = SmallCatMemeWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }


    }
}
