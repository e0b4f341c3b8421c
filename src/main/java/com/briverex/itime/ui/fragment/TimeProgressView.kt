/*
 * Shows four progress bars for how much of the current day, week, month and year remains, as
 * fractions from 0 to 1. calculatePercent fills the m*Percent fields. run animates each bar from
 * the value last shown, held in the mTmp fields, to the new one, then copies the new values over.
 * Attaching to a window starts the loop: the first run comes after 1.5 seconds and later runs
 * follow every minute on the handler. Detaching cancels the loop.
 */
package com.briverex.itime.ui.fragment

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.briverex.itime.databinding.ItemTimeProgressBinding
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

class TimeProgressView : FrameLayout, Runnable {

    private lateinit var mBinding: ItemTimeProgressBinding

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private val mHandler = Handler()

    private var mTodayPercent = 1F
    private var mWeekPercent = 1F
    private var mMonthPercent = 1F
    private var mYearPercent = 1F

    /**
     * Starting at 1 makes the first animation sweep down from full to the current share.
     */
    private var mTmpTodayPercent = 1F
    private var mTmpWeekPercent = 1F
    private var mTmpMonthPercent = 1F
    private var mTmpYearPercent = 1F

    private val DAY_IN_SECONDES = 24 * 60 * 60f
    private val WEEK_IN_SECONDES = 7 * 24 * 60 * 60f

    constructor(context: Context) : super(context) {
        setUp(context)
    }

    constructor(context: Context, mAttributeSet: AttributeSet) : super(context, mAttributeSet) {
        setUp(context)
    }

    // Share of the current day, week, month and year that is still left
    fun calculatePercent() {
        val now = DateTime.now()
        val today = LocalDate().plusDays(1)
        // Seconds until the start of tomorrow; at 18:00 that is 21600, giving 21600 / 86400 =
        // 0.25.
        val todaySeconds = Duration(now, today.toDateTimeAtStartOfDay()).toStandardSeconds().seconds
        mTodayPercent = todaySeconds / DAY_IN_SECONDES

        // Joda dayOfWeek runs from 1 for Monday to 7 for Sunday, so adding 8 minus it lands on the
        // next Monday; for example, Wednesday (3) plus 5 days.
        val week = now.plusDays(8 - now.dayOfWeek).toLocalDate()
        val weekSeconds = Duration(now, week.toDateTimeAtStartOfDay()).toStandardSeconds().seconds
        mWeekPercent = weekSeconds / WEEK_IN_SECONDES

        val month = DateTime(now.year, now.monthOfYear, 1, 0, 0).plusMonths(1)
        // Month and year use their real lengths rather than fixed constants, so a 30-day month
        // with 15 days left gives 0.5.
        val monthSeconds = Duration(DateTime(now.year, now.monthOfYear, 1, 0, 0), month).toStandardSeconds().seconds
        val curMonthSeconds = Duration(now, month).toStandardSeconds().seconds
        mMonthPercent = curMonthSeconds.toFloat() / monthSeconds

        val year = DateTime(now.year, 1, 1, 0, 0).plusYears(1)
        val yearSeconds = Duration(DateTime(now.year, 1, 1, 0, 0), year).toStandardSeconds().seconds
        val curYearSeconds = Duration(now, year).toStandardSeconds().seconds
        mYearPercent = curYearSeconds.toFloat() / yearSeconds
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        calculatePercent()
        mHandler.postDelayed(this, 1500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacks(this)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        mHandler.removeCallbacks(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            calculatePercent()
        }
    }

    /**
     * Animates from the last shown values to the latest computed ones. It recomputes the shares
     * first, so the targets advance on every run.
     */
    override fun run() {
        calculatePercent()
        mBinding.todayProgress.animateProgress(mTmpTodayPercent, mTodayPercent)
        mBinding.weekProgress.animateProgress(mTmpWeekPercent, mWeekPercent)
        mBinding.monthProgress.animateProgress(mTmpMonthPercent, mMonthPercent)
        mBinding.yearProgress.animateProgress(mTmpYearPercent, mYearPercent)
        mTmpTodayPercent = mTodayPercent
        mTmpWeekPercent = mWeekPercent
        mTmpMonthPercent = mMonthPercent
        mTmpYearPercent = mYearPercent
        mHandler.postDelayed(this, 1000 * 60L)
    }


    fun setUp(context: Context) {
        mBinding = ItemTimeProgressBinding.inflateWithGroup(LayoutInflater.from(context), this, true)
    }
}
