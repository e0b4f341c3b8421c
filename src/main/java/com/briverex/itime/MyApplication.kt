package com.briverex.itime

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import cn.admobiletop.adsuyi.util.SuyiPackageStrategy
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.DBBox
import com.briverex.itime.util.AppInitializer
import com.briverex.itime.util.LanguageUtil
import org.joda.time.c
import org.joda.time.t_2
import provider.BillProvider
import provider.ConfigProvider
import provider.UserLoginProvider

class MyApplication : MultiDexApplication() {

    companion object {
        lateinit var billProvider: BillProvider
        lateinit var configProvider: ConfigProvider
        lateinit var userLoginProvider: UserLoginProvider
        var privacyAgreed = false

        val defaultMoment = Moment()
        val startTime: c = c.m1()

        init {
            defaultMoment.image = "https://cdn.example/default/1.jpg"
            val date = t_2().Z0(1)
            defaultMoment.name = date.year.toString()
            defaultMoment.id = -1L
            defaultMoment.time = null
            defaultMoment.solarDate = date
        }
    }

    override fun attachBaseContext(base: Context?) {
        // Wraps before super so the base context already carries the chosen locale; a null base
        // throws here.
        super.attachBaseContext(LanguageUtil.wrapContext(base!!))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the LanguageUtil wrapping after each configuration change.
        LanguageUtil.wrapContext(this)
    }

    override fun getPackageName(): String? {
        return SuyiPackageStrategy.getSuyiPackageName(this)
    }

    override fun onCreate() {
        super.onCreate()
        DBBox.open(this)
        // Defaults to true, so on a fresh install AppInitializer is skipped; it runs only once
        // this flag has been stored as false. DBBox opens on every launch regardless.
        val showPrivacyDialog by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        if (!showPrivacyDialog) {
            AppInitializer.initialize(this)
        }

    }

}
