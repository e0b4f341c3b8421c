package com.briverex.itime.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.itime.api.result.DeviceInfo
import com.umeng.analytics.AnalyticsConfig

object DataExporter {
    /**
     * Describes this device: OS version, Android id, make and model, screen size in pixels and
     * the install channel. Hardware ids (IMEI, MAC, OAID) and the phone number are not read.
     */
    fun collectDeviceInfo(context: Context): DeviceInfo = DeviceInfo().apply {
        os = "Android ${Build.VERSION.RELEASE}"
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        model = Build.MODEL
        manufacturer = Build.MANUFACTURER
        product = Build.PRODUCT
        device = Build.DEVICE
        channel = AnalyticsConfig.getChannel(context)
        width = ScreenUtils.getScreenWidth()
        height = ScreenUtils.getScreenHeight()
    }
}
