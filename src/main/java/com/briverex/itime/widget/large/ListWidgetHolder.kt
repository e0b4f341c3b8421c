/*
 * Builds the RemoteViews for a 4x3 list widget: two rounded background bitmaps loaded through
 * Glide, a click template for list rows, a sort button routed to AppService, and a remote adapter
 * backed by ListWidgetService. update lets the base holder push the views first, then asks the
 * launcher to reload the list data for configured widgets. updateSort cycles the stored sort mode
 * and rebuilds every list widget, and each one re-reads that mode when its data is reloaded.
 */
package com.briverex.itime.widget.large

import android.app.PendingIntent
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.briverex.itime.R
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.service.AppService
import com.briverex.itime.ui.RoundRectBitmapBuilder
import com.briverex.itime.util.PendingIntentFlags
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.widget.base.BaseWidgetHolder
import com.briverex.itime.widget.base.WidgetLayoutStyleConfig
import com.briverex.itime.widget.base.WidgetSize
import java.lang.ref.WeakReference

class ListWidgetHolder(context: Context) : BaseWidgetHolder(context) {

    companion object {
        /**
         * Held weakly, so the holder is reused only while something else still references it;
         * otherwise getInstance builds a fresh one with the caller's context.
         */
        private var instance: WeakReference<ListWidgetHolder>? = null
        fun getInstance(context: Context) : ListWidgetHolder{
            var holder = instance?.get()
            if (holder == null) {
                holder = ListWidgetHolder(context)
                instance = WeakReference(holder)
            }
            return holder
        }
    }

    override fun buildRemoteView(widget: Widget): RemoteViews {
        val id = widget.id!!.toInt()
        val rv = RemoteViews(context.packageName, R.layout.widget_4x3_list)
        // The header is a fixed 42dp strip and the bottom bitmap takes size.height +
        // bgAdditionalHeight minus that strip; e.g. a 300px-high widget with no extra height and a
        // 42px header leaves a 258px bottom bitmap.
        val headerHeight = dpToPx(42)
        val size = WidgetSize.ofWidget(widget)

        // 绘制上半部分
        val headerBuilder = RoundRectBitmapBuilder(size.width, headerHeight)
        headerBuilder.color = widget.bgColor
        val cornerRadius = dpToPx(widget.bgCornerRadius).toFloat()
        // Radius and zero are passed in the opposite order for the bottom bitmap below, so the two
        // halves round different corners.
        headerBuilder.setRadii(
            cornerRadius, 0f
        )
        val bitmap = headerBuilder.toBitmap()
        // AppWidgetTarget pushes the loaded bitmap into this widget's bg_header view when Glide
        // delivers it, separately from the RemoteViews returned below.
        if (bitmap != null) {
            // In some case this header will be null,so we better check about it.
            Glide.with(Utils.getApp()).asBitmap().load(bitmap)
                .into(AppWidgetTarget(context, R.id.bg_header, rv, id))
        }


        // 绘制下半部分
        val bottomBuilder =
            RoundRectBitmapBuilder(size.width, size.height + widget.bgAdditionalHeight - headerHeight)
        bottomBuilder.color = 0xEAEDF2
        bottomBuilder.alpha = 0x7F
        bottomBuilder.setRadii(0f, cornerRadius)
        val bitmap2 = bottomBuilder.toBitmap()
        if (bitmap2 != null) {
            Glide.with(Utils.getApp()).asBitmap().load(bitmap2)
                .into(AppWidgetTarget(context, R.id.bg_bottom, rv, id))
        }

        val clickIntent = Intent(context, MomentActivity::class.java)
        // This is a template: each list row only adds an "id" extra through setOnClickFillInIntent
        // in ListWidgetService, so it must stay mutable.
        val clickPendingIntent = PendingIntent.getActivity(context, 111, clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // Rows of list_widget_moment carry no intent of their own; clicking one merges that row's
        // fill-in intent into this template and starts MomentActivity.
        rv.setPendingIntentTemplate(R.id.list_widget_moment, clickPendingIntent)


        // set up sorting
        val sortIntent = Intent(context, AppService::class.java)
        // Tapping the sort button starts AppService with this action, the widget id and the "from"
        // marker as extras.
        sortIntent.action = "ACTION_LIST_WIDGET_SORT_CLICK"
        sortIntent.putExtra(EXTRA_APPWIDGET_ID, id)
        sortIntent.putExtra("from", "widget")

        val sortPendingIntent =
            PendingIntent.getService(context, 0, sortIntent, PendingIntentFlags.flags)
        rv.setOnClickPendingIntent(R.id.list_widget_btn_sort, sortPendingIntent)

        val svcIntent = Intent(context, ListWidgetService::class.java)
        svcIntent.putExtra(EXTRA_APPWIDGET_ID, id)
        // The adapter intent carries the widget id, which the list factory reads back to choose
        // its moments; a factory that finds no widget for the id shows an empty list.
        rv.setRemoteAdapter(R.id.list_widget_moment, svcIntent)

        return rv
    }

    /**
     * cornerRadius is true only on SDK levels below Android 12 (S).
     */
    override fun getConfig(): WidgetLayoutStyleConfig {
        return WidgetLayoutStyleConfig(
            previewImage = R.drawable.preview_widget_large,
            title = "List",
            0,
            background = WidgetLayoutStyleConfig.BG_SUPPORT_COLOR,
            cornerRadius = Build.VERSION.SDK_INT < Build.VERSION_CODES.S,
        )
    }

    override fun getType(): WidgetType {
        return WidgetType.T4x3
    }

    override fun update(widget: Widget) {
        super.update(widget)
        // Only configured widgets get their list data reloaded; notifyAppWidgetViewDataChanged
        // makes the launcher call the factory's onDataSetChanged for list_widget_moment.
        if (widget.isConfigured) {
            this.manager.notifyAppWidgetViewDataChanged(
                widget.id.toInt(),
                R.id.list_widget_moment
            )
        }
    }

    fun updateSort() {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        // Cycles the stored mode 0 to 1 to 2 and back to 0: a stored 2 becomes 3 and wraps to 0,
        // while a missing value reads as 0 and becomes 1.
        var oldSort = sp.getInt("cohhoRae6shi", 0)
        oldSort++
        if (oldSort > 2) oldSort = 0
        editor.putInt("cohhoRae6shi", oldSort).apply()
        val sorts = context.resources.getStringArray(R.array.sort)
        // The array entry at the new mode index is shown as feedback before the list widgets are
        // rebuilt.
        Toast.makeText(context, sorts[oldSort], Toast.LENGTH_SHORT).show()
        // updateAll rebuilds every list widget, and ListWidgetService reads the same key when
        // their data is reloaded.
        LargeWidgetProvider.updateAll(context)
    }
}
