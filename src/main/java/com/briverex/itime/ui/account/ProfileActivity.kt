/*
 * Profile screen for the signed-in user: it shows the avatar, nick, phone and WeChat bindings and
 * last sync time, and offers the trash can, logout and account deletion. User data arrives by
 * observing userModel.user in onChanged. Binding data flows from loadUserInfo, which parses the
 * cached JSON or fetches it from userApi, into showBindInfo. The visibility of the two unbind
 * labels set there then decides what the bind and password rows do on click. Listeners registered
 * in onCreate are removed in onDestroy, and the private classes at the end wrap the unbind
 * requests and a Koin lookup as function objects.
 */
package com.briverex.itime.ui.account

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.countdown.wxapi.isWXAppInstalled
import com.example.countdown.wxapi.requestWechatAuth
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.api.result.BindType
import com.briverex.itime.api.result.User
import com.briverex.itime.api.service.MomentApi
import com.briverex.itime.api.service.SmsApi
import com.briverex.itime.api.service.UserApi
import com.briverex.itime.api.service.WeChatApi
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.bean.model.UserModel
import com.briverex.itime.databinding.ActivityProfileBinding
import com.briverex.itime.databinding.DialogEditNickBinding
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.db.repository.PomodoroSceneRepository
import com.briverex.itime.service.worker.sync.SyncWorker
import com.briverex.itime.service.worker.sync.toWebMoment
import com.briverex.itime.ui.ImageEngineFactory
import com.briverex.itime.ui.account.bind.BindPhoneActivity
import com.briverex.itime.ui.account.update.UpdatePasswordActivity
import com.briverex.itime.ui.dialog.LoadingDialog
import com.briverex.itime.ui.dialog.LoadingDialogHelper
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.overlap.OverlapWindowHelper
import com.briverex.itime.util.CalendarHelper
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ImageFileUtil
import com.briverex.itime.util.NotificationHelper
import com.briverex.itime.service.AppService
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UCropFileEngine
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.WorkUtils
import com.briverex.itime.util.formatHourMinute
import com.briverex.itime.util.resumeAnimatedVector
import com.briverex.itime.util.ext.networkRequest
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import event.UserChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import app.moment.AlarmService
import app.moment.LabelRepository
import app.moment.MomentRepository
import app.moment.MomentService
import app.user.UserInfoProvider
import java.io.File
import android.content.ComponentCallbacks
import com.briverex.itime.api.result.Result
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Acts as its own LiveData observer for the user, its own preference listener for the sync
 * timestamp, and its own click listener for the avatar, camera, nick and delete-account views.
 */
