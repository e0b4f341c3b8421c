/*
 * Turns colour resources into foreground and background pairs for the focus screen, and picks one
 * from the shared ClockWork state. Each resource colour is resolved on first read through the
 * application context, so Utils must already hold the app by then. Each pair property builds a new
 * FocusColor on every read, and because it is a data class, two reads still compare equal by
 * value.
 */
package com.briverex.itime.ui.focus

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.briverex.itime.R

@StabilityInferred(parameters = 0)
data class FocusColor(
    val foregroundColor : Int, val backgroundColor: Int
) {

    companion object{
        /**
         * Resolved on first read through Utils.getApp(), then cached for the life of the process.
         */
        val BREAK_COLOR : Int by lazy {
            ContextCompat.getColor(
                Utils.getApp(),
                R.color.bg_focus_break
            )
        }

        val COUNTUP_COLOR : Int by lazy {
            ContextCompat.getColor(
                Utils.getApp(),
                R.color.bg_focus_count_up
            )
        }

        val POMO_COLOR : Int by lazy { ContextCompat.getColor(Utils.getApp(), R.color.bg_focus_pomo) }

        val FOCUS_COLOR : Int by lazy { ContextCompat.getColor(Utils.getApp(), R.color.focus_color) }

        val NOT_WORKING_COLOR : Int by lazy { ContextCompat.getColor(Utils.getApp(), R.color.fg_not_working) }

        /**
         * Only DEFAULT_FOCUS_COLOR uses a foreground other than NOT_WORKING_COLOR, and it keeps -1
         * as given.
         */
        val POMO_FOCUS_COLOR : FocusColor
            get() = FocusColor(NOT_WORKING_COLOR, POMO_COLOR)

        val COUNTUP_FOCUS_COLOR : FocusColor
            get() = FocusColor(NOT_WORKING_COLOR, COUNTUP_COLOR)

        val BREAK_FOCUS_COLOR : FocusColor
            get() = FocusColor(NOT_WORKING_COLOR, BREAK_COLOR)

        val DEFAULT_FOCUS_COLOR : FocusColor
            get() = FocusColor(-1, FOCUS_COLOR)

        // Picks the colour pair from the clock's current status and work type.
        val CURRENT_COLOR : FocusColor
            get() = when(ClockWork.getInstance().status.get()) {
                // Under status 2, only workType 0 and 2 get their own pair, so workType 1 falls
                // through to DEFAULT_FOCUS_COLOR here, unlike in the else branch.
                2 -> {
                    when(ClockWork.getInstance().workType) {
                        0 -> POMO_FOCUS_COLOR
                        2 -> COUNTUP_FOCUS_COLOR
                        else -> DEFAULT_FOCUS_COLOR
                    }
                }
                // Status 3 gives the break pair whatever the work type is.
                3 -> BREAK_FOCUS_COLOR
                else -> {
                    // Any other status maps workType 0, 1 and 2 to the pomo, break and count-up
                    // pairs. For example, status 0 with workType 1 gives BREAK_FOCUS_COLOR.
                    when(ClockWork.getInstance().workType) {
                        0 -> POMO_FOCUS_COLOR
                        1 -> BREAK_FOCUS_COLOR
                        2 -> COUNTUP_FOCUS_COLOR
                        else -> DEFAULT_FOCUS_COLOR
                    }
                }
            }
    }
}
