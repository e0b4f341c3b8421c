/*
 * Builds wheel-style date and time pickers as dialogs on custom layouts, and uses the date picker
 * to record a birthday. Each build function creates an empty Ref holder and hands it to the layout
 * callback, which wires the OK, ignore and lunar controls. The built picker is stored in that
 * holder in the final also step, so the handlers reach the picker only when they are clicked. The
 * birthday flow builds a lunar picker and shows it. On selection it turns the date into a birthday
 * Moment, runs it through CountdownBuilder and saves it via MomentRepository.
 */
package com.briverex.itime.ui.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import app.constants.WidgetConstants
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import app.moment.MomentRepository
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.assignNewUuid
import com.briverex.itime.util.ext.setGone
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDate

object DatePickerDialogs {

    /**
     * Wires the custom lunar layout: OK confirms through onLunarOk, the title is replaced only
     * when one is given, and the check box toggles lunar mode on the picker held in picker.
     */
    private fun bindLunarView(title: String?,
                              lunarChecked: Boolean,
                              showLunar: Boolean,
                              picker: Ref.ObjectRef<TimePickerView?>,
                              view: View) {
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
        tvOk.setOnClickListener {
            onLunarOk(picker, it)
        }
        title?.let {
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = it
        }
        val chkLunar = view.findViewById<CheckBox>(R.id.chk_lunar)
        // The initial state is set before the listener is attached, so it does not trigger
        // onLunarChanged.
        chkLunar.isChecked = lunarChecked
        chkLunar.setOnCheckedChangeListener { buttonView, isChecked ->
            onLunarChanged(picker, buttonView, isChecked)
        }
        // Hiding the option also forces it unchecked; the listener is already attached, so this
        // calls onLunarChanged with false, which does nothing while picker.element is still null.
        if (!showLunar) {
            chkLunar.isChecked = false
            chkLunar.setGone()
        }
    }

    private fun onLunarOk(picker: Ref.ObjectRef<TimePickerView?>, view: View) {
        // returnData hands the current wheel date to the picker's OnTimeSelectListener before the
        // dialog is dismissed, so the listener sees the selection first.
        picker.element?.returnData()
        picker.element?.dismiss()
    }

    private fun onLunarChanged(picker: Ref.ObjectRef<TimePickerView?>, button: CompoundButton, checked: Boolean) {
        picker.element?.setLunarCalendar(checked)
    }

    /**
     * Returns a dialog picker that starts at currentDate and is limited to startDate through
     * endDate when these are given. lunarChecked sets both the starting lunar mode and the check
     * box, and showLunar false hides the box. Outside taps don't cancel, so the dialog closes only
     * through the layout's OK button. isCyclic makes the wheels wrap around.
     */
    fun buildLunarPicker(context: Context,
                         currentDate: Calendar = Calendar.getInstance(),
                         listener: OnTimeSelectListener? = null,
                         lunarChecked: Boolean = false,
                         showLunar: Boolean = true,
                         startDate: Calendar? = null,
                         endDate: Calendar? = null,
                         title: String? = null,
                         showCenterLabel: Boolean = false): TimePickerView {
        // The layout callback captures this holder while it is still empty, and its click handlers
        // read it later, after the also block has filled it.
        val picker = Ref.ObjectRef<TimePickerView?>()
        return TimePickerBuilder(context, listener)
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_custom_lunar) { view ->
                    bindLunarView(title, lunarChecked, showLunar, picker, view)
                }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setOutSideCancelable(false)
                .setLunarCalendar(lunarChecked)
                .isCyclic(true)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(showCenterLabel)
                .setTextColorCenter(WidgetConstants.DEFAULT_COLOR)
                .build()
                .also {
                    picker.element = it
                }
    }

    /**
     * OK reports the chosen time. Ignore reports null for both the date and the view to the same
     * listener and then closes.
     */
    private fun bindTimeView(picker: Ref.ObjectRef<TimePickerView?>, listener: OnTimeSelectListener?, view: View) {
        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
        tvOk.setOnClickListener { onTimeOk(picker, it) }
        val tvIgnore = view.findViewById<TextView>(R.id.tv_ignore)
        tvIgnore.setOnClickListener { onTimeIgnored(listener, picker, it) }
    }

    private fun onTimeOk(picker: Ref.ObjectRef<TimePickerView?>, view: View) {
        picker.element?.returnData()
        picker.element?.dismiss()
    }

    private fun onTimeIgnored(listener: OnTimeSelectListener?, picker: Ref.ObjectRef<TimePickerView?>, view: View) {
        // A listener passed to buildTimePicker must accept a null date, because this is how a
        // skipped choice reaches it.
        listener?.onTimeSelect(null, null)
        picker.element?.dismiss()
    }

    /**
     * Returns a dialog picker with only the hour and minute wheels; outside taps don't cancel it,
     * and it is never in lunar mode.
     */
    fun buildTimePicker(context: Context, listener: OnTimeSelectListener? = null): TimePickerView {
        val picker = Ref.ObjectRef<TimePickerView?>()
        return TimePickerBuilder(context, listener)
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_custom_time) { view ->
                    bindTimeView(picker, listener, view)
                }
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setOutSideCancelable(false)
                .setLunarCalendar(false)
                .isCyclic(true)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setTextColorCenter(WidgetConstants.DEFAULT_COLOR)
                .build()
                .also {
                    picker.element = it
                }
    }

    /**
     * Creates a birthday Moment for the picked day, with a fresh UUID and the localized name and
     * image, and saves it after CountdownBuilder has processed it. The lunar flag is read from the
     * picker at selection time, so it matches the check box as the user left it.
     */
    private fun saveBirthday(context: Context, picker: Ref.ObjectRef<TimePickerView?>, date: Date?, v: View) {
        // Keeps only the calendar day of the chosen Date and drops the time of day.
        val dateTime = LocalDate(date)
        val momentItem = Moment().apply {
            assignNewUuid()
            this.name = context.getString(R.string.birthday)
            expiryAction = 0
            this.needUpdate = true
            this.type = MomentType.BIRTHDAY
            // 1 marks a lunar date, 0 a solar one
            this.dateType = if (picker.element!!.isLunarCalendar) 1 else 0
            periodType = -3
            this.image = context.getString(R.string.url_birthday_image)
            this.solarDate = dateTime
            this.sourceSolarDate = dateTime
        }
        MomentRepository.save(CountdownBuilder(context)
                .setMoment(momentItem)
                .getMoment())
    }

    /**
     * Shows the lunar date picker titled for choosing a birthday, and confirming it saves a
     * birthday moment. It uses a second holder because saveBirthday needs the picker to read its
     * lunar state. The listener runs only after the assignment below has stored the picker.
     */
    fun showBirthdayPicker(context: Context) {
        val picker = Ref.ObjectRef<TimePickerView?>()
        val title = context.getString(R.string.choose_your_birthday)
        picker.element = buildLunarPicker(context, title = title, listener = { date, v ->
            saveBirthday(context, picker, date, v)
        })
        picker.element?.show()
    }

}
