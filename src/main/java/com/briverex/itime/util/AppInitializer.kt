/*
 * Runs the app's process-start setup in a fixed order and builds the Koin dependency graph.
 * initialize sets up WorkManager, night mode, screen scaling, notification channels and flags read
 * from preferences. It then runs a one-pass moment upgrade and queues boot tasks on a
 * LaunchStarter, starting them and waiting before it calls startKoin. The koin module is lazy, so
 * the server host and the Retrofit clients are read only when startKoin uses the module, after
 * those tasks finish. It ends by logging the startup time, storing the first launch time once and
 * enabling the alarm receiver.
 */
package com.briverex.itime.util

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import app.config.ServerConfig
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.MyApplication
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.PomodoroHistoryApi
import com.briverex.itime.api.PomodoroSceneApi
import com.briverex.itime.api.service.AlertApi
import com.briverex.itime.api.service.AppVersionApi
import com.briverex.itime.api.service.GoogleApi
import com.briverex.itime.api.service.ICalendarTokenApi
import com.briverex.itime.api.service.LabelApi
import com.briverex.itime.api.service.MediaApi
import com.briverex.itime.api.service.MomentApi
import com.briverex.itime.api.service.PremiumApi
import com.briverex.itime.api.service.SmsApi
import com.briverex.itime.api.service.UserApi
import com.briverex.itime.api.service.WeChatApi
import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.bean.model.LabelModel
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.bean.model.UserModel
import com.briverex.itime.service.AlarmReceiver
import com.briverex.itime.service.AppStateListener
import com.briverex.itime.service.NetworkStateListener
import com.briverex.itime.service.ScreenStateListener
import com.briverex.itime.ui.inhistory.TodayInHistoryViewModel
import com.briverex.itime.util.ad.AdInitializer
import com.briverex.itime.util.boottask.ColorInitTask
import com.briverex.itime.util.boottask.FontInitTask
import com.briverex.itime.util.boottask.InitApiTask
import com.briverex.itime.util.boottask.LockScreenTask
import com.briverex.itime.util.boottask.UmengInitTask
import com.briverex.itime.util.boottask.UpgradeDBTask
import com.briverex.itime.util.boottask.WorkScheduleTask
import com.briverex.itime.util.ext.applyNightMode
import com.briverex.itime.util.launchstarter.LaunchStarter
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Stateless apart from the lazy module, so initialize is meant to run once per process from the
 * Application.
 */
object AppInitializer {
    /**
     * Evaluated on first access, which is the modules() call inside startKoin, so ServerConfig and
     * the Api clients are read only after the boot tasks have been awaited.
     */
    private val koin by lazy {
        module {
            val retrofitBaseUrl = ServerConfig.getDefaultConfig().serverHost
            val retrofitV1BaseUrl = retrofitBaseUrl + "/api/v1/"
            val retrofitV2BaseUrl = retrofitBaseUrl + "/api/v2/"
            // The three Retrofit instances are built as soon as the module is built, not per
            // lookup. This one uses the caching client and is also the one exposed as the
            // injectable Retrofit.
            val retrofit: Retrofit = Retrofit.Builder().baseUrl(retrofitV1BaseUrl)
                .client(Api.cacheRetrofitClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build()
            val defaultRetrofit: Retrofit = Retrofit.Builder().baseUrl(retrofitV1BaseUrl)
                .client(Api.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build()
            // The v2 client pairs its own OkHttp client with the separate V2 Gson, so v2 endpoints
            // may parse JSON differently from v1.
            val retrofitV2: Retrofit = Retrofit.Builder().baseUrl(retrofitV2BaseUrl)
                .client(Api.clientV2)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGsonV2()))
                .build()
            // Each single is created once on first injection and then shared; the viewModel
            // entries give a new instance per ViewModel owner.
            single { UserModel() }
            viewModel { TodayInHistoryViewModel() }
            viewModel { LabelModel(androidApplication()) }
            single { retrofit }
            single { retrofit.create(MediaApi::class.java) }
            single { defaultRetrofit.create(PremiumApi::class.java) }
            single { defaultRetrofit.create(MomentApi::class.java) }
            single { defaultRetrofit.create(GoogleApi::class.java) }
            single { defaultRetrofit.create(UserApi::class.java) }
            single { defaultRetrofit.create(WeChatApi::class.java) }
            single { retrofitV2.create(PomodoroSceneApi::class.java) }
            single { retrofitV2.create(PomodoroHistoryApi::class.java) }
            single { defaultRetrofit.create(AlertApi::class.java) }
            single { defaultRetrofit.create(LabelApi::class.java) }
            single { defaultRetrofit.create(SmsApi::class.java) }
            single { defaultRetrofit.create(AppVersionApi::class.java) }
            single { PremiumModel(get()) }
            single { defaultRetrofit.create(ICalendarTokenApi::class.java) }
        }
    }

