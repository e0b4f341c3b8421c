/*
 * Shows a picker for widget text colour, reusing the media picker layout with a single
 * ColorFragment page in a ViewPager2 and a TabLayout labelled with the colour string. The back
 * button finishes the activity.
 */
package com.briverex.itime.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briverex.itime.R
import com.briverex.itime.databinding.ActivityMediaPickerBinding
import com.briverex.itime.ui.fragment.ColorFragment

class WidgetTextColorActivity : BaseActivity() {
    private lateinit var mBinding: ActivityMediaPickerBinding

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Only position 0 gets a title, which covers every tab because the adapter reports exactly
        // one page.
        when (position) {
            0 -> tab.text = getString(R.string.color)
        }
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityMediaPickerBinding>(this, R.layout.activity_media_picker)
        mBinding.viewPager.adapter = FragmentsAdapter(this)
        mBinding.viewPager.offscreenPageLimit = 3
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, pos ->
            this.configureTab(tab, pos)
        }.attach()
        mBinding.btnBack.setOnClickListener(this::closeOnClick)
    }

    private class FragmentsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 1
        /**
         * Each call builds a fresh ColorFragment with the argument 0, whatever the position.
         */
        override fun createFragment(position: Int): Fragment = ColorFragment.newInstance(0)
    }
}
