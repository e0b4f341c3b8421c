/*
 * Shows a wrapping grid of colors where the first cell opens a color picker and every other cell
 * returns its color to the hosting activity. The list starts from the text_colors resource array
 * and is replaced by a comma-joined string saved in preferences once one exists. That string is
 * written back under the same key after each picker pick or long-press removal. Int.MAX_VALUE is
 * kept at index 0 as the picker entry, so click, long-click and insert logic all treat index 0 as
 * special.
 */
package com.briverex.itime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.briverex.itime.R
import com.briverex.itime.databinding.FragmentColorBinding
import com.briverex.itime.databinding.ItemColorBinding

class ColorFragment : BaseFragment() {

    companion object {

        private const val ARG_COLOR = "color"
        /**
         * Public alias of ARG_COLOR, used both for the fragment argument and for the extra in the
         * result Intent.
         */
        val argKey: String
            get() = ARG_COLOR

        /**
         * Stores the initially highlighted color in the arguments; onViewCreated reads it back
         * with requireArguments, so an instance made without this factory throws there.
         */
        fun newInstance(color: Int): ColorFragment {
            val fragment = ColorFragment()
            val args = Bundle()
            args.putInt(argKey, color)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on the first click of the picker cell, preset to #AA8DF7 with no alpha slider and no
     * presets.
     */
    private val dialog by lazy {
        ColorPickerDialog.newBuilder()
            .setShowAlphaSlider(false).setDialogType(0).setColor(Color.parseColor("#AA8DF7"))
            .setAllowPresets(false).create()
            .also {
                it.setColorPickerDialogListener(object : ColorPickerDialogListener {
                    override fun onColorSelected(dialogId: Int, color: Int) {
                        // A new color goes in at index 1, right after the picker entry, so [MAX,
                        // red, blue] becomes [MAX, new, red, blue].
                        colors.add(1, color)
                        adapter.notifyItemInserted(1)
                        // Saves the whole list, picker marker included, in the form the colors
                        // initializer parses back.
                        preferences.edit {
                            putString("Piul0aigeeda", colors.joinToString(separator = ","))
                        }
                    }

                    override fun onDialogDismissed(dialogId: Int) {
                        //取消
                    }
                })

            }
    }

    private lateinit var binding: FragmentColorBinding

    /**
     * Lazy because resources and preferences need an attached context; the default list built here
     * only serves as the fallback string when nothing is saved.
     */
    private val colors by lazy {
        val list: MutableList<Int> = mutableListOf()
        val defaultColors = resources.getIntArray(R.array.text_colors)
        list.addAll(defaultColors.toList())
        // Int.MAX_VALUE marks the entry that opens the color picker
        list.add(0, Int.MAX_VALUE)

        // Each comma-separated token goes through toInt, so negative ARGB values such as -16777216
        // round-trip from joinToString unchanged.
        preferences.getString("Piul0aigeeda", list.joinToString(separator = ","))!!
            .split(",").map { it.toInt() }.toMutableList()

    }

    private val adapter = ColorAdapter()

    fun getSelectedColor(): Int {
        return adapter.selectedColor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentColorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves or restores the picker marker so position 0 always opens the dialog; [red, MAX,
        // blue] becomes [MAX, red, blue].
        val whiteIndex = colors.indexOf(Int.MAX_VALUE)
        if (whiteIndex == -1) {
            colors.add(0, Int.MAX_VALUE)
        } else if (whiteIndex != 0) {
            colors.removeAt(whiteIndex)
            colors.add(0, Int.MAX_VALUE)
        }
        adapter.selectedColor = requireArguments().getInt(argKey)
        adapter.setNewInstance(colors)
        // Any non-zero position puts the color in a RESULT_OK Intent under argKey and finishes the
        // activity.
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (position == 0) {
                dialog.show(requireActivity().supportFragmentManager, "ColorPicker")
            } else {
                val color = colors[position]
                adapter.selectedColor = color
                val intent = Intent()
                intent.putExtra(argKey, color)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }
        // Long-press deletes any color except the picker entry and saves the shorter list.
        adapter.setOnItemLongClickListener { _, _, position: Int ->
            if (position != 0) {
                colors.removeAt(position)
                adapter.notifyItemRemoved(position)
                preferences.edit {
                    putString("Piul0aigeeda", colors.joinToString(separator = ","))
                }
            }
            // Returns false, reporting the long click as not consumed.
            false
        }

        val layoutManager =
            FlexboxLayoutManager(requireContext()).apply { flexWrap = FlexWrap.WRAP }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    class ColorAdapter :
        BaseQuickAdapter<Int, BaseDataBindingHolder<ItemColorBinding>>(R.layout.item_color) {

        var selectedColor: Int = 0
            set(color) {
                // Both indices are found before field changes, so the old and the new highlighted
                // cell are each rebound.
                val pre = data.indexOf(selectedColor)
                val cur = data.indexOf(color)
                field = color
                notifyItemChanged(pre)
                notifyItemChanged(cur)
            }

        override fun convert(holder: BaseDataBindingHolder<ItemColorBinding>, item: Int) {
            val binding: ItemColorBinding? = holder.dataBinding
            if (binding != null) {
                // The picker marker gets selected=true and a divider-colored card, with no swatch
                // or hex label.
                if (item == Int.MAX_VALUE) {
                    binding.selected = true
                    binding.unselectedIndicator
                        .setCardBackgroundColor(ContextCompat.getColor(context, R.color.divider))
                } else {
                    binding.selected = false
                    binding.deselected = selectedColor == item
                    binding.colorView.setBackgroundColor(item)
                    // Masking with 0xFFFFFF drops the alpha byte, so 0xFFAA8DF7 prints as #AA8DF7
                    // and -16777216 as #000000.
                    binding.colorValue.text = String.format("#%06X", 0xFFFFFF and item)
                }
            }
        }
    }
}