    fun initialize(context: Application) {
        val config = Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build()
        // Manual WorkManager initialization throws if WorkManager is already initialized, so this
        // call must come first and run only once.
        WorkManager.initialize(context, config)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // When the key is missing, "-1" is parsed, which equals MODE_NIGHT_FOLLOW_SYSTEM; a stored
        // "2" becomes MODE_NIGHT_YES. A non-numeric stored value would throw from toInt.
        val nightMode = sharedPreferences.getString(
            context.getString(R.string.key_pref_ui_mode),
            "-1"
        )?.toInt() ?: MODE_NIGHT_FOLLOW_SYSTEM
        applyNightMode(nightMode)
        // Rescales the display metrics in the resources so that layout sizes are measured against
        // a design width of 375 units.
        AdaptScreenUtils.adaptWidth(context.resources, 375)
        MyApplication.userLoginProvider = ScreenStateListener()
        MyApplication.billProvider = NetworkStateListener()
        MyApplication.configProvider = AppStateListener()
        MyApplication.privacyAgreed = ShareUtils.isChineseLocale(context)
        LanguageUtil.wrapContext(context)
        LogUtils.getConfig().setStackDeep(5)
        NotificationHelper.createNotificationChannels(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Defaults to true when the preference has never been written.
        CountdownBuilder.dstAdjust =
            sharedPreferences.getBoolean("xou4EiCh", true)
        UserInfoProvider.getInstance().init(context)
        // One-time upgrade: mark every stored moment for update
        if (sharedPreferences.getBoolean("eingia5O", true)) {
            // Each moment is saved one by one. The flag is cleared only after the loop, so a
            // failure partway leaves it set and the pass runs again on the next launch.
            for (moment in MomentRepository.findAll()) {
                LogUtils.d(
                    "升级计时:" + moment.getName() + "-" + moment.getTime() + "-" + moment.getSolarDate()
                )
                moment.setNeedUpdate(true)
                MomentRepository.save(moment)
            }
            sharedPreferences.edit().putBoolean("eingia5O", false).apply()
        }
        LaunchStarter.init(context)
        val child: LaunchStarter = LaunchStarter.createInstance()
        child.addTask(FontInitTask()).addTask(UpgradeDBTask()).addTask(InitApiTask()).addTask(WorkScheduleTask())
            .addTask(ColorInitTask()).addTask(LockScreenTask()).addTask(UmengInitTask())
        if (!ShareUtils.isHarmonyOs()) {
            // Ad setup is skipped when ShareUtils reports HarmonyOS. Together with the two helpers
            // below, it runs on the calling thread before the queued tasks start.
            AdInitializer.init2(context)
        }
        GoogleHelper.getInstance(context)
        AdOuterChainConfig.initialize(context)
        child.start()
        // Blocks until the tasks that need waiting (InitApiTask) finish, so Koin starts only after them.
        child.await()
        startKoin {
            androidLogger(Level.NONE)
            androidContext(context)
            modules(this@AppInitializer.koin)
        }

        val appStartTime = org.joda.time.DateTime.now()
        // Seconds.secondsBetween truncates, so a 2.7 s startup is logged as "2".
        val formatter: String = org.joda.time.Seconds.secondsBetween(
            MyApplication.startTime,
            appStartTime
        ).seconds.toString()
        LogUtils.i("启动耗时:" + formatter + "s")

        // Remember the time of the first launch
        if (!sharedPreferences.contains("xih3Sha1Caea")) {
            // Written only when the key is absent, so later launches never overwrite the first
            // value.
            sharedPreferences.edit().putLong("xih3Sha1Caea", appStartTime.millis).apply()
        }
        val intentFilter =
            IntentFilter()
        intentFilter.addAction("com.briverex.itime.ACTION_ALARM")
        // Registers a runtime instance for the custom alarm action, separate from any manifest
        // declaration of the same receiver.
        ShareUtils.registerReceiverCompat(context, AlarmReceiver(), intentFilter)
        val receiver = ComponentName(context, AlarmReceiver::class.java)
        // Enables the manifest component for AlarmReceiver. DONT_KILL_APP keeps the running
        // process alive while the change is applied, and the enabled state persists across
        // restarts.
        context.packageManager.setComponentEnabledSetting(
            receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

}
