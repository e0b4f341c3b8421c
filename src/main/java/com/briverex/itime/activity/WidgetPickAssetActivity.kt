/*
 * Lets the user pick a widget background from up to two tabs, a colour tab and a picture tab,
 * shown in a ViewPager2 linked to a TabLayout. Callers build the launch intent with createIntent,
 * which writes the two support flags and the WidgetSize under the private keys that onCreate reads
 * back. Without a size extra the screen cancels and closes at once. Tab titles and pages both come
 * from iterating the same HashMap keys, so the label at position i belongs to page i.
 */
package com.briverex.itime.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.briverex.itime.ui.fragment.WidgetPictureBackgroundFragment
import com.briverex.itime.widget.base.WidgetSize

class WidgetPickAssetActivity : BaseActivity() {
    private lateinit var mBinding: ActivityMediaPickerBinding

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun setTabTitle(
        fragments: HashMap<String, Fragment>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // elementAt walks the key set up to position, in the same iteration order used to build
        // the adapter's list, so the label matches the page at that position.
        tab.text = fragments.keys.elementAt(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityMediaPickerBinding>(this, R.layout.activity_media_picker)
        // With no size extra the result is set to RESULT_CANCELED and onCreate returns before any
        // tab or button is wired.
        val size: WidgetSize = intent.getParcelableExtra(PICK_ASSET_SIZE_KEY) ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // Both flags default to true, so an intent without them shows both tabs; with both false
        // the map stays empty and the pager shows no pages.
        val isSupportColor = intent.getBooleanExtra(PICK_ASSET_SUPPORT_COLOR_KEY, true)
        val isSupportPicture = intent.getBooleanExtra(PICK_ASSET_SUPPORT_PICTURE_KEY, true)

        val fragments = HashMap<String, Fragment>()
        if (isSupportColor) {
            // Fragments are keyed by their localised tab title; an entry added under a title
            // already in the map would replace the earlier one.
            fragments[getString(R.string.color)] = ColorFragment.newInstance(0)
        }
        if (isSupportPicture) {
            // The picture tab receives the widget's width and height from the WidgetSize extra.
            fragments[getString(R.string.picture)] =
                WidgetPictureBackgroundFragment.newInstance(size.width, size.height)
        }

        mBinding.btnBack.setOnClickListener(this::closeOnClick)
        // The page list is built from fragments.keys, the same order setTabTitle reads, which
        // keeps titles and pages paired.
        mBinding.viewPager.adapter =
            BackgroundFragmentAdapter(fragments.keys.map { fragments[it]!! }, this)
        // A limit of 3 on each side exceeds the two possible pages, so swiping between them keeps
        // both alive.
        mBinding.viewPager.offscreenPageLimit = 3
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, pos ->
            this.setTabTitle(fragments, tab, pos)
        }.attach()

    }


    private class BackgroundFragmentAdapter(
        val fragments: List<Fragment>,
        activity: FragmentActivity
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    companion object {
        private const val PICK_ASSET_SIZE_KEY = "size"
        private const val PICK_ASSET_SUPPORT_COLOR_KEY = "isSupportColor"
        private const val PICK_ASSET_SUPPORT_PICTURE_KEY = "isSupportPicture"

        fun createIntent(
            context: Context,
            isSupportColor: Boolean,
            isSupportPicture: Boolean,
            widgetSize: WidgetSize
        ): Intent {
            return Intent(context, WidgetPickAssetActivity::class.java).apply {
                putExtra(PICK_ASSET_SUPPORT_COLOR_KEY, isSupportColor)
                putExtra(PICK_ASSET_SUPPORT_PICTURE_KEY, isSupportPicture)
                putExtra(PICK_ASSET_SIZE_KEY, widgetSize)
            }
        }
    }
}
