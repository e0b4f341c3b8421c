/*
 * Shows a bottom sheet with two wheels for picking a reminder offset: a unit wheel filled from the
 * reminder_units string array, and an amount wheel whose values depend on the chosen unit. Picking
 * a unit swaps the amount list and resets it to its first entry, and any pick refreshes the alert
 * label. On confirm, the unit position and amount become a Joda Duration, which goes to the
 * listener together with the label text, and the sheet is then dismissed.
 */
package com.briverex.itime.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.DialogReminderBinding
import com.contrarywind.adapter.WheelAdapter
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Minutes

class ReminderDialog(val activity: BaseActivity, val listener: OnReminderSetListener? = null) : BottomSheetDialog(activity, R.style.FullBottomSheetDialog) {

    interface OnReminderSetListener {
        fun onReminderSet(duration: Duration, alertText: String)
    }

    private val binding by lazy { DialogReminderBinding.inflate(layoutInflater) }
    private val units by lazy { activity.resources.getStringArray(R.array.reminder_units) }
    private val amounts = (1..59).toList()

    private val unitOptions = (1..23).toList()

    private val dayOptions = (1..7).toList()

    /**
     * Indexed by unit wheel position: 0 gives minutes 1–59, 1 gives hours 1–23 and 2 gives days
     * 1–7, matching the cases in onConfirmClick.
     */
    private val valueLists = listOf(amounts, unitOptions, dayOptions)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not close the sheet; only the cancel and confirm buttons
        // dismiss it.
        setCancelable(false)
        binding.wheelUnit.apply {
            setCyclic(false)
            setTextSize(24f)
            setTextColorCenter(ContextCompat.getColor(activity, R.color.black_space_shuttle))
            setOnItemSelectedListener {
                onUnitSelected(it)
            }
            adapter = object : WheelAdapter<String> {
                override fun getItemsCount(): Int {
                    return units.size
                }

                override fun getItem(index: Int): String {
                    return units[index]
                }

                override fun indexOf(o: String): Int {
                    return units.indexOf(o)
                }

            }
        }

        binding.wheelAmount.apply {
            setTextSize(24f)
            setTextColorCenter(ContextCompat.getColor(activity, R.color.black_space_shuttle))
            setOnItemSelectedListener {
                onAmountSelected(it)
            }

        }

        // Starts on the first unit with amount index 4, which in the 1–59 list is the value 5.
        updateAmountWheel(0, 4)

        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.btnCancel.setOnClickListener(::onCancelClick)
        binding.btnConfirm.setOnClickListener(::onConfirmClick)
    }

    private fun updateAmountWheel(unitPosition: Int, initialPosition: Int) {
        val values = valueLists[unitPosition]
        binding.wheelAmount.currentItem = initialPosition  // Set default position
        binding.wheelAmount.adapter = IntegerWheelAdapter(values)
    }

    // Update the amount wheel based on the selected unit
    private fun onUnitSelected(position: Int) {
        updateAmountWheel(position, 0)
        updateAlertText()
    }

    private fun onAmountSelected(position: Int) {
        updateAlertText()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // With no listener nothing is computed, but the sheet is still dismissed below.
        listener?.let {
            val selectedUnitPosition = binding.wheelUnit.currentItem
            val number = getSelectedAmount()

            // Example: unit position 1 with amount 3 gives Hours.hours(3), a standard duration of
            // 10,800,000 ms; any position above 1 is treated as days.
            val duration = when (selectedUnitPosition) {
                0 -> Minutes.minutes(number).toStandardDuration()  // MINUTE
                1 -> Hours.hours(number).toStandardDuration()  // HOUR
                else -> Days.days(number).toStandardDuration()  // DAY
            }
            it.onReminderSet(duration, getAlertText())
        }
        dismiss()
    }

    private fun getSelectedAmount(): Int {
        // The cast to Int relies on the amount wheel holding an IntegerWheelAdapter, as set in
        // updateAmountWheel.
        return binding.wheelAmount.adapter.getItem(binding.wheelAmount.currentItem) as Int
    }

    private fun getSelectedUnit(): String {
        val adapter = binding.wheelUnit.adapter
        val position = binding.wheelUnit.currentItem
        return adapter.getItem(position).toString()
    }

    private fun updateAlertText() = binding.tvAlert.setText(getAlertText())

    private fun getAlertText(): String {
        val number = getSelectedAmount().toString()
        val unit = getSelectedUnit()
        // The amount and unit text are joined with no separator before being formatted into
        // alert_value.
        return activity.getString(R.string.alert_value, number + unit)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow: Window? = window
        // Stretches the window to full width each time the sheet starts; height follows the
        // content.
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    class IntegerWheelAdapter(private val values: List<Int>) : WheelAdapter<Int> {
        override fun getItemsCount(): Int = values.size

        override fun getItem(index: Int): Int = values[index]

        fun indexOfValue(value: Int): Int = values.indexOf(value)

        /**
         * Requires a non-null value; indexOfValue returns -1 when the value is not in the list.
         */
        override fun indexOf(o: Int?): Int = indexOfValue(o!!)
    }

}
