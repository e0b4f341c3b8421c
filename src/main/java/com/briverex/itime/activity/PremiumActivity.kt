/*
 * Shows the premium upgrade screen: it loads purchasable plans into a grid, shows the user's
 * current membership state, and starts payment for the selected plan. Plans come either from
 * GoogleHelper billing (when MyUtils.isHarmonyOs()) or from premiumApi, sorted by price. The first
 * plan is preselected, and the purchase button pays for planAdapter.selectedPlan through
 * GoogleHelper or WxApi. Membership changes arrive as LiveData from premiumModel and are drawn by
 * renderPremium, while user events from the event bus refresh the avatar. Feature rows open
 * looping tutorial videos through the shared showVideoDialog helper.
 */
package com.briverex.itime.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.countdown.wxapi.WxApi
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.hanks.htextview.base.DisplayUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.MyApplication
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.result.Premium
import com.briverex.itime.api.result.PremiumPlan
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.result.WxPayAppOrderResult
import com.briverex.itime.api.result.enums.PremiumDurationType
import com.briverex.itime.api.service.PremiumApi
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.databinding.ActivityPremiumBinding
import com.briverex.itime.databinding.DialogTutorialBinding
import com.briverex.itime.ui.GridSpacingItemDecoration
import com.briverex.itime.ui.adapter.PremiumPlanAdapter
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.GoogleHelper
import com.briverex.itime.util.MyUtils
import com.briverex.itime.util.TimeUtils
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.networkRequest
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.resumeAnimatedVector
import com.briverex.itime.util.transformation.BorderTransformation
import event.UserChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.CacheDataSourceFactory
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import app.user.UserInfoProvider

class PremiumActivity : BaseActivity(), View.OnClickListener {
    private val tag = "PremiumActivity"
    private lateinit var binding: ActivityPremiumBinding
    private var premiumPlans: List<PremiumPlan> = emptyList()
    /**
     * Created lazily on first use; it holds both the plan list and the current selection, which
     * onPurchaseClick reads.
     */
    private val planAdapter: PremiumPlanAdapter by lazy { PremiumPlanAdapter() }
    /**
     * Filled in onCreate with the eight feature icons, in order; the animation loop cycles through
     * them by index.
     */
    private val imageViews = arrayListOf<ImageView>()
    /**
     * Index of the feature icon animated next, always kept in 0 until imageViews.size by the
     * modulo step.
     */
    private var animCount = 0
    /**
     * Snapshot of the plan being paid for, taken in onPurchaseClick before payment starts, so
     * later taps on other plans do not change what WxPayCallback and the success event report.
     */
    private var selectedPlanValue: PremiumPlan? = null

