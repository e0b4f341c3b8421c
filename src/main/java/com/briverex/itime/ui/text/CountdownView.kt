/*
 * Shows a live countdown or count-up for a Moment as a row of unit items (years down to seconds,
 * plus a milliseconds item), with an optional prefix label. A main-thread Handler calls run() once
 * per second. Each tick asks the CountdownBuilder for the current period, shows only the non-zero
 * units (keeping the last unit even at zero), notifies OnExpiredListener when every field is zero,
 * and reposts itself. Lifecycle callbacks and visibility changes start and stop that loop through
 * onResume and onPause. The style setters push colour, margin, orientation and text size to every
 * item, storing margin and colour so later calls can reapply them.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import org.joda.time.DurationFieldType
import org.joda.time.MutablePeriod

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), Runnable, LifecycleAware,
    DefaultLifecycleObserver {

    /**
     * Bound to the main looper, so run() and every view update it makes execute on the UI thread;
     * it schedules the one-second tick loop.
     */
    private val handler: Handler = Handler(context.mainLooper)

    private lateinit var prefixTextView: TextView
    private lateinit var itemYear: CountdownItem
    private lateinit var itemMonth: CountdownItem
    private lateinit var itemWeek: CountdownItem
    private lateinit var itemDay: CountdownItem
    private lateinit var itemHour: CountdownItem
    private lateinit var itemMinute: CountdownItem
    private lateinit var itemSecond: CountdownItem
    private lateinit var itemMills: CountdownMillsItem
    /**
     * Margin in pixels on every side of each item, stored so setItemOrientation and calculateWidth
     * can reuse it.
     */
    private var margin: Int = 0
    /**
     * Request flag: when true, the next run() shows the prefix label, and run() clears the flag
     * once the label's tick window ends.
     */
    var showPrefix = false
    /**
     * Counts run() calls while the prefix is visible; it is reset when that window ends and
     * whenever moment is assigned.
     */
    private var tickCount = 0
    /**
     * Last period built; run, calculateWidth and getPeriodCount each assign it before reading it.
     */
    private lateinit var period: MutablePeriod

    /**
     * Current text colour, kept so setItemOrientation can reapply it.
     */
    var mTextColor: Int = Color.WHITE

    // Index into items; unknown field types fall back to the day item.
    private fun getFieldIndex(fieldType: DurationFieldType): Int {
        return when (fieldType) {
            DurationFieldType.years() -> 0
            DurationFieldType.months() -> 1
            DurationFieldType.weeks() -> 2
            DurationFieldType.days() -> 3
            DurationFieldType.hours() -> 4
            DurationFieldType.minutes() -> 5
            DurationFieldType.seconds() -> 6
            else -> 3
        }
    }

    /**
     * The initializer writes the backing field directly, so this setter does not run during
     * construction, before itemMills exists. Each assignment replaces countdownBuilder so later
     * periods come from the new moment, restarts the prefix tick counter, and shows or hides the
     * milliseconds item according to the moment's format.
     */
    var moment: Moment = Moment()
        set(value) {
            field = value
            countdownBuilder = CountdownBuilder(context).setMoment(value)
            tickCount = 0
            if (value.countdownFormat.isShowMillisecond) {
                itemMills.show()
            } else {
                itemMills.setGone()
            }
        }
    var onExpiredListener: OnExpiredListener? = null

    /**
     * Declared after moment, so the initial builder uses the default Moment.
     */
    var countdownBuilder: CountdownBuilder = CountdownBuilder(context).setMoment(moment)
    /**
     * Holds the seven unit items in year-to-second order so positions match getFieldIndex; it must
     * exist before init runs, because initViews fills it.
     */
    private val items = mutableListOf<CountdownItem>()

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CountdownView,
            defStyleAttr,
            defStyleRes
        )
        gravity = Gravity.CENTER
        initViews()
        // The fallback -1 is opaque white as an ARGB int, the same as mTextColor's initial value.
        setTextColor(typedArray.getColor(2, -1))
        // The fallback 1 equals LinearLayout.VERTICAL; this call also reapplies the margin and the
        // colour just set.
        setItemOrientation(typedArray.getInt(1, 1))
        typedArray.recycle()
    }

    private fun initViews() {
        prefixTextView = TextView(context)
        prefixTextView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = 8.dpToPx()
        }
        prefixTextView.setGone()
        itemYear = CountdownItem(context).apply { setType(0) }
        itemMonth = CountdownItem(context).apply { setType(1) }
        itemWeek = CountdownItem(context).apply { setType(2) }
        itemDay = CountdownItem(context).apply { setType(3) }
        itemHour = CountdownItem(context).apply { setType(4) }
        itemMinute = CountdownItem(context).apply { setType(5) }
        itemSecond = CountdownItem(context).apply { setType(6) }
        itemMills = CountdownMillsItem(context)

        items.add(itemYear)
        items.add(itemMonth)
        items.add(itemWeek)
        items.add(itemDay)
        items.add(itemHour)
        items.add(itemMinute)
        items.add(itemSecond)

        // Child order fixes the on-screen order: prefix first, then years through seconds, with
        // milliseconds last.
        addView(prefixTextView)
        addView(itemYear)
        addView(itemMonth)
        addView(itemWeek)
        addView(itemDay)
        addView(itemHour)
        addView(itemMinute)
        addView(itemSecond)
        addView(itemMills)
        gravity = Gravity.CENTER
    }

    override fun onPause() {
        handler.removeCallbacks(this)
        itemMills.onPause()
    }

    override fun onResume() {
        // Removing pending callbacks before posting keeps at most one tick chain running, even
        // when onResume is called repeatedly.
        handler.removeCallbacks(this)
        handler.post(this)
        itemMills.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        onResume()
    }

    /**
     * Destroy and stop map to the same pause, so no run() stays queued on the handler after the
     * owner stops.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        onPause()
    }

    /**
     * Hiding stops ticking and showing restarts it at once; both happen before the visibility
     * itself changes.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            onResume()
        } else {
            onPause()
        }
        super.setVisibility(visibility)
    }

    /**
     * Sums the measured value text of each unit for a freshly built period; weeks and months count
     * only when non-zero. It adds margins on both sides of seven items (margin 4 adds 56) plus the
     * milliseconds item's layout width.
     */
    fun calculateWidth(): Float {
        period = countdownBuilder.buildPeriod()
        val weekCount = period.weeks
        val monthCount = period.months
        val yearWidth = itemYear.measureValueText(period.years.toString())
        val weekWidth = if (weekCount == 0) 0f else itemWeek.measureValueText(weekCount.toString())
        val monthWidth =
            if (monthCount == 0) 0f else itemMonth.measureValueText(monthCount.toString())
        val dayWidth = itemDay.measureValueText(period.days.toString())
        val hourWidth = itemHour.measureValueText(period.hours.toString())
        val minuteWidth = itemMinute.measureValueText(period.minutes.toString())
        val secondWidth = itemSecond.measureValueText(period.seconds.toString())
        val width = yearWidth + weekWidth + monthWidth + dayWidth + hourWidth + minuteWidth + secondWidth + 2 * margin * 7
        return width + itemMills.layoutParams.width
    }

    override fun run() {
        period = countdownBuilder.buildPeriod()
        val countToTargetDate = moment.getTargetDateTime()

        // On the target day of a moment with a non-zero periodType and anniversaryMode, the
        // builder's moment replaces the current one. The setter then rebuilds countdownBuilder,
        // but this tick keeps using the period already built.
        if (moment.periodType != 0 && countdownBuilder.isTargetDay() && moment.anniversaryMode != 0) {
            moment = countdownBuilder.getMoment()
        }

        // Items for units the period type lacks are hidden up front, since the loop below only
        // touches supported fields.
        for (fieldType in CountdownBuilder.fieldTypes) {
            if (!period.isSupported(fieldType)) {
                items[getFieldIndex(fieldType)].setGone()
            }
        }
        var isZero = true
        for ((position, field) in period.fieldTypes.withIndex()) {
            val value = period.get(field)
            if (value != 0) {
                isZero = false
            }
            val item = items[getFieldIndex(field)]
            // Zero fields are hidden except the last one, so at least one number stays visible;
            // e.g. days 0, hours 5, minutes 0, seconds 0 shows "5" hours and "0" seconds.
            if (value == 0) {
                if (position < period.fieldTypes.size - 1) {
                    item.setGone()
                } else {
                    item.show()
                    item.setValueText(value.toString())
                }
            } else {
                item.show()
                item.setValueText(value.toString())
            }
        }
        // Fires on every tick where the period is all zero, and the loop keeps reposting
        // afterwards.
        if (isZero) {
            onExpiredListener?.onExpired()
        }

        // The prefix stays visible for a few ticks once requested, then hides itself.
        if (showPrefix || prefixTextView.visibility == View.VISIBLE) {
            if (countToTargetDate.isAfterNow()) {
                prefixTextView.text = context.getString(R.string.count_until_only)
                // With no years, months or weeks, under 30 days, and not a birthday, the shorter
                // "only" string replaces the until text; 12 days qualifies, while 1 week 2 days
                // does not.
                if (period.years < 1 && period.months < 1 && period.weeks < 1 && period.days < 30 && moment.type != MomentType.BIRTHDAY) {
                    prefixTextView.text = context.getString(R.string.only)
                }
            } else {
                prefixTextView.text = context.getString(R.string.count_since_only)
            }
            prefixTextView.show()
            // tickCount goes 1, 2, 3, 4; on the fourth visible tick it passes 3 and the label
            // hides.
            tickCount++
            if (tickCount > 3) {
                tickCount = 0
                showPrefix = false
                prefixTextView.setGone()
            }
        }
        // Reposting last keeps the one-second cadence until onPause removes the callback.
        handler.postDelayed(this, 1000)
    }

    fun setItemOrientation(orientation: Int = LinearLayout.VERTICAL) {
        items.forEach { item ->
            item.setOrientation(orientation)
        }
        itemMills.setOrientation(orientation)
        // Reapplies the stored margin and colour to all items after the orientation change.
        setMargin(margin)
        setTextColor(mTextColor)
    }

    /** Default item style: number above unit, with the current margin and colour reapplied. */
    fun initStyle() = setItemOrientation(LinearLayout.VERTICAL)

    /**
     * Value and unit sizes go to all eight items, with unitTextSize defaulting to 0f; the
     * milliseconds item recalculates its value width only after both sizes are set.
     */
    fun setItemTextSizes(valueTextSize: Float, unitTextSize: Float = 0f) {
        items.forEach { item ->
            item.setValueTextSize(valueTextSize)
        }
        items.forEach { item ->
            item.setUnitTextSize(unitTextSize)
        }
        itemMills.setValueTextSize(valueTextSize)
        itemMills.setUnitTextSize(unitTextSize)
        itemMills.adjustValueWidth()
    }

    /**
     * Sets each side separately on every item's layout params; the stored margin used by
     * calculateWidth and setItemOrientation is left as it was.
     */
    fun setItemMargins(left: Int, top: Int, right: Int, bottom: Int) {
        margin = margin
        items.forEach { item ->
            (item.layoutParams as LayoutParams).setMargins(left, top, right, bottom)
        }
        (itemMills.layoutParams as LayoutParams).setMargins(left, top, right, bottom)
    }

    /**
     * Unlike setItemMargins, this records the margin for calculateWidth and for later orientation
     * changes.
     */
    fun setMargin(margin: Int) {
        this.margin = margin
        items.forEach { item ->
            (item.layoutParams as LayoutParams).setMargins(margin, margin, margin, margin)
        }
        (itemMills.layoutParams as LayoutParams).setMargins(margin, margin, margin, margin)
    }


    fun setTextColor(@ColorInt color: Int) {
        mTextColor = color
        prefixTextView.setTextColor(mTextColor)
        items.forEach { item ->
            item.setTextColor(mTextColor)
        }
        itemMills.setTextColor(mTextColor)
    }

    fun setUnitsMargin(margin: Int) {
        items.forEach { item ->
            item.setUnitMargin(margin)
        }
        itemMills.setUnitMargin(margin)
    }

    /**
     * Overload that applies one padding value to all four sides.
     */
    fun setPadding(padding: Int) {
        super.setPadding(padding, padding, padding, padding)
    }

    /**
     * Counts the non-zero fields of a freshly built period; e.g. 2 days, 0 hours, 5 minutes gives
     * 2, and an expired period gives 0.
     */
    fun getPeriodCount(): Int {
        period = countdownBuilder.buildPeriod()
        var count = 0
        for (field in period.fieldTypes) {
            if (period.get(field) != 0) count++
        }
        return count
    }

    /**
     * Called from run() on any tick where every field of the period is zero.
     */
    interface OnExpiredListener {
        fun onExpired()
    }
}
