/*
 * Adapter that previews home-screen app widgets inside a dialog list. For each Widget, convert
 * turns its id into an app widget id and looks up the provider info from AppWidgetManager. It then
 * creates a host view through an AppWidgetHost and centers that view in the row's container, at
 * the size WidgetSize computes for the item.
 */
package com.briverex.itime.ui.adapter

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.view.Gravity
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.itime.R
import com.briverex.itime.bean.Widget
import com.briverex.itime.databinding.ItemDialogWidgetBinding
import com.briverex.itime.widget.base.WidgetSize

class WidgetsAdapter :
    BaseQuickAdapter<Widget, BaseDataBindingHolder<ItemDialogWidgetBinding>>(R.layout.item_dialog_widget) {

    init {
        // Taps on the overlap view are delivered to the adapter's child click listener.
        addChildClickViewIds(R.id.overlap)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemDialogWidgetBinding>,
        item: Widget
    ) {
        holder.dataBinding?.run {
            // 创建 AppWidgetHost
            // 创建 AppWidgetHost，传入应用的上下文和一个唯一的 ID
            val appWidgetHost = AppWidgetHost(
                context,
                HOST_ID // 自定义的唯一 ID
            )
            val appWidget = item.id.toInt()
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidget)

            // 创建 AppWidgetHostView
            val hostView = appWidgetHost.createView(
                context.applicationContext,
                appWidget,
                appWidgetInfo
            )

            // 获取 Widget 的宽度和高度
            val size = WidgetSize.ofWidget(item)

            // 将 HostView 添加到容器中
            val layoutParams = FrameLayout.LayoutParams(
                size.width,
                size.height
            )
            layoutParams.gravity = Gravity.CENTER
            // A recycled row may still hold an earlier host view, so the container is cleared
            // before the new one is added.
            container.removeAllViews()
            container.addView(
                hostView,
                layoutParams
            )
        }
    }

    companion object {
        /**
         * Host id passed to every AppWidgetHost this adapter creates.
         */
        private const val HOST_ID = 817
    }
}
