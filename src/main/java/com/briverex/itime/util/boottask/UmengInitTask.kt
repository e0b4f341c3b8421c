/*
 * Registers WeChat and QQ share credentials and file providers, initializes Umeng analytics with
 * logging off and automatic page collection, then sets up GoogleHelper and AdOuterChainConfig and
 * logs the channel Umeng reports.
 */
package com.briverex.itime.util.boottask

import boot.BootTask
import com.blankj.utilcode.util.LogUtils
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.briverex.itime.util.AdOuterChainConfig
import com.briverex.itime.util.GoogleHelper

class UmengInitTask : BootTask() {
    override fun run() {
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.example.countdown.fileprovider")

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.example.countdown.fileprovider")

        UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY",
                "",
                UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        UMConfigure.setLogEnabled(false)
        //统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // Called only so the singleton is created with this context; the returned instance is
        // discarded.
        GoogleHelper.getInstance(context)
        AdOuterChainConfig.initialize(context)

        LogUtils.d("App Channel", AnalyticsConfig.getChannel(context))
    }
}
