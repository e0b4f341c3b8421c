/*
 * Process-wide application object. It wraps the base context through LanguageUtil, opens DBBox in
 * onCreate, and calls AppInitializer only when the stored PREF_I flag is false. Its companion
 * holds state that any code can reach: provider slots, a placeholder Moment, the launch time, a
 * login opener and a weak list of tracked activities.
 */
package com.briverex.itime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import cn.admobiletop.adsuyi.util.SuyiPackageStrategy
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.DBBox
import com.briverex.itime.ui.account.login.LoginActivity
import com.briverex.itime.util.AppInitializer
import com.briverex.itime.util.LanguageUtil
import org.joda.time.DateTime
import org.joda.time.LocalDate
import provider.BillProvider
import provider.ConfigProvider
import provider.UserLoginProvider
import java.lang.ref.WeakReference

class MyApplication : MultiDexApplication() {

    companion object {
        /**
         * These lateinit slots are not filled in this class; reading one before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var billProvider: BillProvider
        lateinit var configProvider: ConfigProvider
        lateinit var userLoginProvider: UserLoginProvider
        /**
         * Kept only in memory, so it is false again at the start of every process.
         */
        var privacyAgreed = false

        val defaultMoment = Moment()
        /**
         * Read once when the companion's static state is initialised, so it stays fixed for the
         * whole process.
         */
        val startTime: DateTime = DateTime.now()
        val loginHelper = LoginHelper()
        val activityManager = ActivityManager()
        /**
         * Assigned at the start of onCreate; calling instance() before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: MyApplication

        @JvmStatic
        fun instance(): MyApplication = app

        @JvmStatic
        fun launchTime(): DateTime = startTime

        /** No setting turns automatic normalising off, so CountdownBuilder always starts normalised. */
        @JvmStatic
        fun isAutoNormalizeOff(): Boolean = false

        /**
         * The placeholder is dated one year after companion initialisation. If that happens during
         * year N, name becomes "N+1" and solarDate is the same day in N+1. The id -1 keeps it
         * apart from stored ids, and time is left null.
         */
        init {
            defaultMoment.image = "https://cdn.example/default/1.jpg"
            val date = LocalDate().plusYears(1)
            defaultMoment.name = date.year.toString()
            defaultMoment.id = -1L
            defaultMoment.time = null
            defaultMoment.solarDate = date
        }
    }

    override fun attachBaseContext(base: Context?) {
        // A null base fails here with NullPointerException before the super call runs.
        super.attachBaseContext(LanguageUtil.wrapContext(base!!))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageUtil.wrapContext(this)
    }

    override fun getPackageName(): String? {
        return SuyiPackageStrategy.getSuyiPackageName(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code run by DBBox or AppInitializer can already call
        // instance().
        app = this
        DBBox.open(this)
        // The Boolean default selects getBoolean. A fresh install has no stored key and reads
        // true, so initialisation is skipped until false is written under PREF_I.
        val showPrivacyDialog by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        if (!showPrivacyDialog) {
            AppInitializer.initialize(this)
        }

    }

    /** Keeps the main activity with the other tracked activities. */
    fun onMainActivityCreated(activity: Activity) {
        activityManager.addActivity(activity)
    }

    /** Called when the main activity is destroyed: forgets the tracked activities. */
    override fun destroy() {
        activityManager.clear()
    }

    /** Opens the login screen. */
    class LoginHelper {
        fun toLogin(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task, so the flag is
            // added only in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun login(context: Context) = toLogin(context)
    }

    /** The open activities that asked to be tracked. */
    class ActivityManager {
        /**
         * Weak references let finished activities be garbage-collected; entries are never removed
         * one by one, only all at once by clear().
         */
        private val activities = mutableListOf<WeakReference<Activity>>()

        fun addActivity(activity: Activity) {
            activities.add(WeakReference(activity))
        }

        fun clear() {
            activities.clear()
        }
    }
}
