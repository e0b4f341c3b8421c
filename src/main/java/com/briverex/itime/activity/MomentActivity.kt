/*
 * Shows the detail page of one moment, whose id comes from the intent extra "id". onCreate closes
 * the page if no active moment has that id. Otherwise it commits one fragment transaction: the
 * functions panel, the menu group, a card chosen by moment type and, for other types, a video or
 * picture background. A LiveData observer keeps `moment` current and, in OLED mode, removes the
 * backgrounds and paints the page black. detailViewModel.flag switches fullscreen. In fullscreen,
 * root taps toggle the menu, and an auto-hide coroutine held in updateJob hides it after three
 * seconds unless it is cancelled.
 */
package com.briverex.itime.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import cn.admobiletop.adsuyi.ad.ADSuyiInterstitialAd
import cn.admobiletop.adsuyi.ad.data.ADSuyiInterstitialAdInfo
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams
import cn.admobiletop.adsuyi.ad.error.ADSuyiError
import cn.admobiletop.adsuyi.ad.listener.ADSuyiInterstitialAdListener
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.DetailSettings
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.model.MomentModel
import com.briverex.itime.databinding.ActivityDetailBinding
import com.briverex.itime.ui.moment.AnniversaryFragment
import com.briverex.itime.ui.moment.BirthdayFragment
import com.briverex.itime.ui.moment.DetailViewModel
import com.briverex.itime.ui.moment.MenuGroupFragment
import com.briverex.itime.ui.moment.MomentFragment
import com.briverex.itime.ui.moment.MomentFunctionsFragment
import com.briverex.itime.ui.moment.PictureBackgroundFragment
import com.briverex.itime.ui.moment.RotationListener
import com.briverex.itime.ui.moment.VideoBackgroundFragment
import com.briverex.itime.util.ext.setPrimaryColorToBg
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.momentImage
import com.briverex.itime.db.repository.DetailSettingsRepository
import com.briverex.itime.widget.WidgetTools
import app.moment.MomentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MomentActivity : BaseActivity(), View.OnClickListener, RotationListener.RotationCallback,
    Runnable {

    /**
     * Like the other lazy fragments, it reads momentId when first accessed, so it must not be
     * touched before onCreate assigns momentId from the intent.
     */
    private val functionsFragment: MomentFunctionsFragment by lazy {
        MomentFunctionsFragment.newInstance(momentId)
    }
    /**
     * True while the immersive flags are applied; it decides what the back button and root taps
     * do.
     */
    private var fullscreen = false
    private lateinit var binding: ActivityDetailBinding
    /**
     * Assigned in onCreate only after the existence check passes, then replaced by each non-empty
     * LiveData emission.
     */
    private lateinit var moment: Moment
    /**
     * The pending auto-hide coroutine, if any; showMenu(true) replaces it and setFullscreen(false)
     * cancels it.
     */
    private var updateJob: Job? = null
    private val handler = Handler()
    /**
     * Created only for non-birthday moments, so it stays null for birthdays.
     */
    private var orientationListener: RotationListener? = null

    private val menuGroupFragment: MenuGroupFragment by lazy {
        MenuGroupFragment.newInstance(momentId)
    }

    private val momentModel: MomentModel by viewModels()
    private val detailViewModel: DetailViewModel by viewModels()

    private val birthdayFragment: BirthdayFragment by lazy {
        BirthdayFragment.newInstance(momentId)
    }
    private val videoBackgroundFragment: VideoBackgroundFragment by lazy {
        VideoBackgroundFragment.newInstance(momentId)
    }
    private val pictureBackgroundFragment: PictureBackgroundFragment by lazy {
        PictureBackgroundFragment.newInstance(momentId)
    }

    private val anniversaryFragment: AnniversaryFragment by lazy {
        AnniversaryFragment.newInstance(momentId)
    }
    private val momentFragment: MomentFragment by lazy {
        MomentFragment.newInstance(momentId)
    }

    /**
     * Holds -1 until onCreate reads the extra; -1 is also the default when the extra is absent.
     */
    private var momentId: Long = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before momentId is assigned, so prefetchMoment reads the intent extra itself
        // instead of using the field.
        lifecycleScope.launch(Dispatchers.IO) {
            prefetchMoment()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        momentId = intent.getLongExtra("id", -1)
        // On this path onCreate toasts, refreshes the home widgets and finishes, returning before
        // any fragment, listener or the lateinit moment is used.
        if (!MomentRepository.existsActiveById(momentId)) {
            Toast.makeText(this, getString(R.string.moment_does_not_exists), Toast.LENGTH_SHORT)
                .show()
            WidgetTools.updateAllWidget(this)
            finish()
            return
        }

        val lp = window.attributes
        // Lets the window draw into the display cutout along the short edges.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp

        // If findById returns null right after the existence check, an empty Moment stands in so
        // later reads of its fields still work.
        moment = MomentRepository.findById(momentId) ?: Moment()


        binding.rootDetail.setOnClickListener(this)
        // All adds below go into this one transaction and are committed together.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.functions_container, functionsFragment, MomentFunctionsFragment.TAG)
            .add(R.id.container_menu, menuGroupFragment, MenuGroupFragment.TAG)

        // Example: a BIRTHDAY moment gets only the birthday card, with no background fragment. A
        // moment of another type that is not ANNIVERSARY, with both bgVideoPath and bgPicturePath
        // set, gets the moment card and the video background, because the video branch is checked
        // first.
        when (moment.type) {
            MomentType.BIRTHDAY -> {
                beginTransaction.add(
                    R.id.card_container, birthdayFragment, BirthdayFragment.TAG
                )
            }
            MomentType.ANNIVERSARY -> {
                beginTransaction.add(
                    R.id.card_container, anniversaryFragment, AnniversaryFragment.TAG
                )
            }
            else -> {
                beginTransaction.add(
                    R.id.card_container, momentFragment, MomentFragment.TAG
                )
                if (!moment.bgVideoPath.isNullOrEmpty()) {
                    // replace clears whatever container_bg already holds before adding the
                    // background.
                    beginTransaction.replace(
                        R.id.container_bg, videoBackgroundFragment, VideoBackgroundFragment.getTag()
                    )
                } else if (!moment.bgPicturePath.isNullOrEmpty()) {
                    beginTransaction.replace(
                        R.id.container_bg, pictureBackgroundFragment, PictureBackgroundFragment.getTag()
                    )
                }
            }
        }

        beginTransaction.commit()


        if (moment.type == MomentType.BIRTHDAY) {
            detailViewModel.color = Color.WHITE
            // The field named position receives a color value here and in the else branch.
            detailViewModel.position =
                ContextCompat.getColor(this, R.color.black_space_shuttle_2)
        } else {
            detailViewModel.color = Color.BLACK
            detailViewModel.position = Color.WHITE
            orientationListener = RotationListener(this)
            orientationListener!!.callback = this
        }
        // The rotation listener is switched on unless the moment is an anniversary.
        if (!moment.isAnniversary) {
            orientationListener!!.enable()
        }
        momentModel.getMomentLiveData(momentId)
            .observe(this) {
                // An empty result finishes the page, but the OLED check below still runs with the
                // previous moment.
                if (it.isEmpty()) finish()
                else moment = it[0]

                // The first read of settings loads DetailSettingsRepository.findFirst() here or in
                // updateBackgroundColor, whichever runs first.
                if (!moment.isAnniversary && settings.isOledMode) {
                    removeBackgroundFragments()
                    binding.rootDetail.setBackgroundColor(Color.BLACK)
                }
            }
        detailViewModel.flag
            .observe(this) {
                setFullscreen(it)
            }

        // Uses the moment from findById, because the observer may not have emitted yet.
        updateBackgroundColor()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has finished.
        initInterstitialAd()
    }

    /**
     * 插屏广告
     */
    lateinit var interstitialAd: ADSuyiInterstitialAd
    /**
     * Builds the interstitial ad with sound left on during video. The listener shows an ad as soon
     * as it is received; clicks, closes, exposures and ready events are ignored.
     */
    private fun initInterstitialAd() {
        //1.创建插屏广告
        interstitialAd = ADSuyiInterstitialAd(this)
        //2.设置插屏广告相关参数（可选）
        val configParams: ADSuyiExtraParams = ADSuyiExtraParams.Builder()
                .setVideoWithMute(false)//视频播放时设置是否静音
                .build()
        interstitialAd.setLocalExtraParams(configParams)
        interstitialAd.setListener(object : ADSuyiInterstitialAdListener {
            override fun onAdClick(interstitialAdInfo: ADSuyiInterstitialAdInfo) {
            }

            override fun onAdClose(interstitialAdInfo: ADSuyiInterstitialAdInfo) {
            }

            override fun onAdExpose(interstitialAdInfo: ADSuyiInterstitialAdInfo) {
            }

            override fun onAdReceive(interstitialAdInfo: ADSuyiInterstitialAdInfo) {
                //成功回调，广告到达后直接展示
                ADSuyiAdUtil.showInterstitialAdConvenient(this@MomentActivity, interstitialAdInfo)
            }

            // A failed ad is only logged, so the page works the same without it.
            override fun onAdFailed(adSuyiError: ADSuyiError) {
                //失败回调
                LogUtils.d("onAdFailed----->" + adSuyiError.toString())
            }

            override fun onAdReady(interstitialAdInfo: ADSuyiInterstitialAdInfo) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued post of this Runnable and stops rotation callbacks before the activity
        // goes away.
        handler.removeCallbacks(this)
        orientationListener?.disable()
    }

    override fun run() {

    }


    override fun onBackPressed() {
        // In fullscreen, Back only leaves fullscreen; a second press then closes the page.
        if (fullscreen) {
            setFullscreen(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.root_detail -> {
                // Taps on the root toggle the menu only in fullscreen; outside it, the menu stays
                // shown.
                if (fullscreen) toggleMenu()
            }
        }
    }

    override fun onRotationChanged(orientation: Int, offset: Float) {
        // In landscape the container becomes a square whose sides equal the screen height. In
        // portrait it takes the screen's width and height, read at the time of the callback.
        if (orientationListener?.isLandscape == true) {
            binding.firstFragmentContainer.layoutParams.width = ScreenUtils.getScreenHeight()
            binding.firstFragmentContainer.layoutParams.height = ScreenUtils.getScreenHeight()
        } else {
            binding.firstFragmentContainer.layoutParams.width = ScreenUtils.getScreenWidth()
            binding.firstFragmentContainer.layoutParams.height = ScreenUtils.getScreenHeight()
        }
    }


    private val settings: DetailSettings by lazy {
        createDetailSettings()
    }

    /**
     * Removes both background fragments whichever one was added. Accessing a lazy that was never
     * used creates that fragment here.
     */
    private fun removeBackgroundFragments() {
        supportFragmentManager.beginTransaction()
            .remove(pictureBackgroundFragment)
            .remove(videoBackgroundFragment)
            .commit()
    }

    private fun setFullscreen(value: Boolean) {
        fullscreen = value
        // Fullscreen hides the status and navigation bars with sticky immersive flags and hides
        // the menu. Leaving it keeps only the layout-fullscreen flag, so the bars come back, then
        // shows the menu without auto-hide and cancels any pending hide.
        if (value) {
            binding.rootDetail.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
            hideMenu()
        } else {
            binding.rootDetail.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            showMenu()
            cancelUpdateJob()
        }
    }


    private fun showMenu(autoHide: Boolean = false) {
        getFragmentTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .show(functionsFragment)
            .show(menuGroupFragment)
            .commit()
        // Clears queued posts of this Runnable while the menu is being shown.
        handler.removeCallbacks(this)
        menuVisible = true
        // The old job is cancelled before a new one starts, so each tap restarts the three-second
        // countdown instead of stacking timers.
        if (autoHide) {
            cancelUpdateJob()
            updateJob = lifecycleScope.launch(Dispatchers.Main) {
                autoHideMenu()
            }
        }
    }

    private fun hideMenu() {
        getFragmentTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .hide(functionsFragment)
            .hide(menuGroupFragment)
            .commit()
        menuVisible = false
    }

    /**
     * Starts false and is flipped by showMenu and hideMenu; toggleMenu relies on it.
     */
    private var menuVisible = false
    private fun toggleMenu() {
        if (menuVisible) {
            hideMenu()
        } else {
            showMenu(true)
        }
    }

    private fun cancelUpdateJob() {
        // Cancels only a job that is still active; a null or finished job is left alone.
        if (updateJob != null && updateJob!!.isActive) {
            updateJob?.cancel()
        }

    }

    private fun updateBackgroundColor() {
        when (moment.type) {
            MomentType.BIRTHDAY -> {
                // Birthdays always get this fixed background color, so neither OLED mode nor the
                // moment's own color applies to them.
                binding.rootDetail.setBackgroundColor(0xFFFF807A.toInt())
            }
            else -> {
                // In OLED mode the page stays as the moment's observer paints it: black
                if (!moment.isAnniversary && settings.isOledMode) return
                lifecycleScope.launch {
                    // Other moments paint the root with the moment's primary color from a
                    // coroutine tied to the activity's lifecycle.
                    moment.setPrimaryColorToBg(binding.rootDetail)
                }
            }
        }
    }

    /**
     * Runs off the main thread before the layout is set: warms the moment's row and its picture in
     * Glide's cache, so the card shows without waiting.
     */
    private fun prefetchMoment() {
        // Returns without preloading if no moment matches the extra, for example when the default
        // -1 is used.
        val moment = MomentRepository.findById(intent.getLongExtra("id", -1)) ?: return
        GlideHelper.with(applicationContext).load(moment.momentImage(this)).preload()
    }

    /**
     * Reads the first stored settings row, which settings caches for the life of the activity.
     */
    private fun createDetailSettings(): DetailSettings = DetailSettingsRepository.findFirst()

    /** Hides the menu after a few seconds; cancelled through updateJob when the menu is used. */
    private suspend fun autoHideMenu() {
        // The delay is 3000 ms; cancelling updateJob during it stops hideMenu from running.
        delay(3000L)
        hideMenu()
    }

    companion object {

        fun start(id: Long, context: Context) {
            val intent = Intent(context, MomentActivity::class.java)
            // Stores the id under the "id" key that both onCreate and prefetchMoment read.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }
}
