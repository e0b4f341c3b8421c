/*
 * Builds a date dialog in code: a DatePicker, a line with the lunar form of the picked day, a
 * solar/lunar radio pair and an OK button. Callers chain the setters and then must call
 * refreshView, because the setters change only fields and no view. Picker changes rewrite
 * solarDate and the lunar line, and radio changes rewrite selectedType. OK passes both to the
 * listener and dismisses.
 */
package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.briverex.itime.R
import com.briverex.itime.util.DisplayUtil
import com.briverex.itime.util.ext.toLunar
import org.joda.time.LocalDate

/**
 * Picks a solar date and whether it counts as a solar (0) or lunar (1) date, showing the lunar
 * equivalent of the picked day.
 */
class DateCalculatorDialog(context: Context) : Dialog(context) {

    /**
     * A fun interface, so a caller can pass a lambda to setOnDateSelectedListener.
     */
    fun interface OnDateSelectedListener {
        fun onDateSelected(solarDate: LocalDate, type: Int)
    }

    private var listener: OnDateSelectedListener? = null
    /**
     * Today is used when the caller never calls setSolarDate.
     */
    private var solarDate: LocalDate = LocalDate.now()
    private var selectedType = 0

    private val datePicker = DatePicker(context)
    private val tvLunar = TextView(context)
    private val rbSolar = RadioButton(context).apply { text = "公历" }
    private val rbLunar = RadioButton(context).apply { text = "农历" }

    init {
        val padding = DisplayUtil.dpToPx(16f)
        val typeGroup = RadioGroup(context).apply {
            orientation = RadioGroup.HORIZONTAL
            addView(rbSolar)
            addView(rbLunar)
            // Reads rbLunar instead of the checked id, so any state but lunar checked yields 0.
            setOnCheckedChangeListener { _, _ -> selectedType = if (rbLunar.isChecked) 1 else 0 }
        }
        // DatePicker months are 0-based and Joda's are 1-based: picking March gives month 2,
        // stored as 3.
        datePicker.setOnDateChangedListener { _, year, month, day ->
            solarDate = LocalDate(year, month + 1, day)
            showLunar()
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(datePicker)
            addView(tvLunar)
            addView(typeGroup)
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener {
                    listener?.onDateSelected(solarDate, selectedType)
                    dismiss()
                }
            })
        })
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener): DateCalculatorDialog {
        this.listener = listener
        return this
    }

    fun setSolarDate(date: LocalDate): DateCalculatorDialog {
        solarDate = date
        return this
    }

    /** 0 for a solar date, 1 for a lunar one. */
    fun setSelectedType(type: Int): DateCalculatorDialog {
        selectedType = type
        return this
    }

    /** Puts the date and type into the views and shows the dialog. */
    fun refreshView() {
        // The reverse conversion: monthOfYear 3 goes to the picker as 2.
        datePicker.updateDate(solarDate.year, solarDate.monthOfYear - 1, solarDate.dayOfMonth)
        // Any type other than 1 checks the solar button.
        if (selectedType == 1) rbLunar.isChecked = true else rbSolar.isChecked = true
        showLunar()
        // The guard lets refreshView redraw an open dialog without showing it a second time.
        if (!isShowing) show()
    }

    private fun showLunar() {
        tvLunar.text = solarDate.toLunar().toString()
    }
}