class ProfileActivity : BaseActivity(), Observer<User?>,
    SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener {

    val userApi: UserApi by inject()
    val weChatApi: WeChatApi by inject()
    val smsApi: SmsApi by inject()
    /**
     * Stored through SerializedPrefDelegate; the second argument, 15 minutes before the moment the
     * activity is constructed, is the default handed to the delegate.
     */
    private var mLastSyncAt: Long by SerializedPrefDelegate("Wangie0g", DateTime.now().minusMinutes(15).millis)
    val userModel: UserModel by inject()
    val momentApi: MomentApi by inject()
    val premiumModel: PremiumModel by inject()
    /**
     * Cached JSON list of BindType read by loadUserInfo; both unbind dialogs reset it to "" on
     * success, and logout removes the same key from preferences.
     */
    var mUserBindInfo: String by SerializedPrefDelegate("phie3eo1Thae", "")

    /**
     * Built once, on first show, so the nick is prefilled from currentUser only at that moment;
     * later openings keep whatever text the field last held.
     */
    val nickDialog: AlertDialog by lazy {

        val dialogView = DialogEditNickBinding.inflate(LayoutInflater.from(activity))
        val editNick = dialogView.editNick

        // 先给EditText设置内容，再放入dialog
        editNick.setText(currentUser?.nick)
        // Puts the cursor after the last character; for a nick "abc" the selection index is 3.
        editNick.setSelection(editNick.text.toString().length)
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.nick))
            .setView(dialogView.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val nick = editNick.text.toString()
                // An empty nick only shows a toast and sends no request.
                if (nick.isEmpty()) {
                    ToastUtils.showShort(activity.getString(R.string.error_nick_null))
                } else {
                    lifecycleScope.launch {
                        // On success the cached user gets the new nick and is pushed through
                        // userModel, so onChanged refreshes tvNick; on error the server message is
                        // shown.
                        networkRequest({
                            userApi.updateNick(nick)
                        }, onSuccess = {
                            ToastUtils.showShort(R.string.success)
                            currentUser?.let { user -> user.nick = nick; userModel.updateUser(user) }
                            nickDialog.dismiss()
                        }, onError = {
                            ToastUtils.showShort(it?.message)
                        })
                        dismissLoading()
                    }
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                nickDialog.dismiss()
            }.create()
    }

    /**
     * Yes logs out and keeps local data, No logs out and wipes local data, and Cancel just closes
     * the dialog.
     */
    private val saveDataDialog: AlertDialog by lazy {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.is_save_data))
            .setPositiveButton(R.string.yes) { _, _ ->
                logout()
            }.setNeutralButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.setNegativeButton(R.string.no) { _, _ ->
                logout(true)
            }.create()
    }
    private val sheetDialog: LoadingDialog by lazy { LoadingDialog(this) }

    lateinit var mBinding: ActivityProfileBinding
    /**
     * Kept as fields so the nested restore and delete handlers can dismiss the list or pass the
     * operate dialog as parent to the premium hint.
     */
    private var trashDialog: AlertDialog? = null
    private var operateDialog: AlertDialog? = null

    /**
     * Everything runs in one coroutine in order: optional local wipe, saving the user id, a server
     * logout whose result is ignored, clearing user and premium state, analytics sign-off, then
     * finish.
     */
    fun logout(cleanData: Boolean = false) {

        lifecycleScope.launch {
            showLoading()
            // Only the No choice in saveDataDialog passes true; this wipes calendar events,
            // notifications, alarms, labels, moments, overlap windows, pomodoro scenes, the temp
            // image folder and the background service.
            if (cleanData) {
                // 删除本地所有数据
                CalendarHelper.removeAllEvents(activity)
                CalendarEventRepository.removeAll()
                NotificationHelper.cancelAllNotifications(activity)
                AlarmService.deleteAllAlarms()
                LabelRepository.removeAllLabels()
                MomentService.clearAll()
                OverlapWindowHelper.reset()
                PomodoroSceneRepository.clear()
                // The temp image folder is deleted only if it exists.
                val cache = File(ImageFileUtil.tempDir)
                if (cache.exists()) {
                    ImageFileUtil.deleteRecursively(cache)
                }
                ShareUtils.stopService(activity, AppService::class.java)
            }

            // Saves the current user's id and drops the cached bind JSON; with no current user
            // nothing is written.
            currentUser?.let { user ->
                preferences.edit().putLong("QXx8JqIHa", user.id).remove("phie3eo1Thae").apply()
            }

            // Both callbacks are empty, so a failed server logout does not stop the local sign-out
            // that follows.
            networkRequest({
                this@ProfileActivity.userApi.logout()
            }, {
            }, {
            })

            UserInfoProvider.clearUser()
            // Setting the user to null calls onChanged(null), which leaves the views unchanged;
            // finish() then closes the screen.
            userModel.updateUser(null)
            premiumModel.updatePremium(null)

            MobclickAgent.onProfileSignOff()

            dismissLoading()
            finish()
        }
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo(hasWechat: Boolean = true, delay: Long = 0) {
        // 如果有缓存先显示
        if (mUserBindInfo.isEmpty() || !preferences.contains("phie3eo1Thae") || !hasWechat) {
            // The network path runs when the cache is empty, its key is missing, or hasWechat is
            // false; every call in this file passes false, so each of them fetches.
            lifecycleScope.launch {
                val info = withContext(Dispatchers.IO) {
                    // Runs on the IO dispatcher; onCreate passes 500 ms, all other calls 0.
                    delay(delay)
                    // A thrown exception or a non-zero code both yield null, and
                    // showBindInfo(null) then shows both accounts as unbound; the fetched list is
                    // not written back to mUserBindInfo.
                    val wrap = runCatching { this@ProfileActivity.userApi.getBindInfo() }.getOrNull()
                    if (wrap?.code == 0) {
                        wrap.data
                    } else null
                }
                // 显示绑定信息
                showBindInfo(info)
            }
        } else {
            // Cache path: parses the stored JSON into a List of BindType without a network call.
            val typeToken = object : TypeToken<List<BindType>>() {}.type
            showBindInfo(GsonUtils.fromJson(mUserBindInfo, typeToken))
        }
    }

    /**
     * Resets both rows to their unbound state first, so any type missing from the list shows as
     * unbound; for a list holding only PHONE, the phone row shows its value and the WeChat row
     * keeps the bind text with its unbind label hidden.
     */
    fun showBindInfo(bind: List<BindType>?) {

        mBinding.tvPhone.text = getString(R.string.bind_phone)
        mBinding.tvWechat.text = getString(R.string.bind_wechat)
        mBinding.tvUnbindPhone.setGone()
        mBinding.tvUnbindWechat.setGone()

        bind?.forEach {
            // Other type strings are ignored, and a second entry of the same type overwrites the
            // first.
            when (it.type) {
                "PHONE" -> {
                    mBinding.tvPhone.text = it.value
                    mBinding.tvUnbindPhone.show()
                }

                "WECHAT" -> {
                    mBinding.tvWechat.text = it.value
                    mBinding.tvUnbindWechat.show()
                }
            }
        }
    }

    /**
     * Lists moments in the trash; it is called again after a restore, so the list is rebuilt from
     * MomentRepository each time.
     */
    fun showTrashDialog() {
        MobclickAgent.onEvent(this, "USER_TRASH_CAN")
        val deleted = MomentRepository.findDeleted()
        when {
            deleted.isEmpty() -> {
                // Cancels any showing toast so the empty-trash message appears at once.
                ToastUtils.cancel()
                ToastUtils.showShort(R.string.trash_is_empty)
            }

            else -> {
                ToastUtils.showShort(getString(R.string.trash_tip))
                // The names array is indexed like the deleted list, so `which` in the click
                // handler picks the same moment.
                val names = arrayOfNulls<CharSequence>(deleted.size)
                deleted.forEachIndexed { index, it ->
                    names[index] = it.name
                }
                trashDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.trash)
                    .setItems(names) { _, which ->
                        operateDialog = AlertDialog.Builder(this)
                            .setMessage(R.string.operate)
                            .setPositiveButton(R.string.restore) { dialog, _ ->
                                if (UserInfoProvider.getInstance().isPremiumActive().not() && MomentRepository.countActive() >= 5) {
                                    PremiumHintDialog2(this).setParentDialog(operateDialog).showDialog()
                                    return@setPositiveButton
                                }
                                // 恢复一条数据
                                val moment = deleted[which]
                                // Clears the deletion time and expiry action and sets needUpdate
                                // before saving, which takes the moment out of findDeleted.
                                moment.deleteAt = null
                                moment.needUpdate = true
                                moment.expiryAction = 0
                                MomentRepository.saveMomentDefault(moment)
                                // Closes the stale list and reopens it, which shows the shorter
                                // list or the empty-trash toast.
                                trashDialog!!.dismiss()
                                showTrashDialog()
                                dialog.dismiss()
                            }.setNeutralButton(R.string.delete) { _, _ ->
                                // 彻底删除数据
                                val moment = deleted[which]
                                // Deletes on the server first; only on success is the moment
                                // removed locally, and the empty error callback leaves it in the
                                // trash.
                                deleteMoments(listOf(moment), {
                                    MomentService.removeInBackground(listOf(moment))
                                }, {
                                })
                            }.show()
                    }
                    .setOnDismissListener {
                        // Each time the trash list closes, the recycle-bin vector animation is
                        // restarted.
                        mBinding.imgRecycleBin.resumeAnimatedVector()
                    }
                    .setPositiveButton(android.R.string.cancel, null)
                    .setNegativeButton(activity.getString(R.string.clear)) { _, _ ->
                        AlertDialog.Builder(this)
                            .setMessage(activity.getString(R.string.clear_trash_confirm))
                            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                // 彻底删除数据
                                deleteMoments(deleted, {
                                    // Clear sends every deleted moment in one request and removes
                                    // them all locally only on success.
                                    MomentService.removeInBackground(deleted)
                                    dialog.dismiss()
                                }, {
                                })
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }
                    .show()
            }
        }
    }

    /**
     * The dialog is built on whatever activity ActivityUtils reports as the top one, cast to
     * AppCompatActivity.
     */
    private fun showUnbindWechatDialog() {
        AlertDialog.Builder(ActivityUtils.getTopActivity() as AppCompatActivity)
            .setMessage(R.string.confirm_unbundling_wechat)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                showLoading()
                lifecycleScope.launch {
                    networkRequest({
                        weChatApi.unbindWeChat()
                    }, {
                        // 修改缓存状态
                        mUserBindInfo = ""
                        ToastUtils.showShort(R.string.success)
                        dismissLoading()
                        loadUserInfo(false)
                    }, {
                        ToastUtils.showShort(it?.message)
                    })
                    // Runs after networkRequest returns, on both success and error.
                    dismissLoading()
                }
            }
            .create().show()
    }

    private fun showUnbindPhoneDialog() {
        AlertDialog.Builder(ActivityUtils.getTopActivity() as AppCompatActivity)
            .setTitle(R.string.confirm_unbundling_phone)
            .setMessage(R.string.confirm_unbundling_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                lifecycleScope.launch {
                    // Here loading is shown inside the coroutine, so it is dismissed after
                    // networkRequest returns on either outcome.
                    showLoading()
                    networkRequest({
                        smsApi.unbindPhone()
                    }, {
                        // 修改缓存状态
                        mUserBindInfo = ""
                        ToastUtils.showShort(R.string.success)
                        loadUserInfo(false)
                    }, {
                        ToastUtils.showShort(it?.message)
                    })
                    dismissLoading()
                }
            }.create().show()
    }

    /**
     * Delivered on the main thread; only phone or WeChat binding events reload the bind info, and
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserChangedEvent) {
        val type = event.type
        if (type == UserChangedEvent.bindPhoneType || type == UserChangedEvent.bindWechatType) {
            loadUserInfo(false)
        }
    }

    /**
     * Formats the stored sync time as hour and minute into the last_sync_at string.
     */
    private fun showLastSyncTime() {
        mBinding.tvLastSyncAt.text = String.format(
            getString(R.string.last_sync_at),
            DateTime(mLastSyncAt).formatHourMinute()
        )
    }

    /**
     * A null user, as after logout or account deletion, leaves the previous avatar and nick on
     * screen.
     */
    override fun onChanged(it: User?) {
        if (it != null) {
            // The same white avatar drawable serves as placeholder and error image, and the image
            // is cropped to a circle.
            GlideHelper
                .with(activity)
                .load(it.avatar)
                .error(R.drawable.avatar_white)
                .placeholder(R.drawable.avatar_white)
                .circleCrop()
                .into(mBinding.imgAvatar)
            mBinding.tvNick.text = it.nick
        }
    }

    /**
     * Dispatches clicks for the views registered with this in onCreate; other ids do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_avatar, R.id.img_camera -> {
                // When ShareUtils.isVivoPromptDue is true the picker is not opened; onStart hides
                // the camera icon under the same check.
                if (ShareUtils.isVivoPromptDue(this)) {
                    return
                }
                // The picker runs only once storage permission is granted; the denial callback is
                // empty.
                StoragePermissionHelper.requestStoragePermission({
                    val destFile = ImageFileUtil.getAvatarFile(this)
                    // Picks one image from the gallery, without a camera tile, crops it to 200 by
                    // 200 into the avatar file, and hands the result to AvatarPickCallback.
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .setImageEngine(ImageEngineFactory.create())
                        .setCropEngine(
                            UCropFileEngine(
                                destFile,
                                200,
                                200
                            )
                        )
                        .forResult(AvatarPickCallback(this))
                }, {
                })
            }

            R.id.img_edit_nick, R.id.tv_nick -> {
                nickDialog.show()
            }

            // Deleting needs two confirmations in a row before any request is sent.
            R.id.ll_delete_account -> {
                AlertDialog.Builder(this).setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.remove_account_warning_1))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        AlertDialog.Builder(this).setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.remove_account_warning_2))
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                showLoading()
                                // The delete event is tracked before the request, so it is
                                // recorded even if deletion fails.
                                currentUser?.let { UmengEventUtils.trackDeleteAccount(this, it) }
                                // The request and both callbacks run in a coroutine on the IO
                                // dispatcher.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    networkRequest({
                                        userApi.deleteAccount()
                                    }, {
                                        userModel.updateUser(null)
                                        dismissLoading()
                                        finish()
                                    }, {
                                        ToastUtils.showShort(it?.message)
                                        dismissLoading()
                                    })
                                }

                            }
                            .show()
                    }
                    .show()
            }
        }
    }

    private fun deleteMoments(list: List<Moment>, success: () -> Unit, error: () -> Unit) {
        // Each moment is converted with toWebMoment and sent to the delete endpoint. The loading dialog and
        // the trash dialog are closed on both success and error.
        val uuids = list.map { it.toWebMoment() }
        // The success and error callbacks run inside networkRequest, before loading is dismissed.
        lifecycleScope.launch {
            LoadingDialogHelper.showLoading()
            networkRequest({
                momentApi.delete(uuids)
            }, onSuccess = {
                success()
            }, onError = {
                error()
            })
            LoadingDialogHelper.dismissLoading()
            trashDialog?.dismiss()
        }
    }

    /**
     * The binding must be set before anything below touches mBinding, and the listener is
     * registered before the first sync-time display.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        preferences.registerOnSharedPreferenceChangeListener(this)
        showLastSyncTime()
        mBinding.llSync.setOnClickListener {
            // Only enqueues SyncWorker; the label updates later through onSharedPreferenceChanged
            // when the stored sync time changes.
            WorkUtils.enqueueWork(this, SyncWorker::class.java)
            Toast.makeText(this, getString(R.string.syncing), Toast.LENGTH_SHORT).show()
        }
        mBinding.llTrash.setOnClickListener {
            showTrashDialog()
        }
        mBinding.llLogout.setOnClickListener {
            saveDataDialog.show()
        }
        mBinding.imgBack.setOnClickListener {
            finish()
        }
        // The spinner is cleared at once, not when the bind info or premium query completes; the
        // premium callbacks are empty.
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            loadUserInfo(false)

            lifecycleScope.launch {
                premiumModel.queryPremiumInfo(success = {

                }, failure = {

                })
            }
            mBinding.swipeRefreshLayout.isRefreshing = false
        }
        mBinding.imgAvatar.setOnClickListener(this)
        mBinding.imgCamera.setOnClickListener(this)
        mBinding.llDeleteAccount.setOnClickListener(this)
        mBinding.imgEditNick.setOnClickListener(this)
        // Observing with this activity as owner calls onChanged with the current user.
        userModel.user.observe(this, this)
        mBinding.tvNick.setOnClickListener(this)
        mBinding.imgRecycleBin.resumeAnimatedVector()

        // The first bind-info fetch waits 500 ms on the IO dispatcher.
        loadUserInfo(false, 500)
        mBinding.llBindWechat.setOnClickListener {
            // The row starts WeChat auth only when not bound; when bound, unbinding goes through
            // tvUnbindWechat.
            if (mBinding.tvUnbindWechat.visibility == View.GONE) {
                bindWechat()
            }
        }
        mBinding.tvUnbindWechat.setOnClickListener {
            showUnbindWechatDialog()
        }
        mBinding.llBindPhone.setOnClickListener {
            // The same row binds a phone when none is shown and asks to unbind when one is.
            if (mBinding.tvUnbindPhone.visibility == View.GONE) {
                ActivityUtils.startActivity(BindPhoneActivity::class.java)
            } else {
                showUnbindPhoneDialog()
            }
        }
        mBinding.llUpdatePassword.setOnClickListener {
            // Changing the password needs a bound phone; after starting that screen the profile
            // closes.
            if (mBinding.tvUnbindPhone.visibility == View.GONE) {
                ToastUtils.showShort(getString(R.string.bind_phone_first))
            } else {
                ActivityUtils.startActivity(UpdatePasswordActivity::class.java)
                finish()
            }
        }
    }

    /**
     * Unregisters the observer and the preference listener added in onCreate before the base class
     * is destroyed.
     */
    override fun onDestroy() {
        userModel.user.removeObserver(this)
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    /**
     * Only the sync timestamp key is handled; other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "Wangie0g" -> {
                showLastSyncTime()
            }
        }
    }

    /**
     * 绑定微信，跳转微信
     */
    private fun bindWechat() {
        // Falls back to a long toast when WeChat is not installed.
        if (isWXAppInstalled(this)) {
            requestWechatAuth(this)
        } else {
            ToastUtils.showLong(R.string.wechat_doesnt_installed)
        }
    }

    /**
     * Rechecked each time the screen becomes visible, so the camera icon follows the current
     * ShareUtils result.
     */
    override fun onStart() {
        super.onStart()
        if (ShareUtils.isVivoPromptDue(this)) {
            mBinding.imgCamera.setGone()
        } else {
            mBinding.imgCamera.show()
        }
    }
}


