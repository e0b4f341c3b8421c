/*
 * Shows a three-tab media picker built on a ViewPager2 and a TabLayout. The inner adapter creates
 * the video page at position 0, the picture page at 1 (sized to the full screen width and height)
 * and the moment settings page at 2. configureTab gives each tab its title by the same position
 * numbers, so adding or moving a page means changing both places. TabLayoutMediator links the tabs
 * to the pager once the adapter is set, and the back button closes the activity.
 */
package com.briverex.itime.activity

import com.blankj.utilcode.util.ScreenUtils
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briverex.itime.R
import com.briverex.itime.databinding.ActivityMediaPickerBinding
import com.briverex.itime.ui.fragment.MediaPictureFragment
import com.briverex.itime.ui.fragment.MediaVideoFragment
import com.briverex.itime.ui.moment.MomentDetailSettingsFragment

/**
 * Media picker activity, include [MediaPictureFragment] and [MediaVideoFragment]
 */
class MediaPickerActivity : BaseActivity() {
    private lateinit var mBinding: ActivityMediaPickerBinding

    class MediaFragmentAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        /**
         * Each call builds a new fragment, because FragmentStateAdapter asks for a page again
         * whenever it has to recreate one.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MediaVideoFragment.newInstance()
                // Passes the current screen dimensions so the picture page knows the size to fill.
                1 -> MediaPictureFragment.newInstance(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                2 -> MomentDetailSettingsFragment()
                else -> MediaPictureFragment()
            }
        }

        override fun getItemCount(): Int {
            return 3
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.text = getString(R.string.video)
            1 -> tab.text = getString(R.string.picture)
            2 -> tab.text = getString(R.string.settings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this@MediaPickerActivity,
            R.layout.activity_media_picker
        )

        // tab
        mBinding.viewPager.adapter = MediaFragmentAdapter(this)
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // destroy and rebuild a page.
        mBinding.viewPager.offscreenPageLimit = 3
        // The mediator calls configureTab for each position when it is attached, so the adapter
        // must already be set at this point.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        mBinding.btnBack.setOnClickListener { finish() }
    }
}
