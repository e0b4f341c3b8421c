/*
 * Lets the user pick labels in a bottom sheet that lists them vertically through a
 * PickLabelAdapter, which also receives this dialog. The starting selection is copied into the
 * adapter, which tracks choices while the sheet is open. Dismissing reports those choices to the
 * listener and stores them as the selection. Each show() gives the adapter a fresh copy, so
 * reopening restores the last choices.
 */
package com.briverex.itime.ui.label

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.activity.LabelConfigActivity
import com.briverex.itime.bean.Label
import com.briverex.itime.util.ext.setGone

class PickLabelDialog(
    private val activity: BaseActivity,
    private var selectedLabels: List<Label>,
    private var listener: SelectionListener? = null
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    private val recyclerView: RecyclerView
    private var adapter: PickLabelAdapter

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_pick_tags, null)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = PickLabelAdapter(activity, arrayListOf(), this)
        // Seeds the adapter's own selection list with the initial labels before the adapter is
        // attached.
        adapter.getSelectedLabels().addAll(selectedLabels)
        recyclerView.adapter = adapter
        val btnLabelManage: MaterialButton = view.findViewById(R.id.btn_edit_label)
        val titleTextView: TextView = view.findViewById(R.id.tv_title)
        titleTextView.text = activity.getString(R.string.select_tag)
        btnLabelManage.setOnClickListener {
            activity.startActivity(LabelConfigActivity::class.java)
        }
        btnLabelManage.setGone()
        // The listener runs before the field is updated, and both receive the adapter's list
        // itself rather than a copy.
        setOnDismissListener {
            listener?.onSelected(adapter.getSelectedLabels())
            selectedLabels = adapter.getSelectedLabels()
        }
        setContentView(view)
    }

    fun getActivity(): BaseActivity {
        return activity
    }

    fun getListener(): PickLabelDialog.SelectionListener? {
        return listener
    }

    fun getAdapter(): PickLabelAdapter {
        return adapter
    }

    fun getSelectedLabels(): List<Label> {
        return selectedLabels
    }

    fun updateLabels(labels: List<Label>) {
        // Replaces the contents in place, so the adapter keeps the same list object, and
        // notifyDataSetChanged then redraws every row.
        adapter.labels.clear()
        adapter.labels.addAll(labels)
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: PickLabelDialog.SelectionListener?) {
        this.listener = listener
    }

    /**
     * Only the field changes here; the RecyclerView keeps showing the old adapter until show()
     * attaches this one.
     */
    fun setAdapter(adapter: PickLabelAdapter) {
        this.adapter = adapter
    }

    fun setSelectedLabels(selectedLabels: List<Label>) {
        this.selectedLabels = selectedLabels
    }

    override fun show() {
        super.show()
        // A mutable copy lets the adapter change choices without altering the stored list until
        // the next dismiss.
        adapter.setSelectedLabels(selectedLabels.toMutableList())
        // Reattaching makes the list rebind its rows, so they show the restored selection.
        recyclerView.adapter = adapter
    }

    interface SelectionListener {
        fun onSelected(selectedLabels: List<Label>)
    }
}
