/*
 * Lists built-in moment categories followed by user labels and tracks which of them are picked.
 * Built-in entries have ids of zero or below and show a per-type moment count from
 * MomentRepository. User labels (id above zero) show how many of their enabled moments have a null
 * deleteAt. Each row click goes through onLabelClick, which edits selectedLabels, reports it to
 * the listener and rebinds every row. setEditMode and updateLabels keep the built-ins at the front
 * of labels outside edit mode and drop them while editing, which also hides the check marks.
 */
package com.briverex.itime.ui.label

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Label
import com.briverex.itime.databinding.ItemLabelBinding
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import kotlin.math.abs

/**
 * 标签选择列表
 */
@SuppressLint("NotifyDataSetChanged")
class LabelSettingsAdapter(
    val context: Context,
    val selectListener: LabelSettingsDialog.OnSelectListener? = null
) : RecyclerView.Adapter<LabelSettingsAdapter.ViewHolder>() {

    /**
     * Built-in ids are zero or negative, and onBindViewHolder uses abs(id) as the index into
     * iconResIds, so ANNIVERSARY_ID -4 maps to index 4 and TIME_PROGRESS_ID -5 to index 5.
     */
    companion object {
        const val ALL_ID = 0L
        const val COUNTDOWN_ID = -1L
        const val COUNTING_ID = -2L
        const val BIRTHDAY_ID = -3L
        const val TIME_PROGRESS_ID = -5L
        const val ANNIVERSARY_ID = -4L

        /**
         * These labels are shared by every adapter instance; init overwrites the names of all but
         * timeProgressLabel with localized strings, so these literals only show before the first
         * adapter is built.
         */
        @Suppress("SpellCheckingInspection", "ConstantLocale")
        var allLabel = Label("全部", ALL_ID)

        @Suppress("SpellCheckingInspection", "ConstantLocale")
        var countdownLabel = Label("倒计时", COUNTDOWN_ID)

        @Suppress("SpellCheckingInspection", "ConstantLocale")
        var countingLabel = Label("正计时", COUNTING_ID)

        @Suppress("SpellCheckingInspection", "ConstantLocale")
        var birthdayLabel = Label("生日", BIRTHDAY_ID)

        @Suppress("SpellCheckingInspection", "ConstantLocale")
        var timeProgressLabel = Label("时间进度", TIME_PROGRESS_ID)

        @Suppress("SpellCheckingInspection", "ConstantLocale")
        var anniversaryLabel = Label("纪念日", ANNIVERSARY_ID)

        /**
         * Reassigned in init; setEditMode and updateLabels add or remove exactly the entries of
         * this list at the front of labels.
         */
        var defaultLabels = arrayListOf(allLabel, countdownLabel, countingLabel,birthdayLabel, anniversaryLabel)
    }

    private var editMode = false
    val labels: MutableList<Label> = mutableListOf()

    // 默认标签按 id 的绝对值取图标
    private val iconResIds = intArrayOf(
        R.drawable.ic_done_all_grey_700_24dp, // ALL
        R.drawable.ic_history_grey_700_24dp, // COUNTDOWN
        R.drawable.ic_access_time_grey_600_24dp, // COUNTING
        R.drawable.ic_cake_grey_600_24dp, // BIRTHDAY
        R.drawable.ic_heart_outline, // ANNIVERSARY
        R.drawable.anim_progress, // TIME_PROGRESS
        R.drawable.ic_access_time_grey_600_24dp
    )

    /**
     * LabelSettingsDialog.show replaces this with the dialog's own list, so changes here are made
     * to that list in place.
     */
    var selectedLabels = mutableListOf<Label>()

    init {
        allLabel.name = context.getString(R.string.all)
        countingLabel.name = context.getString(R.string.counting)
        countdownLabel.name = context.getString(R.string.countdown)
        anniversaryLabel.name = context.getString(R.string.memorial_day)
        birthdayLabel.name = context.getString(R.string.birthday)
        // Reassigns the shared companion list for every instance; countingLabel and
        // timeProgressLabel are not in it, so this adapter's list-building methods do not add
        // them.
        defaultLabels = arrayListOf(allLabel, countdownLabel, birthdayLabel, anniversaryLabel)
		labels.addAll(defaultLabels)
	}

    fun getEditMode(): Boolean {
        return editMode
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.binding.let {
            val label = labels[i]
            holder.itemView.tag = label
            it.imgCheck.tag = label
            it.tvTag.text = label.name

            // User labels count only enabled moments whose deleteAt is null, e.g. 3 enabled
            // moments with one deleted show "Work (2)"; a zero count shows the bare name.
            if (label.id > 0) {
                it.imgPrefix.setImageResource(R.drawable.ic_tag_outline)
                val moment = label.getEnabledMoments()
                val count = moment.count { m -> m.deleteAt == null }
                if (count > 0) {
                    it.tvTag.text = "${label.name} ($count)"
                } else {
                    it.tvTag.text = label.name
                }
            } else {
                // Built-in rows take their icon from abs(id) and their count from
                // MomentRepository, formatted through R.string.tag_label with the name and the
                // count.
                it.imgPrefix.setImageResource(iconResIds[abs(label.id).toInt()])
                when (label.id) {
                    COUNTDOWN_ID ->{
                        MomentRepository.countByType(MomentType.COUNTDOWN).apply {
                            if (this > 0) {
                                it.tvTag.text =
                                    String.format(context.getString(R.string.tag_label), label.name, this)
                            } else {
                                it.tvTag.text = label.name
                            }
                        }
                    }
                    COUNTING_ID -> {
                        MomentRepository.countByType(MomentType.COUNT).apply {
                            if (this > 0) {
                                it.tvTag.text =
                                    String.format(context.getString(R.string.tag_label), label.name, this)
                            } else {
                                it.tvTag.text = label.name
                            }
                        }
                    }
                    BIRTHDAY_ID -> {
                        MomentRepository.countByType(MomentType.BIRTHDAY).apply {
                            if (this > 0) {
                                it.tvTag.text =
                                    String.format(context.getString(R.string.tag_label), label.name, this)
                            } else {
                                it.tvTag.text = label.name
                            }
                        }
                    }
                    ANNIVERSARY_ID ->{
                        MomentRepository.countByType(MomentType.ANNIVERSARY).apply {
                            if (this > 0) {
                                it.tvTag.text =
                                    String.format(context.getString(R.string.tag_label), label.name, this)
                            } else {
                                it.tvTag.text = label.name
                            }
                        }
                    }
                    else -> {
                        // ALL_ID and any built-in id without its own branch show the count of all
                        // active moments.
                        MomentRepository.countActive().apply {
                            if (this > 0) {
                                it.tvTag.text =
                                    String.format(context.getString(R.string.tag_label), label.name, this)
                            } else {
                                it.tvTag.text = label.name
                            }
                        }
                    }
                }
            }

            // Selection is matched by id rather than by object, and edit mode hides every check
            // mark.
            val isSelected = selectedLabels.any { l -> l.id == label.id }
            if (isSelected && !editMode) {
                it.imgCheck.show()
            } else {
                it.imgCheck.setGone()
            }

            // onLabelClick reads the label back from the itemView tag set above.
            holder.itemView.setOnClickListener { v -> onLabelClick(v) }
        }
    }

    private fun onLabelClick(view: View) {
        val label = view.tag as Label

        // The all, countdown and counting entries (compared with equals) are exclusive: clicking
        // one leaves it as the only selection. Any other label first drops the entries of
        // defaultLabels, then toggles by id; e.g. with [all] selected, clicking label 7 gives [7],
        // and clicking it again gives an empty list.
        if (label == allLabel || label == countdownLabel || label == countingLabel) {
            selectedLabels.clear()
            selectedLabels.add(label)
        } else {
            selectedLabels.removeAll(defaultLabels)
            val index = selectedLabels.indexOfFirst { l -> l.id == label.id }
            if (index > -1) {
                selectedLabels.removeAt(index)
            } else {
                selectedLabels.add(label)
            }
        }

        // The listener receives selectedLabels itself, not a copy, and all rows rebind to refresh
        // counts and check marks.
        selectListener?.onLabelsSelected(selectedLabels)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun getItemViewType(i: Int): Int {
        return super.getItemViewType(i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding = ItemLabelBinding.inflate(LayoutInflater.from(viewGroup.context))
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Removes the first equal label; nothing happens when it is absent.
     */
    fun removeLabel(label: Label) {
        val index = labels.indexOf(label)
        if (index > -1) {
            labels.remove(label)
            notifyItemRemoved(index)
        }
    }

    fun setEditMode(editMode: Boolean) {
        if (this.editMode != editMode) {
            this.editMode = editMode
            // The range notifications assume the built-ins sit at positions 0 to
            // defaultLabels.size - 1; e.g. 4 built-ins and 3 user labels leave 3 rows, which are
            // then rebound so their check marks follow the new mode.
            if (editMode) {
                labels.removeAll(defaultLabels)
                notifyItemRangeRemoved(0, defaultLabels.size)
                notifyItemRangeChanged(0, labels.size)
            } else {
                labels.addAll(0, defaultLabels)
                notifyItemRangeInserted(0, defaultLabels.size)
                notifyItemRangeChanged(0, labels.size)
            }
        }
    }

    /**
     * Rebuilds the whole list from realLabels, placing the built-ins in front only when not
     * editing.
     */
    fun updateLabels(realLabels: List<Label>) {
        labels.clear()
        if (!editMode) {
            labels.addAll(defaultLabels)
        }
        labels.addAll(realLabels)
        notifyDataSetChanged()
    }
}
