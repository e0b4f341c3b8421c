/*
 * Hosts the app's three main screens (moment list, pomodoro scenes and settings) in one container
 * and switches between them from the bottom navigation by hiding and showing them. On creation it
 * sets up or restores the fragments, runs housekeeping in init, and may ask for calendar access.
 * On resume it checks for an upgrade and refreshes Huangli data at most once per day, and on stop
 * it may queue a refresh worker. An EventBus subscriber handles UserChangedEvent. On login it
 * resets sync timestamps, re-keys local moments when the account changed, updates the user and
 * premium models and chains the sync workers. Activity results, including Google sign-in, are
 * turned into such events for subscribers here and elsewhere.
 */
package com.briverex.itime.activity

import com.blankj.utilcode.util.LogUtils
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.MyApplication
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.result.Premium
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.ClientType
import com.briverex.itime.api.service.AppVersionApi
import com.briverex.itime.api.service.GoogleApi
import com.briverex.itime.api.service.MomentApi
import com.briverex.itime.api.service.UserApi
import com.briverex.itime.api.utils.GsonUtil
import com.briverex.itime.bean.Huangli
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.bean.model.UserModel
import com.briverex.itime.databinding.ActivityMainBinding
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.service.worker.sync.DownloadAlertWorker
import com.briverex.itime.service.worker.sync.DownloadLabelWorker
import com.briverex.itime.service.worker.sync.DownloadMomentWorker
import com.briverex.itime.service.worker.sync.DownloadPomodoroWorker
import com.briverex.itime.service.worker.sync.UploadAlertWorker
import com.briverex.itime.service.worker.sync.UploadImageWorker
import com.briverex.itime.service.worker.sync.UploadLabelWorker
import com.briverex.itime.service.worker.sync.UploadMomentWorker
import com.briverex.itime.service.worker.sync.UploadPomodoroWorker
import com.briverex.itime.ui.dialog.AppVersionDialog
import com.briverex.itime.ui.fragment.BaseFragment
import com.briverex.itime.ui.fragment.MomentListFragment
import com.briverex.itime.ui.fragment.PomodoroSceneListFragment
import com.briverex.itime.ui.fragment.SettingsFragment
import com.briverex.itime.util.DataExporter
import com.briverex.itime.util.WorkUtils
import com.briverex.itime.util.ext.assignNewUuid
import com.briverex.itime.util.ext.networkRequest
import com.briverex.itime.widget.WidgetTools
import com.briverex.itime.util.CalendarHelper
import app.moment.MomentRepository
import event.UserChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Days
import org.koin.android.ext.android.inject
import app.user.UserInfoProvider

class MainActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Starts this activity with a plain explicit intent that carries no extras and no flags.
         */
        fun start(context: Context) {
            Intent(context, MainActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Set by DataBindingUtil.setContentView at the start of onCreate, before any view access
     * below.
     */
    private lateinit var mBinding: ActivityMainBinding
    /**
     * The three screen fragments are lateinit. onCreate assigns them through initFragments or
     * restoreFragments, and replaceFragment and onBackPressed need all three to be set.
     */
    private lateinit var mSettingsFragment: SettingsFragment
    private lateinit var mMomentListFragment: MomentListFragment
    private lateinit var pomodoroSceneListFragment: PomodoroSceneListFragment

    /**
     * Koin's inject resolves each service and model lazily on first access, not when the activity
     * is constructed.
     */
    private val userApi by inject<UserApi>()
    private val momentApi by inject<MomentApi>()
    private val googleApi by inject<GoogleApi>()
    private val appVersionApi by inject<AppVersionApi>()
    /**
     * Persisted flag that defaults to true. While it stays true, onCreate skips the application's
     * onMainActivityCreated call.
     */
    private var showPrivacyDialog: Boolean by SerializedPrefDelegate("the2Kiec", true)
    private val premiumModel by inject<PremiumModel>()
    private val userModel by inject<UserModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        if (!showPrivacyDialog) {
            MyApplication.instance().onMainActivityCreated(this@MainActivity)
        }

        lifecycleScope.launch {
            init()
        }


        // Each navigation item maps to one held fragment. The listener returns true for every id,
        // so the tapped item is marked selected even if it matches none of the three branches.
        mBinding.navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.item_homepage -> {
                    replaceFragment(mMomentListFragment as BaseFragment)
                }
                R.id.item_pomodoro -> {
                    replaceFragment(pomodoroSceneListFragment as BaseFragment)
                }
                R.id.item_settings -> {
                    replaceFragment(mSettingsFragment as BaseFragment)
                }
            }
            return@setOnItemSelectedListener true
        }


        // 申请权限
        var ignorePermission by SerializedPrefDelegate("me6fuB3eek6o", false)
        // The calendar prompt appears only when WorkUtils reports calendar events, calendar
        // permission is missing and the persisted ignore flag is still false.
        if (WorkUtils.hasCalendarEvents() && !CalendarHelper.hasCalendarPermissions(this) && !ignorePermission) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // Cancel stores nothing, so the prompt returns on the next creation. Only the
                    // neutral button writes the ignore flag, and the positive button starts the
                    // system request for the CALENDAR group.
                    AlertDialog.Builder(this@MainActivity).run {
                        setTitle(this@MainActivity.getString(R.string.calenar_permission_request))
                        setMessage(this@MainActivity.getString(R.string.calenar_permission_request_desc))
                            .setPositiveButton(this@MainActivity.getString(R.string.grant_calendar_permission)) { _, _ ->
                                PermissionUtils.permission("CALENDAR").callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                    }

                                    override fun onDenied() {
                                        // 拒绝授予
                                    }
                                }).request()
                            }
                            .setNeutralButton(R.string.dont_show_again) { _, _ ->
                                ignorePermission = true
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }
                }
            }
        }

        // Logs the milliseconds elapsed between the application's recorded launch time and this
        // point in onCreate.
        LogUtils.i("启动耗时:" + (DateTime.now().millis - MyApplication.launchTime().millis) + " ")
        // A null bundle means a fresh start, so new fragments are created and the moment list is
        // shown. Otherwise the fragment manager has already recreated the added fragments, and
        // restoreFragments finds them by tag so they are not added a second time.
        if (savedInstanceState == null) {
            initFragments()
            showMomentList()
        } else {
            restoreFragments()
        }

        // Applies the half_transparent colour resource to the system bars.
        initSystemBar(this, ContextCompat.getColor(this, R.color.half_transparent))
    }

    /**
     * On first run, judged by a stored flag that defaults to true, it calls getCalendarCount and
     * then clears the flag so later launches skip that step. It then removes duplicate moment
     * UUIDs, drops invalid widgets and loads the stored user into userModel with false as the
     * second argument. Finally it builds the UI and dismisses the loading indicator.
     */
    @WorkerThread
    override fun init() {
        preferences.run {
            if (getBoolean("ejooY2uu", true)) {
                CalendarHelper.getCalendarCount(this@MainActivity)
                // The flag is cleared only after getCalendarCount returns, so if that call throws
                // the flag stays true and the step runs again on the next launch.
                edit().putBoolean("ejooY2uu", false).apply()
            }
        }

        kotlin.run {
            MomentRepository.removeDuplicateUuids()
        }
        kotlin.run {
            WidgetTools.removeInvalidWidgets(this)
        }

        kotlin.run {
            // Differs from the login path below, which calls updateUser without the false
            // argument.
            userModel.updateUser(UserInfoProvider.getUser(), false)
        }
        // Both steps touch views, so they are posted to the UI thread.
        runOnUiThread {
            initUI()
            dismissLoading()
        }
    }


    private fun showMomentList() {
        replaceFragment(mMomentListFragment)
    }

    /**
     * Each fragment is looked up by its simple class name, which is the tag replaceFragment uses
     * when adding it. A tab that was never opened was never added, so it is absent and gets a
     * fresh instance instead.
     */
    private fun restoreFragments() {
        mMomentListFragment =
            supportFragmentManager.findFragmentByTag(MomentListFragment::class.java.simpleName) as MomentListFragment?
                ?: MomentListFragment.newInstance()
        mSettingsFragment = (
                supportFragmentManager.findFragmentByTag(
                    SettingsFragment::class.java.simpleName
                ) as SettingsFragment?
                    ?: SettingsFragment.newInstance())
        pomodoroSceneListFragment = (
                supportFragmentManager.findFragmentByTag(
                    PomodoroSceneListFragment::class.java.simpleName
                ) as PomodoroSceneListFragment?
                    ?: PomodoroSceneListFragment.newInstance())
    }

    /**
     * Fresh instances are not added here. replaceFragment adds each one the first time it is
     * shown.
     */
    private fun initFragments() {
        mMomentListFragment = MomentListFragment.newInstance()
        mSettingsFragment = SettingsFragment.newInstance()
        pomodoroSceneListFragment = PomodoroSceneListFragment.newInstance()
    }

    override fun onClick(v: View?) {}

    /**
     * Hides every screen already added, adds the target under its simple class name only on first
     * use, then shows it. For example, the first switch from moments to settings hides the moment
     * list, adds settings and shows it. Later switches only toggle visibility, so each fragment
     * keeps its views and state.
     */
    override fun replaceFragment(fragment: Fragment) {
        val transaction = getFragmentTransaction()
        listOf<BaseFragment>(
            mMomentListFragment,
            mSettingsFragment,
            pomodoroSceneListFragment
        )
            .filter { it.isAdded }
            .forEach { frag ->
                transaction.hide(frag)
            }
        if (!fragment.isAdded) {
            transaction.add(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
        }
        transaction.show(fragment)
        // Allows the switch even after the state has been saved. The trade-off is that such a
        // change may be missing if the activity is later recreated from that saved state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Back leaves the activity only while the moment list is visible. From any other tab it
     * selects the home item, and the navigation listener then switches back to the moment list.
     */
    override fun onBackPressed() {
        mMomentListFragment.run {
            if (isVisible) {
                super@MainActivity.onBackPressed()
            } else {
                mBinding.navView.selectedItemId = R.id.item_homepage
            }
        }
    }


    override fun initUI() {
        super.initUI()
        // Adds the theme colour update to the base UI setup. Event type 40 below calls it again
        // when that event arrives.
        updateThemeColor()
    }


    // region 事件总线

    override fun onStop() {
        super.onStop()
        // RefreshWorker is queued on every stop if at least one moment is active or at least one
        // app widget exists. With neither, nothing is scheduled.
        kotlin.run {
            val hasMoment = MomentRepository.countActive() > 0
            if (hasMoment || WidgetTools.getAllAppWidgetIds(this).isNotEmpty()) {
                WorkUtils.enqueueWork(this, RefreshWorker::class.java)
            }
        }
    }

    /**
     * Delivered on the main thread. Type 40 refreshes the theme colour, login, premium and product
     * events are handled below, and any other type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserChangedEvent) {
        when (event.type) {
            40 -> updateThemeColor()
            UserChangedEvent.USER_LOGGED_IN -> {
                // 取消上次同步时间
                var lastSyncAt by SerializedPrefDelegate("Wangie1g", -1L)
                // Both stored sync timestamps are set back to -1, the same value they read when
                // they have never been written.
                var pomodoroLastSyncAt by SerializedPrefDelegate("Wangie0g", -1L)
                lastSyncAt = -1L
                pomodoroLastSyncAt = -1L

                // The login event must carry a User, because a different payload makes this cast
                // throw ClassCastException.
                val user: User = event.data as User
                // 比较上次登录的账户是否是当前账户
                val preUserId = (preferences.getLong("QXx8JqIHa", -1L))
                LogUtils.i("当前用户ID:" + user.id + ",之前用户ID:" + preUserId)
                // Moments are re-keyed only when a previous id was stored and differs from the new
                // one. For example, a stored 12 and a new id of 34 give every moment a new UUID
                // with needUpdate set to true, while a stored -1 or 34 leaves them untouched. A
                // null user id also counts as different.
                if (preUserId != -1L && (preUserId != user.id?.toLong())) {
                    MomentRepository.findAll().forEach {
                        it.assignNewUuid()
                        it.needUpdate = true
                        // Each moment is saved one at a time with its new UUID before the sync
                        // workers are enqueued.
                        MomentRepository.save(it)
                    }
                }

                userModel.updateUser(user)
                premiumModel.updatePremium(user.premium)

                // 上传图片
                val uploadImageWork = OneTimeWorkRequest.Builder(UploadImageWorker::class.java).build()

                // 上传重要日
                val uploadMomentWork = OneTimeWorkRequest.Builder(UploadMomentWorker::class.java).build()
                // 上传标签
                val uploadLabelWork = OneTimeWorkRequest.Builder(UploadLabelWorker::class.java).build()
                // 上传提醒
                val uploadAlertWork = OneTimeWorkRequest.Builder(UploadAlertWorker::class.java).build()

                // 下载重要日
                val downloadMomentWork = OneTimeWorkRequest.Builder(DownloadMomentWorker::class.java).build()
                // 下载标签
                val downloadLabelWork = OneTimeWorkRequest.Builder(DownloadLabelWorker::class.java).build()
                // 下载提醒
                val downloadAlertWork = OneTimeWorkRequest.Builder(DownloadAlertWorker::class.java).build()

                // 上传番茄钟
                val uploadPomodoroWork = OneTimeWorkRequest.Builder(UploadPomodoroWorker::class.java).build()
                // 下载番茄钟
                val downloadPomodoroWork = OneTimeWorkRequest.Builder(DownloadPomodoroWorker::class.java).build()

                // The workers run strictly in sequence: moments, alerts and labels are downloaded,
                // then moments, alerts, images, labels and pomodoros are uploaded, and the
                // pomodoro download runs last. In a WorkManager chain, a step that fails also
                // fails every step after it.
                WorkManager.getInstance(this)
                    .beginWith(downloadMomentWork)
                    .then(downloadAlertWork)
                    .then(downloadLabelWork)
                    .then(uploadMomentWork)
                    .then(uploadAlertWork)
                    .then(uploadImageWork)
                    .then(uploadLabelWork)
                    .then(uploadPomodoroWork)
                    .then(downloadPomodoroWork)
                    .enqueue()

                // 上传设备信息
                lifecycleScope.launch(Dispatchers.IO) {
                    // Runs on the IO dispatcher, and any exception is only printed, so a failed
                    // device binding does not affect the login handling above.
                    try {
                        userApi.bindDevice(DataExporter.collectDeviceInfo(this@MainActivity))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Premium updates and product updates both carry a Premium and are handled the same
            // way.
            UserChangedEvent.PREMIUM_UPDATED -> {
                val premium = event.data as Premium
                premiumModel.updatePremium(premium)
            }

            UserChangedEvent.PRODUCT_UPDATED -> {
                val premium = event.data as Premium
                premiumModel.updatePremium(premium)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The time is captured once so the daily check and the stored timestamp use the same
        // instant.
        val now = DateTime.now()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // The default is one day before now, so the first check proceeds. A stored 08:00
                // yesterday with now at 07:59 gives 0 whole days and returns early, while now at
                // 08:00 gives 1 day and continues.
                var checkUpdateAtMills by SerializedPrefDelegate("chulaa9ohSh4", now.minusDays(1).millis)
                // 距上次检查的间隔未到时不再请求
                if (Days.daysBetween(DateTime(checkUpdateAtMills), now).days <= 0) {
                    return@withContext
                }
                // 检查更新
                networkRequest({
                    // Sends ANDROID and the fixed number 196 as the request arguments.
                    appVersionApi.checkUpgrade(
                        ClientType.ANDROID,
                        196
                    )
                }, {
                    // Only the first returned version is considered. The dialog appears when its
                    // versionCode exceeds the stored ignored version, which defaults to 0.
                    if (!it.data.isNullOrEmpty()) {
                        val version = it.data[0]
                        val ignoreVersion by SerializedPrefDelegate("Aociezebaij2", 0)
                        if (version.versionCode > ignoreVersion) {
                            AppVersionDialog.showUpdateDialog(this@MainActivity, version)
                        }
                    }
                })

                // 获取黄历
                val gson = GsonUtil.getGson()
                networkRequest(
                    {
                        momentApi.getCalendar()
                    },
                    {
                        // Each server day is copied into a local Huangli through a Gson serialise
                        // and parse round trip, then given a LocalDate built from its year, month
                        // and dayOfMonth.
                        it.data.forEach { webHuangli ->
                            val huangli = gson.fromJson<Huangli>(
                                gson.toJson(webHuangli),
                                Huangli::class.java
                            )
                            huangli.localDate = LocalDate(webHuangli.year, webHuangli.month, webHuangli.dayOfMonth)
                            val old =
                                HuangLiRepository.findByDate(
                                    huangli.localDate
                                )
                            // When a record for that date already exists, its id is carried over
                            // before put. Otherwise the new object keeps whatever id the parse
                            // produced.
                            if (old != null) {
                                huangli.id = old.id
                            }
                            HuangLiRepository.put(huangli)
                        }
                    }
                )

                // The check time is stored only after both networkRequest calls return. If this
                // block throws earlier, the next resume tries again.
                checkUpdateAtMills = now.millis
            }
        }
    }

    // endregion 事件总线


    // region 权限相关

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("requestCode-$requestCode;resultCode-$resultCode")
        // Any result other than OK, including a cancelled sign-in, is dropped before any request
        // code is examined.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Google sign-in result. The account's ID token is sent to googleApi.login.
            813 -> {
                //google登陆
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed, which leads to the
                    // login_failed toast in the catch block.
                    val account = task.getResult(ApiException::class.java)
                    val token = account.idToken
                    lifecycleScope.launch {
                        networkRequest(
                            {
                                googleApi.login(
                                    token!!,
                                    ClientType.ANDROID
                                )
                            },
                            {
                                // An empty user list posts nothing. Otherwise the first user goes
                                // into a USER_LOGGED_IN event, which the subscriber above handles.
                                if (it.data.isNotEmpty()) {
                                    val user = it.data[0]
                                    MobclickAgent.onEvent(this@MainActivity, "USER_SIGN_IN")
                                    EventBus.getDefault().post(
                                        UserChangedEvent(
                                            UserChangedEvent.USER_LOGGED_IN,
                                            user
                                        )
                                    )
                                }
                            }
                        )
                    }
                } catch (e: ApiException) {
                    ToastUtils.showLong(getString(R.string.login_failed))
                }
            }

            // The remaining codes are not handled here. Each one reposts the returned intent as a
            // UserChangedEvent: 900 uses type 50, and 901, 1000 and 1001 use their matching
            // ACTIVITY_RESULT types.
            900 -> {
                EventBus.getDefault()
                    .post(
                        UserChangedEvent(
                            50,
                            data
                        )
                    )
            }
            901 -> {
                EventBus.getDefault()
                    .post(
                        UserChangedEvent(
                            UserChangedEvent.ACTIVITY_RESULT_901,
                            data
                        )
                    )
            }
            1000 -> {
                EventBus.getDefault()
                    .post(
                        UserChangedEvent(
                            UserChangedEvent.ACTIVITY_RESULT_1000,
                            data
                        )
                    )
            }
            1001 -> {
                EventBus.getDefault()
                    .post(
                        UserChangedEvent(
                            UserChangedEvent.ACTIVITY_RESULT_1001,
                            data
                        )
                    )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // An empty results array, which the system delivers when the request is
                // interrupted, is treated the same as a denial and shows the failure toast.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val message =
                        getString(R.string.grant_permission_fail)
                    showToast(message)
                }
            }
        }
    }

    // endregion 权限相关


    override fun onDestroy() {
        super.onDestroy()
        // Calls the application's destroy hook, then cancels all pending AllenVersionChecker
        // tasks.
        MyApplication.instance().destroy()
        com.allenliu.versionchecklib.v2.AllenVersionChecker.getInstance().cancelAllMission()
    }

}
