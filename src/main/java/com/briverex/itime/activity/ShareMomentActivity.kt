/*
 * Builds the share screen for one moment. It loads the moment by the "id" extra and shows a
 * two-tab pager whose first page is a MultiShareStyleFragment, with a horizontal row of share
 * targets below it. Tapping a target asks that fragment to save its rendered image, then either
 * reports the saved path or passes the file to the fragment's shareImage for the chosen platform.
 * The second tab never stays selected: it jumps back to the first and opens a WeChat mini program
 * keyed by the moment's uuid. Results from the share platforms return through onActivityResult to
 * UMShareAPI.
 */
package com.briverex.itime.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.briverex.itime.R
import com.briverex.itime.api.result.WebMoment
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivityShareMomentBinding
import com.briverex.itime.service.worker.sync.toWebMoment
import com.briverex.itime.ui.adapter.ShareButtonAdapter
import com.briverex.itime.ui.fragment.WebFragment
import com.briverex.itime.ui.fragment.share.MultiShareStyleFragment
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ImageFileUtil
import com.briverex.itime.util.MyUtils
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.loadMomentImage
import com.briverex.itime.util.ext.toShareText
import com.briverex.itime.util.momentImage
import app.constants.WidgetConstants
import app.moment.MomentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareMomentActivity : BaseActivity() {

  val shareButtonAdapter: ShareButtonAdapter = ShareButtonAdapter()
  private lateinit var binding: ActivityShareMomentBinding
  private lateinit var moment: Moment
  private var shareTitle = ""
  private var shareText = ""
  private var shareLink: String? = null
  private var webMoment: WebMoment? = null
  private lateinit var multiShareFragment: MultiShareStyleFragment
  private var momentUuid: String? = null
  var thumbBitmap: Bitmap? = null

  /**
   * Lazy, so one instance is reused and the indexOf check in the tab listener finds it instead of
   * inserting a second copy. It carries no SHARE_MEDIA, which the click handler reads as "save
   * only".
   */
  val saveButtonItem: ShareButtonAdapter.ShareItem by lazy {
    ShareButtonAdapter.ShareItem(getString(R.string.save_image), R.drawable.ic_download, -0xd4595)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityShareMomentBinding.inflate(LayoutInflater.from(this))
    setContentView(binding.rootLayout)
    // Only touches the MyUtils object so that its initialization runs on an IO thread rather than
    // the main thread.
    lifecycleScope.launch(Dispatchers.IO) {
      // Initializes MyUtils on a background thread
      MyUtils
    }
    StoragePermissionHelper.requestStoragePermission({}, {})
    binding.tabLayout.setBackgroundColor(WidgetConstants.DEFAULT_COLOR)
    initSystemBar(this, WidgetConstants.DEFAULT_COLOR)
    // Falls back to id 1 when the extra is missing. The !! throws if the repository returns null,
    // so creation fails instead of continuing with no moment.
    moment = MomentRepository.findById(intent.getLongExtra("id", 1L))!!
    momentUuid = moment.uuid
    shareLink = momentImage(moment, this)
    webMoment = moment.toWebMoment()
    shareTitle = CountdownBuilder(this).setMoment(moment)
      .setNormalize(true)
      .setShowName(true)
      .build()
      .toString()
    shareText = moment.toShareText()
    // FragmentStateAdapter tags its fragments "f" plus the item id, and here the id equals the
    // position. After recreation this finds the restored page-0 fragment, so the click handler and
    // the visible page share one instance.
    multiShareFragment = (supportFragmentManager.findFragmentByTag("f0") as? MultiShareStyleFragment)
      ?: MultiShareStyleFragment.newInstance(moment.id)
    val tabTitles = arrayListOf(
      getString(R.string.image),
      getString(R.string.wechat_miniapp),
    )

    // The adapter gets that same fragment instance for page 0, so saveImage and shareImage act on
    // the fragment the user sees.
    binding.viewPager.setAdapter(SharePagerAdapter(this, moment, multiShareFragment))
    // Swiping is off, so pages change only through the tabs, and tab 1 never stays selected.
    binding.viewPager.setUserInputEnabled(false)
    // Registered before the mediator attaches, so the first selection of tab 0 during attach also
    // runs through this listener and inserts the save button.
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Reselects tab 0 before launching the mini program, which keeps the pager on the image
        // page while WeChat opens.
        if (tab.position == 1) {
          binding.tabLayout.getTabAt(0)?.select()
          launchMiniProgram()
        }
        if (tab.position == 0) {
          // Inserts the save item at the front only if it is absent. For example, starting with
          // the seven platform items, the list becomes save plus seven, and later selections leave
          // it unchanged.
          if (shareButtonAdapter.data.indexOf(saveButtonItem) == -1) {
            shareButtonAdapter.addData(0, saveButtonItem)
          }
          // Scrolls back so the save button at index 0 is visible.
          binding.shareList.scrollToPosition(0)
        }
      }
      override fun onTabUnselected(tab: TabLayout.Tab?) {}
      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
    TabLayoutMediator(
      binding.tabLayout, binding.viewPager
    ) { tab, position -> tab.text = tabTitles[position] }.attach()

    shareButtonAdapter.animationEnable = true
    // These calls run after the attach above, so they append after the save item, in the order
    // written.
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_wx_circle),
      R.drawable.umeng_socialize_wxcircle,
      -0x8e3580,
      SHARE_MEDIA.WEIXIN_CIRCLE))
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_wx),
      R.drawable.umeng_socialize_wechat,
      -0x87369a,
      SHARE_MEDIA.WEIXIN))
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_qq),
      R.drawable.umeng_socialize_qq,
      -0x873b0a,
      SHARE_MEDIA.QQ))
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_qq_zone),
      R.drawable.ic_qzone,
      -0x1333a8,
      SHARE_MEDIA.QZONE))
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_email),
      R.drawable.umeng_socialize_gmail,
      -0xef7839,
      SHARE_MEDIA.EMAIL))
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.share_sms),
      R.drawable.umeng_socialize_sms,
      -0xd55de8,
      SHARE_MEDIA.SMS))
    shareButtonAdapter.addData(ShareButtonAdapter.ShareItem(getString(R.string.more),
      R.drawable.umeng_socialize_more,
      -0x564aa,
      SHARE_MEDIA.MORE))
    binding.shareList.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
    binding.shareList.setAdapter(shareButtonAdapter)
    // The clicked item's shareMedia decides what happens. Null means only save, and any other
    // value means save first and then share the saved file on that platform.
    shareButtonAdapter.setOnItemClickListener { adapter, view, position ->
      val media = (adapter.data[position] as ShareButtonAdapter.ShareItem).shareMedia
      // Clicks act only while the image tab is selected.
      if (binding.tabLayout.selectedTabPosition == 0) {
        // Both branches need the file that saveImage hands to its callback, so the share path
        // waits for the save to finish.
        multiShareFragment.saveImage { file ->
          if (media == null) {
            ImageFileUtil.scanMediaFile(this, file)
            val hint = String.format(getString(R.string.saved_in), file.path)
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show()
          } else {
            LogUtils.d("file-->" + file.absoluteFile)
            // The share event is tracked only on the share path, not when the image is just saved.
            UmengEventUtils.trackShareMoment(this, moment)
            multiShareFragment.shareImage(media, file)
          }
        }
      }
    }
    binding.cancelButton.setOnClickListener { finish() }
    // Runs once the activity reaches at least CREATED. The work inside moves to IO itself.
    lifecycleScope.launchWhenCreated {
      loadThumbBitmap()
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwards results to UMShareAPI so that platform SDK responses reach the registered share
    // callbacks.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Glide's submit().get() blocks until the bitmap is ready, which is why it runs on
   * Dispatchers.IO. If the load fails, it shows a toast and loads default_picture overridden to
   * the same 100×100 size.
   */
  private suspend fun loadThumbBitmap() {
    withContext(Dispatchers.IO) {
      try {
        GlideHelper.with(this@ShareMomentActivity).asBitmap()
          .loadMomentImage(moment)
          .placeholder(R.drawable.default_picture)
          .error(R.drawable.default_picture)
          .submit(100, 100)
          .get()
      } catch (e: Exception) {
        ToastUtils.showLong(getString(R.string.error_load_failed))
        GlideHelper.with(this@ShareMomentActivity).asBitmap().override(100, 100).load(R.drawable.default_picture).submit()
          .get()
      }
    }
  }

  private fun shareMoment(url: String, bitmap: Bitmap?, media: SHARE_MEDIA) {
    val description = StringBuilder(shareText)
    if (!moment.note.isNullOrEmpty()) {
      description.append("\n")
      description.append(moment.note)
    }
    val shareConfig = ShareBoardConfig()
    shareConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER)
    shareConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
    shareConfig.setCancelButtonVisibility(true)
    val link = UMWeb(url)
    link.setTitle(shareTitle)
    link.setDescription(description.toString())

    val defaultShareImage = UMImage(activity, activity.getString(R.string.url_screenshot))
    link.setThumb(if (bitmap != null) UMImage(activity, bitmap) else defaultShareImage)
    ShareAction(activity)
      .setPlatform(media)
      .withMedia(link)
      .setCallback(object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
          finish()
        }

        override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
          throwable?.printStackTrace()
          finish()
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
      })
      .share()
  }

  private fun launchMiniProgram() {
    val iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID")
    // The request names the mini program by userName and opens the page at path, passing this
    // moment's uuid as the query parameter.
    val req = WXLaunchMiniProgram.Req()
    // 填小程序原始id
    req.userName = "MINI_PROGRAM_ORIGINAL_ID"
    // 拉起小程序页面的可带参路径
    req.path = "/pages/share/share?uuid=" + momentUuid
    // 可选打开 开发版，体验版和正式版
    req.miniprogramType = 0
    // sendReq hands the request to the WeChat app through the API object created above.
    iwxapi.sendReq(req)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      AppUtils.isAppInstalled("com.tencent.mm")
    }
  }

  /**
   * Page 0 returns the fragment passed in instead of creating a new one, so the activity keeps a
   * direct reference to it. Page 1 is a WebFragment that the tab listener never lets stay on
   * screen.
   */
  class SharePagerAdapter(fa: FragmentActivity, val moment: Moment, val multiShareStyleFragment: MultiShareStyleFragment) : FragmentStateAdapter(fa) {


    override fun getItemCount(): Int  = 2

    override fun createFragment(id: Int): Fragment {
      // The parameter is the page position. Any position other than 1 gets the shared image
      // fragment.
      if (id == 1) return WebFragment.newInstance("")
      return multiShareStyleFragment
    }

  }
}