    val premiumModel by inject<PremiumModel>()
    val premiumApi by inject<PremiumApi>()

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ACTIVITY_PREMIUM")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ACTIVITY_PREMIUM")
    }

    /**
     * Receives the WxApi order result; it runs only after onPurchaseClick has set
     * selectedPlanValue, which is why the non-null assertion there holds.
     */
    class WxPayCallback(private val activity: PremiumActivity) : Api.ResultCallback<WxPayAppOrderResult> {
        /**
         * Hands the order result to WxApi so the payment can proceed, then records the order for
         * analytics.
         */
        override fun onSuccess(entity: WxPayAppOrderResult) {
            activity.dismissLoading()
            WxApi.handle(entity)
            UmengEventUtils.trackUnifiedPaymentOrder(activity.activity, activity.selectedPlanValue!!, UserInfoProvider.getUser())
        }

        /**
         * Only hides the loading indicator; the chosen plan stays selected so the user can tap
         * purchase again.
         */
        override fun onFailure(error: ResultError) {
            activity.dismissLoading()
        }
    }

    /**
     * Optional delay is in milliseconds and is applied once before loading starts; onCreate passes
     * 500, the retry from onPurchaseClick passes none.
     */
    private fun startLoadingPlans(delay: Long = 0) {
        lifecycleScope.launch {
            if (delay > 0) kotlinx.coroutines.delay(delay)
            // The block is cancelled if the activity drops below CREATED, so no adapter or binding
            // work runs after destruction.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                showLoading()
                premiumModel.queryPremiumInfo()
                if (MyUtils.isHarmonyOs()) {
                    premiumPlans = GoogleHelper
                        .getInstance(this@PremiumActivity).queryPremiumPlan() ?: emptyList()
                } else {
                    networkRequest(
                        { premiumApi.getPremiumPlans() },
                        { result ->
                            // sort by price
                            premiumPlans = result.data.sortedBy { it.feeInFen }
                        },
                        { dismissLoading() }
                    )
                }
                // An empty list here leaves the grid empty and nothing selected.
                planAdapter.setList(premiumPlans)
                if (premiumPlans.isNotEmpty()) {
                    planAdapter.selectedPlan = premiumPlans.first()
                }
                // Used as the grid's span count, so every plan gets its own column in one row: 3
                // plans give 3 spans; 0 or 1 plan gives 1, since a span count must be positive.
                val rows = if (premiumPlans.size > 1) {
                    premiumPlans.size
                } else {
                    1
                }
                binding.rvPlans.layoutManager = GridLayoutManager(this@PremiumActivity, rows)
                dismissLoading()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below touches views, including renderPremium and
        // the plan loader.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium)
        MyApplication.activityManager.addActivity(this)

        lifecycleScope.launch(Dispatchers.IO) {
        }
        // The contact-service link is shown and wired up only when MyUtils reports that one of its
        // prompts is due.
        val showPrompt = MyUtils.isHuaweiPromptDue(this) || MyUtils.isVivoPromptDue(this)
        binding.setShowContactService(showPrompt)
        if (showPrompt) {
            binding.tvContactService.setOnClickListener(::onContactServiceClick)
        }

        binding.tvAgreement.setOnClickListener(::onAgreementClick)
        binding.btnUpgrade.setOnClickListener(::onPurchaseClick)
        binding.imgBack.setOnClickListener(::onBackClick)

        refreshAvatar()

        // Plan list
        binding.rvPlans.addItemDecoration(GridSpacingItemDecoration(3, 16.dpToPx(), false))
        binding.rvPlans.adapter = planAdapter
        planAdapter.setOnItemClickListener(::onPlanItemClick)

        imageViews.add(binding.imgFeature1)
        imageViews.add(binding.imgFeature2)
        imageViews.add(binding.imgFeature3)
        imageViews.add(binding.imgFeature4)
        imageViews.add(binding.imgFeature5)
        imageViews.add(binding.imgFeature6)
        imageViews.add(binding.imgFeature7)
        imageViews.add(binding.imgFeature8)

        binding.imgAvatar.setOnClickListener(this)
        binding.tvInfo.setOnClickListener(this)
        binding.layoutCalendar.setOnClickListener(this)
        binding.layoutOverlapWindow.setOnClickListener(this)
        binding.layoutLockScreen.setOnClickListener(this)
        binding.layoutIcs.setOnClickListener(this)

        // 添加图片动画
        lifecycleScope.launch {
            while (true) {
                imageViews[animCount].resumeAnimatedVector()
                delay(3500)
                animCount = (animCount + 1) % imageViews.size
            }
        }

        // Loading starts after the observers and adapter are in place, so the plan list lands in
        // an adapter already attached to the grid.
        startLoadingPlans(500)

        val premium = premiumModel.premium
        // renderPremium runs on every emission, including a null membership, for as long as this
        // activity is alive.
        premium.observe(this) {
            renderPremium(it)
        }
    }

    private fun onContactServiceClick(view: View) {
        AlertDialog.Builder(this)
            .setTitle("联系客服")
            .setItems(arrayOf("企业微信", "邮箱")) { _, which ->
                if (which == 0) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"))
                    startActivity(intent)
                } else {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                        putExtra(Intent.EXTRA_SUBJECT, "")
                        putExtra(Intent.EXTRA_TEXT, "")
                    }
                    // The email intent starts only if an app can handle it; otherwise the tap does
                    // nothing, which avoids an exception from startActivity.
                    if (emailIntent.resolveActivity(packageManager) != null) {
                        startActivity(emailIntent)
                    }
                }
            }.show()
    }

    private fun onAgreementClick(view: View) {
        WebActivity.start(
            this,
            "会员服务协议",
            "https://host.example/help/vip"
        )
    }

    /**
     * The info colours are reset to the free style first, so a switch from member to free or
     * logged out does not keep the gold style. Outcomes: no user shows not logged in; no
     * membership shows free version; an active permanent plan shows activated and hides the
     * button; an active limited plan shows its expiry date and offers renew; an expired plan shows
     * the past date and offers renew.
     */
    private fun renderPremium(premium: Premium?) {
        val user = UserInfoProvider.getUser()
        binding.tvInfo.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.bg_card_grey
            )
        )
        binding.tvInfo.setTextColor(ContextCompat.getColor(this, R.color.black_space_shuttle))
        if (user == null) {
            binding.tvInfo.text = getString(R.string.not_logged_in)
            binding.btnUpgrade.text = getString(R.string.upgrade)
            return
        }
        if (premium == null) {
            // Free version
            binding.tvInfo.text = getString(R.string.free_version)
            binding.btnUpgrade.text = getString(R.string.upgrade)
            return
        }
        val premiumColor = ContextCompat.getColor(this, R.color.premium_gold)
        binding.tvInfo.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.premium_dark_blue
            )
        )
        binding.tvInfo.setTextColor(premiumColor)

        // Only a plan whose durationType is PERMANENT hides the upgrade button; a null premiumPlan
        // is treated as a limited plan.
        if (premium.expireAt.isAfterNow) {
            if (premium.premiumPlan != null && premium.premiumPlan.durationType == PremiumDurationType.PERMANENT) {
                binding.tvInfo.text = getString(R.string.activated)
                binding.btnUpgrade.setGone()
            } else {
                binding.tvInfo.text = String.format(
                    getString(R.string.have_purchased),
                    TimeUtils.formatMediumDate(premium.expireAt)
                )
                binding.btnUpgrade.text = getString(R.string.renew)
            }
        } else {
            binding.tvInfo.text = String.format(
                getString(R.string.expired),
                TimeUtils.formatMediumDate(premium.expireAt)
            )
            binding.btnUpgrade.text = getString(R.string.renew)
        }

    }

    @org.greenrobot.eventbus.Subscribe
    override fun onEvent(event: UserChangedEvent) {
        when (event.type) {
            UserChangedEvent.USER_INFO_UPDATED -> refreshAvatar()
            UserChangedEvent.WECHAT_PAY_SUCCESS -> {
                // Builds a property object describing the paid plan; with no plan chosen in this
                // activity, the block is skipped.
                selectedPlanValue?.apply {
                    val type = durationType.toString()
                    val id1 = id.toString()
                    val price = fee
                    val properties = JSONObject()
                    try {
                        properties.putOpt("content_type", type)
                        properties.putOpt("content_name", content)
                        properties.putOpt("content_id", id1)
                        properties.putOpt("payment_channel", "WECHAT")
                        properties.putOpt("is_success", true)
                        properties.putOpt("value", price)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * When logged in, the avatar address is used as the cache signature, so a changed avatar is
     * fetched again instead of being served from cache. A null avatar falls back to a fixed key,
     * and load or error states show the white default avatar.
     */
    private fun refreshAvatar() {
        if (UserInfoProvider.isLoggedIn()) {
            val user = UserInfoProvider.getUser()
            GlideHelper.with(this)
                .load(user!!.avatar)
                .signature(ObjectKey(user.avatar ?: "premium_avatar"))
                .placeholder(R.drawable.avatar_white)
                .error(R.drawable.avatar_white)
                .transform(BorderTransformation(DisplayUtils.dp2px(2f)))
                .into(binding.imgAvatar)
        } else {
            GlideHelper.with(this)
                .load(R.drawable.avatar_white)
                .into(binding.imgAvatar)
        }
    }

    private fun onPurchaseClick(view: View) {
        // An empty list triggers a reload, but the purchase attempt below still runs in this same
        // tap.
        if (premiumPlans.isEmpty()) {
            startLoadingPlans()
        }
        if (MyUtils.isHarmonyOs()) {
            val googleHelper = GoogleHelper.getInstance(this)
            // The adapter position of the selected plan indexes productDetailsList, so that list
            // must be in the same order as the adapter data.
            val selectedProductDetails =
                googleHelper.productDetailsList[planAdapter.getItemPosition(planAdapter.selectedPlan)]
            googleHelper.launchBillingFlow(this, selectedProductDetails)
        } else {
            // Payment through WxApi needs a logged-in user; without one the user is sent to login
            // and nothing is charged.
            if (!UserInfoProvider.isLoggedIn()) {
                ToastUtils.showLong(getString(R.string.login_in_first))
                MyApplication.loginHelper.toLogin(this)
                return
            }
            // Taken before the install check, so even an aborted attempt updates the snapshot.
            selectedPlanValue = planAdapter.selectedPlan
            if (!WxApi.isInstalled(activity)) {
                Toast.makeText(activity, R.string.wechat_doesnt_installed, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // Loading is shown here and dismissed by WxPayCallback on success or failure.
            showLoading()
            UmengEventUtils.trackStartPayment(activity, selectedPlanValue!!, UserInfoProvider.getUser())
            WxApi.getInstance().pay(activity, selectedPlanValue!!.id, WxPayCallback(this))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPlanItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Guards against a position beyond the adapter's data, such as a stale click while the
        // list is being replaced.
        if (position < planAdapter.data.size) {
            val premiumPlan = planAdapter.data[position] as PremiumPlan
            planAdapter.selectedPlan = premiumPlan
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_avatar, R.id.tv_info -> {
                // Tapping the avatar or info text does nothing for a user who is already logged
                // in.
                if (!UserInfoProvider.isLoggedIn()) {
                    MyApplication.loginHelper.toLogin(this)
                }
            }
            R.id.layout_lock_screen -> showVideoDialog(this, lockScreenVideoUrl)
            R.id.layout_calendar -> showVideoDialog(this, calendarVideoUrl)
            R.id.layout_ics -> showVideoDialog(this, icsVideoUrl)
            R.id.layout_overlap_window -> showVideoDialog(this, overlapWindowVideoUrl)
        }
    }

    companion object {
        val icsVideoUrl = "https://static.host.example/course/ics.mp4"
        val shortcutVideoUrl = "https://static.host.example/course/shortcut.mp4"
        val overlapWindowVideoUrl = "https://static.host.example/course/overlap_window.mp4"
        val calendarVideoUrl = "https://static.host.example/course/calendar.mp4"
        val lockScreenVideoUrl = "https://static.host.example/course/lockscreen.mp4"

        /**
         * Each call builds a new player with a disk cache and plays the video in a loop without
         * controls inside a dialog. The positive button runs the given callback; if none is given
         * it opens PremiumActivity. The player is stopped and released when the dialog closes by
         * any path, so it does not outlive the dialog.
         */
        fun showVideoDialog(
            context: Context,
            url: String,
            @StringRes title: Int = R.string.upgrade_premium,
            onPositiveButtonClickListener: (() -> Unit)? = null,
        ) {
            val viewBinding = DialogTutorialBinding.inflate(LayoutInflater.from(context))
            // 100 MB cache, 5 MB per file
            val cacheDataSourceFactory = CacheDataSourceFactory(context, 104857600L, 5242880L)
            val player =
                ExoPlayer.Builder(context)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
                    .build()

            val mediaItem = MediaItem.Builder().setUri(url).build()
            // REPEAT_MODE_ALL restarts the single item when it ends, so the tutorial loops until
            // the dialog is closed.
            player.apply {
                repeatMode = Player.REPEAT_MODE_ALL
            }
            viewBinding.playerView.player = player
            viewBinding.playerView.useController = false
            player.setMediaItem(mediaItem)
            // With playWhenReady set before prepare, playback starts on its own once enough data
            // is buffered.
            player.playWhenReady = true
            player.prepare()
            AlertDialog
                .Builder(context)
                .setView(viewBinding.root)
                .setPositiveButton(title) { _, _ ->
                    onPositiveButtonClickListener?.invoke() ?: kotlin
                        .run {
                            context
                                .startActivity(Intent(context, PremiumActivity::class.java))
                        }
                }
                .setNeutralButton(R.string.cancel, null)
                .setOnDismissListener {
                    // Releasing in the dismiss listener covers the positive, neutral and
                    // back-press exits alike.
                    player.stop()
                    player.release()
                }
                .show()
        }
    }
}
