/*
 * Launch screen that chooses one of three paths on each start: ask for license agreement, go
 * straight to the main screen, or show a splash ad first. The flag read through the delegate
 * decides whether the license dialog appears. Agreeing clears the flag, runs AppInitializer and
 * moves on, while declining closes the activity. Premium users and devices matched by ShareUtils
 * skip the ad. Otherwise the ad is built, given a listener and loaded, and the skip, close and
 * failure callbacks all lead to navigateToMain, which subclasses can gate through
 * canNavigateToMain.
 */
package com.briverex.itime.activity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import app.user.UserInfoProvider
import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd
import cn.admobiletop.adsuyi.ad.api.ADSuyiNetworkRequestInfo
import cn.admobiletop.adsuyi.ad.api.GdtSplashAdRequestInfo
import cn.admobiletop.adsuyi.ad.api.KsSplashAdRequestInfo
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams
import cn.admobiletop.adsuyi.ad.error.ADSuyiError
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.ui.dialog.AgreeLicenseDialog
import com.briverex.itime.util.AppInitializer
import com.briverex.itime.util.ShareUtils

open class SplashActivity : BaseActivity() {

    /**
     * Reading and assigning showPrivacyDialog both go through this delegate object.
     */
    private val showPrivacyDialogDelegate =
        SerializedPrefDelegate("the2Kiec", true)
    private var showPrivacyDialog by showPrivacyDialogDelegate

    /**
     * The dialog is built lazily, so it is only created on starts where onCreate shows it.
     */
    private val agreeLicenseDialog: AgreeLicenseDialog by lazy {
        AgreeLicenseDialog(this, object : AgreeLicenseDialog.AgreeListener {
            override fun onAgreeResult(agree: Boolean) {
                if (agree) {
                    // Clearing the flag lets onCreate take one of the other branches once it reads
                    // false.
                    showPrivacyDialog = false
                    // AppInitializer is called from this activity only after the user agrees. The
                    // other branches of onCreate don't call it.
                    AppInitializer.initialize(application)
                    navigateToMain()
                } else {
                    finish()
                }
            }
        })
    }
    /**
     * This field is assigned only in showSplashAd, so loadSplashAd must not run before it.
     */
    private lateinit var adSuyiSplashAd: ADSuyiSplashAd

    private fun createKsRequestInfo(): ADSuyiNetworkRequestInfo {
        return KsSplashAdRequestInfo(
            "KS_APP_ID_PLACEHOLDER",
            "KS_POS_ID_PLACEHOLDER",
            "KS_POS_ID_PLACEHOLDER",
            2
        )
    }

    private fun createGdtRequestInfo(): ADSuyiNetworkRequestInfo {
        return GdtSplashAdRequestInfo(
            "GDT_APP_ID_PLACEHOLDER",
            "GDT_POS_ID_PLACEHOLDER",
            "GDT_POS_ID_PLACEHOLDER",
            2
        )
    }

    /**
     * The ad is sized to the full screen width and the screen height minus a 96dp bottom bar. For
     * example, on a 1080x2340 screen at density 3 the bar is 288px, giving an ad size of
     * 1080x2052.
     */
    private fun showSplashAd() {
        adSuyiSplashAd = ADSuyiSplashAd(this, findViewById<ViewGroup>(R.id.splash_container))
        val bottomBarHeight = SizeUtils.dp2px(96f)
        val deviceWidth = resources.displayMetrics.widthPixels
        val deviceHeight = resources.displayMetrics.heightPixels
        val extraParams: ADSuyiExtraParams = ADSuyiExtraParams.Builder()
            .adSize(ADSuyiAdSize(deviceWidth, deviceHeight - bottomBarHeight))
            .build()
        adSuyiSplashAd.setLocalExtraParams(extraParams)
        adSuyiSplashAd.setImmersive(true)
        // Receive, expose and click only log. Skip, close and failure each leave the splash
        // through navigateToMain.
        adSuyiSplashAd.setListener(object : ADSuyiSplashAdListener {
            override fun onAdReceive(adInfo: ADSuyiAdInfo) {
                LogUtils.d("广告获取成功回调... ")
            }

            override fun onAdExpose(adInfo: ADSuyiAdInfo) {
                LogUtils.d("广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败")
            }

            override fun onAdClick(adInfo: ADSuyiAdInfo) {
                LogUtils.d("广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败")
            }

            override fun onAdSkip(adInfo: ADSuyiAdInfo) {
                LogUtils.d("广告跳过回调，不一定准确，埋点数据仅供参考... ")
                navigateToMain()
            }

            override fun onAdClose(adInfo: ADSuyiAdInfo) {
                LogUtils.d("广告关闭回调，需要在此进行页面跳转")
                navigateToMain()
            }

            // The reward and tick callbacks are left empty.
            override fun onReward(adInfo: ADSuyiAdInfo?) {

            }

            override fun onADTick(millisUntilFinished: Long) {

            }

            override fun onAdFailed(error: ADSuyiError?) {
                error?.toString()?.let { LogUtils.d("Splash", "onAdFailed----->$it") }
                navigateToMain()
            }
        })
        loadSplashAd()
    }

    private fun loadSplashAd() {
        val networkId = "ADSUYI_POS_ID_PLACEHOLDER"
        // The only network request info passed to loadAd is the one from createKsRequestInfo.
        adSuyiSplashAd.loadAd(networkId, createKsRequestInfo())
    }

    /**
     * Subclasses can return false to keep MainActivity from opening. The splash still finishes
     * either way.
     */
    open fun canNavigateToMain(): Boolean = true

    protected open fun navigateToMain() {
        if (canNavigateToMain()) {
            startActivity(MainActivity::class.java)
        }
        // finish runs whether or not MainActivity was started, so the splash never stays on the
        // back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The license check comes first, so the premium check and the ad wait until the user has
        // agreed.
        if (showPrivacyDialog) {
            agreeLicenseDialog.show()
        } else if (UserInfoProvider.getInstance().isPremiumActive() || (ShareUtils.isHuaweiDevice() || ShareUtils.isHarmonyOs())) {
            navigateToMain()
        } else {
            showSplashAd()
        }
    }

    // 开屏页屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Only KEYCODE_BACK is consumed. Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
