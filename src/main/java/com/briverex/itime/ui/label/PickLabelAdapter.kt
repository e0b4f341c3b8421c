/*
 * Shows a fixed "add new tag" row at position 0 followed by every label, letting the user toggle
 * labels on and off. Adapter position p maps to labels[p - 1], so the item count is labels.size +
 * 1 and notifications add 1 to list indexes. Selection lives in selectedLabels, which
 * setSelectedLabels replaces by reference and getSelectedLabels returns without copying. Tapping
 * the add row opens EditLabelDialog and dismisses the owning PickLabelDialog.
 */
package com.briverex.itime.ui.label

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.bean.Label
import com.briverex.itime.util.ext.setGone

class PickLabelAdapter(val mContext: BaseActivity, var labels: MutableList<Label>, val mDialog: PickLabelDialog) : RecyclerView.Adapter<PickLabelAdapter.ViewHolder>() {

    private var selectedLabels = mutableListOf<Label>()

    /**
     * Matches by id, so a list passed to setSelectedLabels can hold other Label objects with the
     * same ids and still mark rows checked.
     */
    private fun isSelected(label: Label): Boolean {
        return selectedLabels.any { t -> t.id == label.id }
    }

    private fun onAddClick(view: View) {
        EditLabelDialog(mContext).show()
        mDialog.dismiss()
    }

    private fun onItemClick(view: View) {
        val label = view.tag as Label

        // Toggles by equality; e.g. the label at labels index 2 sits at adapter position 3, which
        // is the row refreshed.
        if (selectedLabels.contains(label)) {
            selectedLabels.remove(label)
        } else {
            selectedLabels.add(label)
        }

        notifyItemChanged(labels.indexOf(label) + 1)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Row 0 is the add action; its check image is gone, and it sets no tag, so onItemClick is
        // never attached to it.
        if (i == 0) {
            val view = holder.checkImage
            view.setGone()
            holder.tagText.text = mContext.getString(R.string.add_new_tag)
            holder.prefixImage.setImageResource(R.drawable.anim_tag_plus_outline)
            holder.itemView.setOnClickListener { v -> onAddClick(v) }
        } else {
            val label = labels[i - 1]
            holder.itemView.tag = label
            holder.tagText.text = label.name
            holder.checkImage.setImageResource(R.drawable.ic_check_white_24dp)
            holder.prefixImage.setImageResource(R.drawable.ic_tag_outline)
            if (isSelected(label)) {
                holder.checkImage.visibility = View.VISIBLE
            } else {
                // INVISIBLE, unlike GONE, keeps the check image's layout space on unselected rows.
                holder.checkImage.visibility = View.INVISIBLE
            }
            holder.itemView.setOnClickListener { v -> onItemClick(v) }
        }
    }

    override fun getItemCount() = labels.size + 1

    override fun getItemViewType(i: Int): Int {
        return super.getItemViewType(i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_label, null)
        return ViewHolder(view)
    }

    fun getSelectedLabels() = selectedLabels

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedLabels(selectedLabels: MutableList<Label>) {
        // Keeps the caller's list, so later toggles change it directly; every row rebinds.
        this.selectedLabels = selectedLabels
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagText = view.findViewById<TextView>(R.id.tv_tag)
        val prefixImage = view.findViewById<ImageView>(R.id.img_prefix)
        val checkImage = view.findViewById<ImageView>(R.id.img_check)
    }
}
