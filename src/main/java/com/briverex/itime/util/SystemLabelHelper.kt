/*
 * Holds the built-in labels as shared Label instances with fixed non-positive ids, exposes them
 * singly or as one ordered list, and looks them up by id. updateLabelNames rewrites their names
 * from string resources in place, so every holder of these instances sees the new text.
 */
package com.briverex.itime.util

import android.content.Context
import com.briverex.itime.R
import com.briverex.itime.bean.Label

object SystemLabelHelper {

    const val ALL_ID = 0L
    const val COUNTDOWN_ID = -1L
    const val COUNTING_ID = -2L
    const val BIRTHDAY_ID = -3L
    const val MEMORIAL_ID = -4L
    const val TIME_PROGRESS_ID = -5L
    /**
     * No label carries this id, so findById returns null for it.
     */
    const val UNUSED_ID = -6L

    /**
     * These ids repeat the values of the constants above, and lookups by constant work only while
     * both sides match.
     */
    private val ALL_LABEL = Label("全部", 0L)
    private val COUNTDOWN_LABEL = Label("倒计时", -1L)
    private val COUNTING_LABEL = Label("正计时", -2L)
    private val BIRTHDAY_LABEL = Label("生日", -3L)
    private val TIME_PROGRESS_LABEL = Label("时间进度", -5L)
    private val MEMORIAL_LABEL = Label("纪念日", -4L)

    /**
     * 系统内置标签
     */
    private val LABELS: MutableList<Label> = mutableListOf(
        ALL_LABEL,
        COUNTING_LABEL,
        COUNTDOWN_LABEL,
        MEMORIAL_LABEL,
        BIRTHDAY_LABEL,
        TIME_PROGRESS_LABEL
    )

    /**
     * Returns the backing list itself, in display order rather than id order.
     */
    fun getLabels(): List<Label> {
        return LABELS
    }

    fun getTimeProgressLabel(): Label {
        return TIME_PROGRESS_LABEL
    }

    fun getCountingLabel(): Label {
        return COUNTING_LABEL
    }

    fun getCountdownLabel(): Label {
        return COUNTDOWN_LABEL
    }

    fun getBirthdayLabel(): Label {
        return BIRTHDAY_LABEL
    }

    fun getMemorialLabel(): Label {
        return MEMORIAL_LABEL
    }

    fun getAllLabel(): Label {
        return ALL_LABEL
    }

    /**
     * Returns null for any id outside the six labels, including every positive id.
     */
    fun findById(id: Long): Label? {
        return LABELS.firstOrNull { it.id == id }
    }

    @Deprecated(message = "别用")
    @JvmStatic
    fun noOp() {
    }

    fun updateLabelNames(context: Context) {
        ALL_LABEL.name = context.getString(R.string.all)
        COUNTING_LABEL.name = context.getString(R.string.counting)
        COUNTDOWN_LABEL.name = context.getString(R.string.countdown)
        MEMORIAL_LABEL.name = context.getString(R.string.memorial_day)
        BIRTHDAY_LABEL.name = context.getString(R.string.birthday)
        TIME_PROGRESS_LABEL.name = context.getString(R.string.time_progress)
    }
}
