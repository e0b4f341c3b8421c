/*
 * Shows a dialog that adds a label or renames the one passed in, prefilling the field when
 * editing. On confirm, the input loses all spaces. It is refused with a toast when it is empty or
 * when LabelRepository reports the name as taken. Otherwise it is written to a new or the existing
 * Label, saved and reported to the listener, and the dialog is dismissed.
 */
package com.briverex.itime.ui.label

import com.blankj.utilcode.util.LogUtils
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.briverex.itime.R
import com.briverex.itime.bean.Label
import com.briverex.itime.util.UmengEventUtils
import app.moment.LabelRepository

/**
 * label stays null until the first successful add and then holds the created Label, so a later
 * confirm in this same dialog renames it instead of adding another.
 */
class EditLabelDialog(context: Context, var label: Label? = null, var listener: LabelCallback? = null) :
    AlertDialog(context, R.style.AlertDialogTheme) {
    private val editText: EditText

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_add_tag, null)
        editText = view.findViewById(R.id.editTagName)
        if (label == null) {
            setTitle(context.getString(R.string.add_tag))
        } else {
            setTitle(context.getString(R.string.edit_label))
            editText.setText(label!!.name)
            LogUtils.i(label!!.id.toString())
        }
        setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getString(android.R.string.ok)
        ){ _, _ ->
            val tagName: String = editText.text.toString().trim().replace(" ", "")
            if (tagName.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.err_empty_tag_name), Toast.LENGTH_SHORT).show()
                return@setButton
            } else if (LabelRepository.existsByName(tagName)) {
                Toast.makeText(context, context.getString(R.string.label_exists), Toast.LENGTH_SHORT).show()
                return@setButton
            }
            // Adds and edits are tracked as separate events, and the edit event receives the old
            // name before it is overwritten below.
            if (label == null) {
                label = Label()
                UmengEventUtils.trackAddLabel(context, tagName)
            } else {
                UmengEventUtils.trackEditLabel(context, label!!.name, tagName)
            }
            label!!.name = tagName
            LabelRepository.saveLabel(label!!)
            listener?.onLabelSaved(label!!)
            dismiss()
        }
        setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getString(android.R.string.cancel)
        ){ _, _ ->
        }
        setView(view)
        editText.requestFocus()
        // The window is given the full screen width and centred, and it shows the keyboard and
        // pans instead of resizing.
        val window: Window? = window
        if (window != null) {
            val attr: WindowManager.LayoutParams = window.attributes
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attr
            window.setGravity(Gravity.CENTER)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * Empties only the text field; the label bound to the dialog is kept.
     */
    fun clearInput() {
        editText.setText("")
    }

    interface LabelCallback {
        fun onLabelSaved(label: Label)
    }
}
