/*
 * Shows a dialog with a single-tab pager that holds a ColorFragment for the given colorType.
 * Saving reads the fragment's selected color, passes it to the listener and closes the dialog,
 * while the close icon only dismisses.
 */
package com.briverex.itime.ui.dialog

import com.blankj.utilcode.util.ScreenUtils
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briverex.itime.R
import com.briverex.itime.databinding.DialogBackgroundSettingsBinding
import com.briverex.itime.ui.fragment.ColorFragment
import com.briverex.itime.util.ext.dpToPx

class TextColorSettingsDialog(val colorType: Int, val activity: FragmentActivity, val listener: OnColorSelectedListener? = null) : Dialog(activity) {

    interface OnColorSelectedListener {
        fun onColorSelected(color: Int)
    }

    lateinit var binding: DialogBackgroundSettingsBinding

    /**
     * Created with the dialog, so the same adapter and its lazily made fragment are the ones read
     * later in onConfirmClick.
     */
    private val pagerAdapter = PagerAdapter(colorType, activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBackgroundSettingsBinding.inflate(LayoutInflater.from(context))
        binding.viewPager.adapter = pagerAdapter
        binding.ivClose.setOnClickListener(::onCancelClick)
        val tabTitles = listOf(activity.getString(R.string.color))
        // tabTitles has one entry, matching getItemCount of 1, so position is always 0 here.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tabTitles, tab, position)
        }.attach()
        binding.btnSave.setOnClickListener(::onConfirmClick)
        setContentView(binding.root)
    }

    private fun bindTabTitle(tabTitles: List<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // getSelectedColor is read from the same fragment instance the pager displays, because
        // createFragment returns the cached fragment.
        listener?.onColorSelected(pagerAdapter.fragment.getSelectedColor())
        dismiss()
    }


    override fun onStart() {
        super.onStart()
        // Width is ScreenUtils.getScreenWidth() minus 64dp; height follows content.
        val width = ScreenUtils.getScreenWidth() - 64.dpToPx()
        // For example, a 1080px-wide screen at density 3 gives 1080 - 192 = 888px.
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    class PagerAdapter(val colorType: Int, activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 1

        val fragment by lazy { ColorFragment.newInstance(colorType) }

        override fun createFragment(position: Int): Fragment {
            return fragment
        }
    }
}
