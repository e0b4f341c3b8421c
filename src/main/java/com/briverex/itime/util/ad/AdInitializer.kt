/*
 * Builds a fixed ADSuyi configuration and starts the ADSuyi SDK singleton with it; the outcome
 * comes back asynchronously to AdInitListener, not as a return value.
 */
package com.briverex.itime.util.ad

import android.content.Context
import cn.admobiletop.adsuyi.ADSuyiSdk
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener
import com.blankj.utilcode.util.LogUtils

object AdInitializer {

    /**
     * Each call builds a new config and calls the SDK's init again, so callers should invoke this
     * once per process.
     */
    fun init2(context: Context) {
        LogUtils.d("初始化ADSuyi广告SDK")

        // 1.1 构造自定义初始化参数
        val config = ADSuyiInitConfig.Builder()
            .appId("YOUR_ADSUYI_APP_ID")
            // 调试模式
            .debug(false)
            .agreePrivacyStrategy(true)
            .isCanUseOaid(true)
            .isCanUseWifiState(true)
            .isCanUseLocation(true)
            .isCanReadInstallList(false)
            .isCanUsePhoneState(true)
            .filterThirdQuestion(true)
            .floatingAdBlockList(false, "cn.admobiletop.adsuyidemo.activity.ad.SplashAdActivity")
            .setOaidCertPath("com.briverex.itime.cert.pem")
            .build()

        // 1.2 初始化SDK
        ADSuyiSdk.getInstance().init(context, config, AdInitListener())
    }

    /**
     * Both callbacks only write to the log, so nothing else in the app learns whether
     * initialization succeeded.
     */
    class AdInitListener : ADSuyiInitListener {
        override fun onSuccess() {
            LogUtils.d("ADSuyi广告SDK已初始化")
        }

        override fun onFailed(error: String?) {
            LogUtils.e("初始化失败")
        }
    }
}
