/*
 * Shows a single-choice dialog for a moment's countdown format. On OK it stores the chosen format,
 * logs an analytics event and saves the moment. The checked index lives in an IntRef that the item
 * listener updates and the OK handler reads.
 */
package com.briverex.itime.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.UmengEventUtils
import kotlin.jvm.internal.Ref

object TimeUsageFormatDialog {

    private fun onFormatChecked(checkedIndex: Ref.IntRef, di: DialogInterface, which: Int) {
        checkedIndex.element = which
    }

    /**
     * createDialog passes "mH", so index 0 yields "m" and index 1 yields "H".
     */
    private fun onFormatConfirmed(moment: Moment, formatString: String, checkedIndex: Ref.IntRef,
                                  context: Context, dialog: AlertDialog, v: View) {
        // The checked option picks the format character at the same position
        moment.countdownFormat = CountdownFormat.fromString(formatString[checkedIndex.element].toString())
        UmengEventUtils.trackChangeCountdownFormat(context, moment)
        MomentRepository.saveMoment(moment)
        dialog.dismiss()
    }

    /**
     * The first option starts checked when the format shows minutes, the second otherwise. The OK
     * button is replaced only after show(), because getButton returns it only once the dialog is
     * shown. The replacement handler closes the dialog itself, so OK closes it only through
     * onFormatConfirmed.
     */
    fun createDialog(moment: Moment, context: Context): AlertDialog {
        val formatTitles = context.resources.getStringArray(R.array.time_usage_format_titles).toMutableList()
        val countdownFormat = moment.countdownFormat
        val checkedIndex = Ref.IntRef().apply { element = if (countdownFormat.isShowMinute) 0 else 1 }
        val dialog = AlertDialog.Builder(context)
                .setSingleChoiceItems(formatTitles.toTypedArray(), checkedIndex.element) { di, i ->
                    onFormatChecked(checkedIndex, di, i)
                }
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { v ->
            onFormatConfirmed(moment, "mH", checkedIndex, context, dialog, v)
        }
        return dialog
    }

}
