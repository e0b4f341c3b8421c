package com.briverex.itime.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.FrameLayout
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeExpressAdInfo
import cn.admobiletop.adsuyi.util.ADSuyiViewUtil

/**
 * Shows one native (express) ad in a dialog over the activity that loaded it.
 */
class NativeAdDialog(activity: Activity) : Dialog(activity) {

    private val container = FrameLayout(activity)

    init {
        setContentView(container)
    }

    /** Renders the ad into the dialog and shows it; other ad kinds are not shown. */
    fun setAd(ad: ADSuyiNativeAdInfo) {
        if (ad is ADSuyiNativeExpressAdInfo) {
            val adView = ad.getNativeExpressAdView(container)
            ADSuyiViewUtil.addAdViewToAdContainer(container, adView)
            ad.render(container)
            show()
        }
    }
}
