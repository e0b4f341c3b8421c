/*
 * Wraps Umeng remote config to decide whether to show an outer-chain ad, supplies the ad's image
 * and URL, and opens that URL in a viewer activity. initialize must run first: it sets defaults
 * from an XML resource, initializes the SDK, then turns on auto-update with a listener that
 * activates each fetched config. shouldShowOuterChain combines the remote flag with a stored
 * timestamp that openOuterChain writes, so opening the ad mutes the flag for three days.
 */
package com.briverex.itime.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import org.joda.time.LocalDateTime
import java.util.Date

object AdOuterChainConfig {

    const val outerChainImageKey = "ad_outer_chain_image"

    const val showOuterChainKey = "ad_show_outer_chain"

    const val outerChainUrlKey = "ad_outer_chain_url"

    const val imagesDir = "images"

    /**
     * Holds epoch milliseconds, as written by openOuterChain.
     */
    private val lastShowAdDatePref = SerializedPrefDelegate("show_outer_ad_date", -1L)

    // Time of the last opened outer-chain ad, -1 if none was opened yet
    private var lastShowAdDate by lastShowAdDatePref

    private class ConfigStatusListener : OnConfigStatusChangedListener {
        /**
         * Activates each fetched config at once, so later getConfigValue calls return the new
         * values.
         */
        override fun onFetchComplete() {
            UMRemoteConfig.getInstance().activeFetchConfig()
            LogUtils.i("updateRemoteConfig", "onFetchComplete")
        }

        override fun onActiveComplete() {
            LogUtils.i("updateRemoteConfig", "new config actived")
            LogUtils.i("updateRemoteConfig", "${shouldShowOuterChain()}")
            LogUtils.i("updateRemoteConfig", "${getOuterChainImage()}")
            LogUtils.i("updateRemoteConfig", "${getOuterChainUrl()}")
        }
    }

    private fun initRemoteConfig() {
        val settings = RemoteConfigSettings.Builder()
            .setAutoUpdateModeEnabled(true)
            .build()
        UMRemoteConfig.getInstance().apply {
            setConfigSettings(settings)
            setOnNewConfigfecthed(ConfigStatusListener())
        }
    }

    fun initialize(context: Context) {
        UMRemoteConfig.getInstance().apply {
            // Defaults are set before init, so the keys have values before any fetch is activated.
            setDefaults(R.xml.cloud_config_parms)
            init(context)
        }
        initRemoteConfig()
    }

    fun shouldShowOuterChain(): Boolean {
        val lastAdDate = LocalDateTime(lastShowAdDate)
        val today = LocalDateTime.now()
        val isShowOuterChain =
            UMRemoteConfig.getInstance().getConfigValue(showOuterChainKey).toBoolean()
        if (lastShowAdDate == -1L) {
            return isShowOuterChain
        } else if (today.minusDays(3) < lastAdDate) {
            return false
        } else {
            return isShowOuterChain
        }
    }

    fun getOuterChainUrl(): String? {
        return UMRemoteConfig.getInstance().getConfigValue(outerChainUrlKey)
    }

    fun getOuterChainImage(): String? {
        return UMRemoteConfig.getInstance().getConfigValue(outerChainImageKey)
    }

    fun openOuterChain(url: String?) {
        // A null URL does nothing and leaves the timestamp unchanged.
        url ?: return
        // Set before the launch, so the three-day pause starts even if no activity opens.
        lastShowAdDate = Date().time
        val uri = Uri.parse(url)
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = uri
        }
        ActivityUtils.startActivity(intent)
        UmengEventUtils.trackClickOutLinkAd()
    }
}
