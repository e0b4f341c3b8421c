/*
 * Shows a live countdown for a Moment, built by a CountdownBuilder that is replaced whenever the
 * moment is set. The view is its own Runnable: onResume posts it to the view's handler, each run
 * sets the text and may repost itself, and onPause removes any pending run. The view's handler is
 * null while detached, so all three then return without doing anything.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.util.AttributeSet
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.CountdownBuilder

class MomentTextView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FontTextView(context, attributeSet, defStyleAttr), Runnable, LifecycleAware {

    var moment: Moment = Moment()
        set(value) {
            field = value
            // The builder is rebuilt on each assignment so the text follows the new moment, with
            // the same sizes and flags as in init.
            builder = CountdownBuilder(context)
                    .setMoment(value)
                    .setUnitSize(14)
                    .setNumberSize(24)
                    .setHintSize(14)
                    .setShortUnits(true)
                    .setNormalize(true)
        }
    private var builder: CountdownBuilder
    private val secondDelayMillis = 1000L
    private val minuteDelayMillis = 60 * 1000L

    init {
        // Built from the default Moment so run has a builder before any moment is assigned.
        builder = CountdownBuilder(getContext())
                .setMoment(moment)
                .setUnitSize(14)
                .setShortUnits(true)
                .setNumberSize(24)
                .setHintSize(14)
                .setNormalize(true)
    }

    override fun onPause() {
        if (handler == null) {
            return
        }
        // Drops the pending tick so the text does not update while paused.
        handler.removeCallbacks(this)
    }

    override fun onResume() {
        if (handler == null) {
            return
        }
        handler.post(this)
    }

    override fun run() {
        if (handler == null) {
            return
        }
        setText(builder.build())
        val period = builder.buildPeriod()
        // Reschedules only when the period has no years, months, weeks or days; with one day or
        // more the text stays as set until the next onResume. With 0 hours and 5 minutes left, the
        // next run is in 60000 ms.
        if (period.years == 0 && period.months == 0 && period.weeks == 0 && period.days == 0) {
            if (period.hours == 0) {
                // Ticks every second while minutes are 0 or 1, and every minute above that.
                if (period.minutes <= 1) {
                    handler.postDelayed(this, secondDelayMillis);
                } else {
                    handler.postDelayed(this, minuteDelayMillis);
                }
            } else {
                handler.postDelayed(this, minuteDelayMillis);
            }
        }
    }
}