/**
 * Wraps weChatApi.unbindWeChat as a suspend function object for networkRequest; the scope argument
 * is not used.
 */
private class UnbindWechatRequest(val activity: ProfileActivity) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        return activity.weChatApi
            .unbindWeChat()
    }

}

/**
 * The result value is never read; whenever this runs it reloads the bind info (loadUserInfo(false)).
 */
private class UnbindWechatCallback(val activity: ProfileActivity) : (Result<Any>) -> Unit {
    override fun invoke(it: Result<Any>) {
        activity.loadUserInfo(false)
    }

}

/**
 * Wraps smsApi.unbindPhone the same way; the scope argument is not used.
 */
private class UnbindPhoneRequest(val activity: ProfileActivity) : suspend (CoroutineScope) -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        return activity.smsApi
            .unbindPhone()

    }

}

/**
 * Ignores the result and reloads the bind info with hasWechat false, which always fetches.
 */
private class UnbindPhoneCallback(val activity: ProfileActivity) : (Result<Any>) -> Unit {
    override fun invoke(it: Result<Any>) {
        activity.loadUserInfo(false)
    }

}

/**
 * Each invoke asks Koin again through the ComponentCallbacks for a PremiumModel, with the given
 * qualifier and parameters.
 */
private class PremiumModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PremiumModel> {
    override fun invoke(): PremiumModel {
        return callbacks.get<PremiumModel>(qualifier, parameters)
    }
}

/**
 * Passes only onSuccess, so this path shows no toast and leaves mUserBindInfo unchanged, unlike
 * showUnbindWechatDialog.
 */
private class UnbindWechatTask(val activity: ProfileActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        networkRequest(
            block = UnbindWechatRequest(activity),
            onSuccess = UnbindWechatCallback(activity)
        )

        // Dismissed after networkRequest returns, whatever the outcome.
        activity.dismissLoading()
    }

}

/**
 * Like UnbindPhoneCallback, success only reloads the bind info; no toast is shown and
 * mUserBindInfo is left as it is.
 */
private class UnbindPhoneTask(val activity: ProfileActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is shown before the request and cleared only after networkRequest returns.
        activity.showLoading()

        networkRequest(
            block = UnbindPhoneRequest(activity),
            onSuccess = UnbindPhoneCallback(activity)
        )

        activity.dismissLoading()
    }

}
