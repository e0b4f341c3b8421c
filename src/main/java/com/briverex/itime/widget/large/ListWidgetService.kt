/*
 * Supplies the rows of the 4x3 list widget: the system binds this service through the adapter
 * intent set by ListWidgetHolder and gets a WidgetFactory for it. The factory keeps one moment
 * list; onDataSetChanged rebuilds it from the widget's stored label and the shared sort mode, and
 * getViewAt turns each entry into a row with countdown text and a click fill-in carrying the
 * moment id. Reloads follow when the holder tells the launcher that the list data changed.
 */
package com.briverex.itime.widget.large

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.preference.PreferenceManager
import app.moment.LabelRepository
import app.moment.MomentRepository
import app.moment.WidgetRepository
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.getDateText
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.util.ext.sortMomentsByMode

class ListWidgetService : RemoteViewsService() {
    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        LogUtils.d("onGetViewFactory")
        // Each factory keeps the intent it was created for, so the widget id extra set by
        // ListWidgetHolder selects its data.
        return WidgetFactory(applicationContext, intent)
    }

    inner class WidgetFactory internal constructor(val context: Context, val intent: Intent) :
        RemoteViewsFactory {
        private var momentList: MutableList<Moment> = ArrayList()
        override fun onCreate() {
            LogUtils.d("WidgetFactory onCreate")
        }

        override fun onDataSetChanged() {
            LogUtils.d("List Widget onDataSetChanged")
            // Cleared before the widget lookup so that an unknown widget id leaves an empty list
            // rather than stale rows.
            this.momentList.clear()
            val appWidgetId = intent.getIntExtra(EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val widget = WidgetRepository.getById(appWidgetId) ?: return
            // A widget without a label falls back to -1, the countdown-only filter below; 0 and
            // any other id that is not an existing label both load findNonTimeUsage.
            val labelId = widget.labelId ?: -1L
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            // The same preference key that ListWidgetHolder.updateSort cycles; when it was never
            // written this reads 1.
            val sortPosition = sp.getInt("cohhoRae6shi", 1)
            
            when {
                labelId == 0L -> {
                    momentList.addAll(MomentRepository.findNonTimeUsage())
                }
                labelId == -1L -> {
                    // Countdown moments only
                    momentList.addAll(MomentRepository.findActiveByType(MomentType.COUNTDOWN))
                }
                labelId == -2L -> {
                    // Count moments only
                    momentList.addAll(MomentRepository.findActiveByType(MomentType.COUNT))
                }
                labelId == -3L -> {
                    // Birthday moments only
                    momentList.addAll(MomentRepository.findActiveByType(MomentType.BIRTHDAY))
                }
                labelId == -4L -> {
                    // Anniversary moments only
                    momentList.addAll(MomentRepository.findActiveByType(MomentType.ANNIVERSARY))
                }
                else -> {
                    if (LabelRepository.existsById(labelId)) {
                        // existsById was checked just above, so the label lookup is asserted
                        // non-null.
                        val label = LabelRepository.getLabelById(labelId)!!
                        momentList.addAll(label.enabledMoments)
                    } else {
                        momentList.addAll(MomentRepository.findNonTimeUsage())
                    }
                }
            }
            // Sorting runs after every branch, so each filter is ordered by the same mode.
            momentList.sortMomentsByMode(sortPosition)
        }

        override fun onDestroy() {
            momentList.clear()
        }

        override fun getCount(): Int {
            return momentList.size
        }


        override fun getViewAt(position: Int): RemoteViews {
            val pkg = context.packageName
            val view = RemoteViews(pkg, R.layout.item_list_widget_moment)
            // Wraps the position into the list range; e.g. with 5 moments, position 7 maps to row
            // 2.
            val position = position % momentList.size
            val moment = momentList[position]
            // The hint is shown only when the moment's target time is already past; the built text
            // fills tv_moment_days below.
            val builder = CountdownBuilder(applicationContext)
                .setMoment(moment)
                .setNormalize(true)
                .setShowHint(moment.getTargetDateTime().isBeforeNow())
                .setNumberSize(18)
                .setHintSize(12)
                .setUnitSize(12)
                .build()
            view.setTextViewText(R.id.tv_name, moment.name)


            // The note line is hidden when the note is null or empty; otherwise it gets the note
            // text and is made visible.
            if (TextUtils.isEmpty(moment.note)){
                view.setViewVisibility(R.id.tv_moment_note, View.GONE)
            } else {
                view.setTextViewText(R.id.tv_moment_note, moment.note)
                view.setViewVisibility(R.id.tv_moment_note, View.VISIBLE)
            }

            view.setTextViewText(R.id.tv_moment_name, moment.name)

            view.setTextViewText(R.id.tv_moment_date, moment.getDateText(true))

            view.setTextViewText(R.id.tv_moment_days, builder)

            // Only the moment id is filled in; the launcher merges it into the MomentActivity
            // template set in ListWidgetHolder, so tapping the info block or the days text starts
            // MomentActivity with this id.
            val intent = Intent()
            intent.putExtra("id", moment.id.toLong())
            view.setOnClickFillInIntent(R.id.linear_info, intent)
            view.setOnClickFillInIntent(R.id.tv_moment_days, intent)
            return view
        }

        override fun getLoadingView(): RemoteViews? {
            // Returning null lets the launcher use its default loading view while rows are built.
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            // Item ids are the list positions, which hasStableIds reports as stable.
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }
}
