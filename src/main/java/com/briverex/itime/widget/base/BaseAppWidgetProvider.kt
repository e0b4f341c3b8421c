/*
 * Base widget provider that keeps each home-screen widget's stored record in step with system
 * callbacks. When the launcher reports new size options, it loads or creates the record through
 * getWidget, writes the new width and height, saves it and asks WidgetTools to redraw that id. On
 * deletion it removes the record of each deleted id and tracks one removal event. Subclasses
 * supply the WidgetType and may extend onInitWidget, which fills defaults before a new record's
 * first save.
 */
package com.briverex.itime.widget.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle

import app.moment.WidgetRepository

import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.updateWidgetSize
import com.briverex.itime.widget.WidgetTools

/**
 * desc   : 小部件抽象基类
 */
abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        //更新widget尺寸
        val widgetSize = WidgetSize.ofBundle(newOptions)
        // If no record exists for this id yet, getWidget creates and saves one first, so a resize
        // of an unknown id still ends up stored.
        val widget = getWidget(appWidgetId)
        widget.setWidth(widgetSize.width)
        widget.setHeight(widgetSize.height)
        WidgetRepository.save(widget)

        WidgetTools.updateWidget(context, appWidgetId)
        LogUtils.v("updateWidgetSize,id: $appWidgetId, w-${widgetSize.width},h-${widgetSize.height}")
    }

    override fun onDeleted(context: Context, ids: IntArray?) {
        super.onDeleted(context, ids)
        // When ids is null nothing is deleted, but the removal event below is still tracked.
        ids?.forEach {
            WidgetRepository.deleteById(it.toLong())
            LogUtils.d("Remove widget,id: $it")
        }

        // Tracked once per call, however many ids were removed.
        UmengEventUtils.trackUseWidget(context, getWidgetType().name, UmengEventUtils.getActionRemove())
    }

    /**
     * 获取小部件的数据库对象
     */
    fun getWidget(appWidgetId: Int): Widget {
        // The app widget id doubles as the record's primary key, widened to Long when the record
        // is created.
        return WidgetRepository.getById(appWidgetId) ?: run {
            val widget = Widget()
            widget.id = appWidgetId.toLong()
            widget.type = getWidgetType()
            onInitWidget(widget)
            WidgetRepository.save(widget)

            return@run widget
        }
    }

    open fun onInitWidget(widget: Widget) {
        widget.type = getWidgetType()
        LogUtils.d("onInitWidget:${widget.id},type:${widget.type}")
        widget.updateWidgetSize()
    }

    abstract fun getWidgetType(): WidgetType
}
