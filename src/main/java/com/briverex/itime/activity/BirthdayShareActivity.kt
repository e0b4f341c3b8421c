/*
 * Share screen for a moment. It shows two image pages in a ViewPager2 above a horizontal row of
 * share buttons. The moment is loaded by the intent's "id", and both page fragments are either
 * restored or created from it. Clicking a button asks the currently visible page to save its
 * image. It then either scans the saved file and toasts its path, or records an analytics event
 * and hands the file to that page to share.
 */
package com.briverex.itime.activity

import com.blankj.utilcode.util.LogUtils
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.moment.MomentRepository
import com.umeng.socialize.bean.SHARE_MEDIA
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivityBirthdayShareBinding
import com.briverex.itime.ui.adapter.ShareButtonAdapter
import com.briverex.itime.ui.fragment.share.BaseImageShareFragment
import com.briverex.itime.ui.fragment.share.BirthdayShareFragment
import com.briverex.itime.ui.fragment.share.ShareImageFragment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ImageFileUtil
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.momentImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BirthdayShareActivity : BaseActivity() {
    lateinit var mBinding: ActivityBirthdayShareBinding
    private lateinit var moment: Moment
    lateinit var countdownBuilder: CountdownBuilder
    val shareButtonAdapter = ShareButtonAdapter()
    /**
     * Built without a share target, so its click takes the save branch in initShareButtons.
     */
    val shareItem: ShareButtonAdapter.ShareItem by lazy {
        ShareButtonAdapter.ShareItem(getString(R.string.save_image), R.drawable.ic_download, 0xFFF2BA6B.toInt())
    }

    /**
     * Index 0 holds the birthday page and index 1 the image page; the order must match the pager
     * positions.
     */
    val fragments = mutableListOf<BaseImageShareFragment>()
    /**
     * The item count is fixed at 2, and pages come straight from `fragments`, so the list must be
     * filled before the adapter is attached.
     */
    val pagerAdapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_birthday_share)
        // Without the extra, the id defaults to 1. The moment must exist, because the non-null
        // assertion throws otherwise.
        val id = intent.getLongExtra("id", 1L)
        moment = MomentRepository.findById(id)!!
        countdownBuilder = CountdownBuilder(this)
                .setMoment(moment)
                .setNormalize(true)
                .setShowName(true)
        // FragmentStateAdapter tags its fragments "f" plus the item id, which here is the
        // position. So after recreation the restored fragments are reused rather than duplicated.
        fragments.add(supportFragmentManager.findFragmentByTag("f0") as? BaseImageShareFragment
                ?: BirthdayShareFragment.newInstance(moment))
        fragments.add(supportFragmentManager.findFragmentByTag("f1") as? BaseImageShareFragment
                ?: ShareImageFragment.createInstance(
                momentImage(moment, this), countdownBuilder.getDayCount(), moment.name, moment.note))
        mBinding.viewPager.adapter = pagerAdapter
        // Opens on page 1, then a lifecycleScope coroutine switches to page 0 after 800 ms. The
        // coroutine is cancelled if the activity is destroyed first.
        mBinding.viewPager.currentItem = 1
        lifecycleScope.launch {
            delay(800)
            mBinding.viewPager.currentItem = 0
        }

        initShareButtons()
        // Uses this class's own onCloseClick, which simply finishes.
        mBinding.btnCancel.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    /**
     * The save item is added first at position 0, followed by seven share targets, each with its
     * label, icon and colour.
     */
    fun initShareButtons() {
        shareButtonAdapter.addData(shareItem)
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_wx_circle), R.drawable.umeng_socialize_wxcircle, 0xFF71CA80.toInt(), SHARE_MEDIA.WEIXIN_CIRCLE))
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_wx), R.drawable.umeng_socialize_wechat, 0xFF78C966.toInt(), SHARE_MEDIA.WEIXIN))
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_qq), R.drawable.umeng_socialize_qq, 0xFF78C4F6.toInt(), SHARE_MEDIA.QQ))
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_qq_zone), R.drawable.ic_qzone, 0xFFECCC58.toInt(), SHARE_MEDIA.QZONE))
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_email), R.drawable.umeng_socialize_gmail, 0xFF1087C7.toInt(), SHARE_MEDIA.EMAIL))
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_sms), R.drawable.umeng_socialize_sms, 0xFF2AA218.toInt(), SHARE_MEDIA.SMS))
        shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.more), R.drawable.umeng_socialize_more, 0xFFFA9B56.toInt(), SHARE_MEDIA.MORE))
        mBinding.listShare.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.listShare.adapter = shareButtonAdapter
        // `position` indexes the adapter data, so it picks the item that was clicked.
        shareButtonAdapter.setOnItemClickListener { adapter, view, position ->
            val shareMedia = shareButtonAdapter.data[position].shareMedia
            // Acts on whichever page is visible at click time; the callback receives the saved
            // file.
            fragments[mBinding.viewPager.currentItem].saveImage {
                if (shareMedia == null) {
                    // Scanning makes the saved file visible to other media apps, and the toast's
                    // saved_in format gets the file path.
                    ImageFileUtil.scanMediaFile(this, it)
                    Toast.makeText(this, String.format(getString(R.string.saved_in), it.path), Toast.LENGTH_LONG).show()
                } else {
                    // 分享
                    LogUtils.d("file-->" + it.getAbsoluteFile())
                    // The share event is recorded before the visible page shares the file to the
                    // chosen target.
                    UmengEventUtils.trackShareMoment(activity, moment)
                    (fragments[mBinding.viewPager.currentItem]).shareImage(shareMedia, it)
                }
            }

        }
    }

}
