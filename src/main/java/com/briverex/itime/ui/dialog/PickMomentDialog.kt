/*
 * Shows a dialog that lists moments for the user to pick, preselects the ones passed in, and
 * reports the selection to a MomentPickListener on confirm. onCreate inflates the layout,
 * configures the PickMomentAdapter and fills it in one of two ways. Without a type, it lists the
 * active moments that aren't time usage and adds a row of label chips to filter them. With a type,
 * it lists only active moments of that type and hides the chips. Chip checks go to onLabelChecked,
 * which swaps the adapter's list, and the adapter's selectedMoments is what confirm and
 * getCheckedMoments both read.
 */
package com.briverex.itime.ui.dialog

import com.blankj.utilcode.util.ScreenUtils
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.moment.LabelRepository
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.DialogPickMomentBinding
import com.briverex.itime.databinding.DialogPickMomentEmptyBinding
import com.briverex.itime.ui.VerticalSpaceItemDecoration
import com.briverex.itime.ui.adapter.PickMomentAdapter
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.ext.sortMoments

class PickMomentDialog(context: Context,
                       private var checkedMoments: List<Moment>,
                       var selectAll: Boolean = true,
                       val listener: MomentPickListener? = null,
                       val type: MomentType? = null,
                       val isMultiSelect: Boolean = false) : Dialog(context, R.style.TransparentDialog) {
    private lateinit var binding: DialogPickMomentBinding

    private val adapter: PickMomentAdapter by lazy {
        PickMomentAdapter()
    }


    /**
     * Reads the current selection from the adapter, which onCreate seeds with checkedMoments.
     */
    fun getCheckedMoments(): List<Moment> = adapter.selectedMoments

    interface MomentPickListener {
        fun onMomentPicked(moments: List<Moment>)
    }

    /**
     * setCancelable(false) in onCreate makes the base handler ignore back, so this dismiss is what
     * still closes the dialog on back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPickMomentBinding.inflate(LayoutInflater.from(context))
        setCancelable(false)
        setContentView(binding.root)
        // Seeds the adapter's selection with the moments passed in, before any list data is set.
        adapter.selectedMoments.addAll(checkedMoments)
        // selectAll and isMultiSelect are passed through as they are, as the adapter's
        // singleSelect and allowDeselect flags.
        adapter.singleSelect = selectAll
        adapter.allowDeselect = isMultiSelect
        val emptyBinding = DialogPickMomentEmptyBinding.inflate(LayoutInflater.from(context))
        adapter.setEmptyView(emptyBinding.root)
        // Tapping the empty view opens AddActivity so a moment can be created.
        adapter.emptyLayout?.setOnClickListener { v ->
            onAddClicked(v)
        }
        binding.recyclerView.addItemDecoration(VerticalSpaceItemDecoration(dpToPx(8)))
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.confirmButton.setOnClickListener { v ->
            onConfirmClicked(v)
        }
        binding.cancelButton.setOnClickListener { v ->
            onCancelClicked(v)
        }
        // Without a type, the chips are built: an All chip, checked first, then one chip per
        // label. Each label chip's view id is the label id as an Int, so onLabelChecked can map a
        // checked id back to its label.
        if (type == null) {
            val chipAll = Chip(context).apply {
                setId(R.id.label_all)
                text = context.getText(R.string.all)
                setChipBackgroundColorResource(R.color.button_secondary)
                isCloseIconVisible = false
                isCheckable = true
                isChecked = true
                setTextColor(ContextCompat.getColor(context, R.color.black_space_shuttle))
            }
            binding.groupLabel.addView(chipAll)
            val labels = LabelRepository.getAllLabels()
            labels.forEach { label ->
                val chip = Chip(context).apply {
                    text = label.name
                    id = label.id.toInt()
                    this.tag = label.enabledMoments
                    setChipBackgroundColorResource(R.color.button_secondary)
                    isCloseIconVisible = false
                    isCheckable = true
                    setTextColor(ContextCompat.getColor(context, R.color.black_space_shuttle))
                }
                binding.groupLabel.addView(chip)
            }
            binding.groupLabel.setOnCheckedChangeListener { group, i ->
                onLabelChecked(labels, group, i)
            }
            // The initial list is the same sorted set of moments that the All chip shows.
            val allMoments = MomentRepository.findNonTimeUsageActive().toMutableList().apply { sortMoments() }
            if (allMoments.isEmpty()) {
                adapter.setEmptyView(R.layout.dialog_pick_moment_empty)
            }
            adapter.setList(allMoments.toMutableList())
        } else {
            // With a type, the chips are hidden and that type's moments are appended to the
            // adapter's data without sorting.
            binding.groupLabel.setGone()
            adapter.addData(MomentRepository.findActiveByType(type))
        }
        val lp = window?.attributes
        // The width is 32dp smaller on each side than ScreenUtils.getScreenWidth(). At a density of 2, that takes
        // 128px off.
        lp?.width = ScreenUtils.getScreenWidth() - dpToPx(32) * 2
        window?.attributes = lp
    }

    /**
     * Passes the dialog's type name as the type extra, and COUNTDOWN when the dialog has no type.
     */
    private fun onAddClicked(v: View) {
        context.startActivity(Intent(context, AddActivity::class.java).apply {
            putExtra("type", this@PickMomentDialog.type?.name ?: MomentType.COUNTDOWN.name)
        })
    }

    /**
     * Hands the adapter's selection to the listener, if there is one, and then closes; with no
     * listener the selection goes nowhere.
     */
    private fun onConfirmClicked(v: View) {
        listener?.onMomentPicked(adapter.selectedMoments)
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * Finds the label whose id, as an Int, equals the checked chip id, and on a match shows that
     * label's enabled moments, sorted. Any other id, such as the All chip's, shows all active
     * moments that aren't time usage, also sorted. toInt is applied to both sides the same way
     * here and in onCreate, so ids stay comparable.
     */
    private fun onLabelChecked(labels: List<Label>, group: ChipGroup, i: Int) {
        val label = labels.firstOrNull {
            it.id.toInt() == i
        }
        label?.run {
            val moments = enabledMoments.toMutableList()
            moments.sortMoments()
            adapter.setList(moments)
        } ?: run {
            val moments = MomentRepository.findNonTimeUsageActive().toMutableList()
            moments.sortMoments()
            adapter.setList(moments)
        }
    }

    /**
     * Refills the list and then shows the dialog. A given type hides the chips and lists that
     * type's moments; no type shows the chips and lists all active moments that aren't time usage.
     * It uses binding, which is set only in onCreate, so it must be called after the dialog has
     * been created once. Unlike onCreate and onLabelChecked, this path does not sort the list.
     */
    fun showForType(type: MomentType? = null) {
        type?.run {
            binding.groupLabel.setGone()
            val moments = MomentRepository.findActiveByType(this)
            adapter.setList(moments)
        } ?: run {
            binding.groupLabel.show()
            adapter.setList(MomentRepository.findNonTimeUsageActive().toMutableList())
        }
        show()
    }

}
