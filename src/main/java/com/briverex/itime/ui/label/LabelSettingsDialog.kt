/*
 * Bottom sheet that hosts a LabelSettingsAdapter list for picking labels. The caller must assign
 * adapter before the sheet is shown or dismissed, because the getter casts the recycler view's
 * adapter and fails when none is set. Labels given through setLabels become the adapter's
 * selectedLabels, as the same list object, when the sheet is first shown. Dismissing always takes
 * the adapter out of edit mode and restores the title and button texts.
 */
package com.briverex.itime.ui.label

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.briverex.itime.R
import com.briverex.itime.activity.LabelConfigActivity
import com.briverex.itime.bean.Label

class LabelSettingsDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pick_tags, null)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    val editButton = rootView.findViewById<MaterialButton>(R.id.btn_edit_label)
    val titleView = rootView.findViewById<TextView>(R.id.tv_title)

    var adapter: LabelSettingsAdapter
        get() = recyclerView.adapter as LabelSettingsAdapter
        set(adapter) {
            recyclerView.adapter = adapter
        }

    /**
     * Handed to the adapter by reference on show, so selections made in the sheet update this
     * list, and setLabels rewrites the adapter's selection in place.
     */
    val labels = mutableListOf<Label>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The edit button opens LabelConfigActivity; it does not switch this sheet into edit mode.
        editButton.setOnClickListener { v -> onEditButtonClick(context, v) }
        setContentView(rootView)
        setOnDismissListener { dialog -> onDismiss(dialog) }
    }

    fun setLabels(labels: List<Label>) {
        this.labels.clear()
        this.labels.addAll(labels)
    }

    private fun onEditButtonClick(context: Context, v: View) {
        context.startActivity(Intent(context, LabelConfigActivity::class.java))
    }

    private fun onDismiss(dialog: DialogInterface) {
        setEditing(false)
    }

    private fun setEditing(editing: Boolean) {
        adapter.setEditMode(editing)
        if (editing) {
            editButton.text = context.getString(android.R.string.cancel)
            titleView.text = context.getString(R.string.edit_label)
        } else {
            editButton.text = context.getString(R.string.edit_label)
            titleView.text = context.getString(R.string.select_tag)
        }
    }

    override fun show() {
        if (!isShowing) {
            super.show()
            // Done after super.show, and only when the sheet was not already showing.
            adapter.selectedLabels = labels
        }
    }

    /**
     * LabelSettingsAdapter calls this after each row click with its live selectedLabels list.
     */
    fun interface OnSelectListener {

        fun onLabelsSelected(labels: List<Label>)
    }
}
