/*
 * Robolectric tests that drive the account screens and the profile against the one StubServer that
 * ApiTestSupport starts. Each test checks both sides: the user that UserInfoProvider holds locally
 * and the account the server keeps. The helpers chain together: type fills a screen's fields in
 * layout order, next follows the intent a tap started into a live activity, smsCode asks the
 * server for a code and reads it back, and profile waits until the server's bindings are shown.
 * Boot and reset run around every test. Tests that leave a screen with a resend countdown cancel
 * that screen's viewModelScope before they end.
 */
package com.briverex.itime.account

import android.Manifest
import android.app.Activity
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.moment.*
import app.user.UserInfoProvider
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.*
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.premium.PremiumTestSupport
import com.briverex.itime.premium.PremiumTestSupport.idleUntil
import com.briverex.itime.service.worker.sync.*
import com.briverex.itime.ui.account.ProfileActivity
import com.briverex.itime.ui.account.bind.BindPhoneActivity
import com.briverex.itime.ui.account.forgot.ForgotActivity
import com.briverex.itime.ui.account.login.*
import com.briverex.itime.ui.account.register.RegisterActivity
import com.briverex.itime.ui.account.update.UpdatePasswordActivity
import com.briverex.itime.ui.dialog.*
import com.briverex.itime.util.ImageFileUtil
import com.briverex.itime.util.StoragePermissionHelper
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.cancel
import org.joda.time.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/** The account screens past register and password login, and the rest of sync, on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    companion object {
        /**
         * Runs once per class. The store check comes first; then reading ApiTestSupport.server
         * starts its lazy StubServer, so every test here talks to the same server instance.
         */
        @JvmStatic @BeforeClass fun server() { ObjectBoxTestStore.assumeStore(); ApiTestSupport.server }
    }

    // These are getters rather than stored values, so each read fetches the application and server
    // current at that moment, and Robolectric makes a new application for each test.
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = ApiTestSupport.server

    @Before
    fun boot() {
        PremiumTestSupport.boot()
        // the screen beneath the account screens, as the main screen is in the app: the resend countdown's end
        // reads blankj's top activity, which is null once every account screen has finished
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun reset() {
        LoadingDialogHelper.dialog = null // a static dialog of this test's activity
        PremiumTestSupport.reset()
    }

    // Collects the EditTexts depth first from the decor view and pairs them with texts by
    // position; zip stops at the shorter list. With three fields and one text, only the first
    // field is filled.
    private fun type(screen: Activity, vararg texts: String) {
        fun edits(v: View): List<EditText> = if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else listOf()
        edits(screen.window.decorView).zip(texts).forEach { (edit, text) -> edit.setText(text) }
    }

    /** Presses the button and opens the screen it started. */
    private inline fun <reified T : Activity> next(button: View): T {
        // Reading nextStartedActivity takes the intent off Robolectric's queue, and the assertion
        // fails if the tap started a different screen. The activity is built from that same
        // intent, so its extras arrive.
        Screen.tap(button)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** Types the phone, presses "send code" and types the code the server sent; the other texts follow. */
    private fun smsCode(screen: Activity, phone: String, vararg more: String) {
        // The phone is typed alone first so "send code" has a number to read. type always starts
        // again at the first field, so the phone is typed again ahead of the code and the other
        // texts.
        type(screen, phone)
        Screen.tap(screen.findViewById<View>(R.id.btn_code))
        idleUntil { server.smsCode(phone) != null }
        type(screen, phone, server.smsCode(phone)!!, *more)
    }

    // Looks for the message text in a toast that has its own view and falls back to a plain text
    // toast; returns null when no toast was shown.
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    // The cast throws if the latest dialog is not an AlertDialog, which fails the calling test at
    // that point.
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Presses a button of the dialog; its listener runs from the main looper. */
    private fun AlertDialog.press(which: Int) {
        // Without the idle, an assertion straight after the press would still see the state from
        // before the listener ran.
        getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The profile once it shows the bindings it read from the server. */
    private fun profile() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also {
        // Waits until the phone line matches the signed-in user's phone; getUser()!! means a user
        // must already be signed in.
        idleUntil { it.mBinding.tvPhone.text.toString() == UserInfoProvider.getUser()!!.phone }
    }

    // The uuid comes from the name, so "party" becomes "uuid-party", which the tests pass to
    // findByUuid. The date lies a year ahead, and deleted = true stamps deleteAt so the moment
    // lands in the trash. Each moment is saved before it is returned.
    private fun moment(name: String, deleted: Boolean = false) = Moment().apply {
        this.name = name
        uuid = "uuid-$name"
        type = MomentType.BIRTHDAY
        solarDate = LocalDate.now().plusYears(1)
        countdownFormat = CountdownFormat.fromString("dHm")
        if (deleted) deleteAt = DateTime.now()
        MomentRepository.save(this)
    }

    @Test
    fun logInByPasswordBySmsCodeAndWeChatIsNotInstalled() {
        // "secret1" is the password that ApiTestSupport.signIn registers, so the second submit
        // succeeds. A failed first submit must leave no local user behind.
        val phone = "13900000201"
        val id = ApiTestSupport.signIn(phone).id
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Screen.tap(login.findViewById<View>(R.id.iv_wechat))
        assertEquals(app.getString(R.string.wechat_doesnt_installed), toast())
        type(login, phone, "wrong")
        Screen.tap(login.findViewById<View>(R.id.btn_submit))
        idleUntil { toast() == "wrong phone or password" }
        assertNull(UserInfoProvider.getUser())
        type(login, phone, "secret1")
        Screen.tap(login.findViewById<View>(R.id.btn_submit))
        idleUntil { login.isFinishing }
        assertEquals(id, UserInfoProvider.getUser()!!.id)

        // Signing out first makes the later id check prove that the code login itself set the
        // user.
        UserInfoProvider.clearUser()
        val byCode = next<CodeLoginActivity>(login.findViewById(R.id.iv_sms))
        smsCode(byCode, phone)
        Screen.tap(byCode.mBinding.submitButton)
        idleUntil { byCode.isFinishing }
        assertEquals(id, UserInfoProvider.getUser()!!.id)
        byCode.viewModel.viewModelScope.cancel() // the resend countdown
    }

    @Test
    fun theLoginScreenLeadsToRegisterAndToForgotPasswordWhichResetsIt() {
        // Registers a second phone, 13900000205, from the login screen, typing phone, code,
        // password and confirmation in field order. The forgot flow then resets the password of
        // the first phone.
        val phone = "13900000202"
        ApiTestSupport.signIn(phone)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val register = next<RegisterActivity>(login.findViewById(R.id.btn_register))
        smsCode(register, "13900000205", "secret5", "secret5")
        Screen.tap(register.mBinding.registerButton)
        idleUntil { register.isFinishing }
        assertEquals("secret5", server.account("13900000205")!!.password)
        register.viewModel.viewModelScope.cancel() // the resend countdown
        UserInfoProvider.clearUser()
        val forgot = next<ForgotActivity>(login.findViewById(R.id.btn_forgot))
        smsCode(forgot, phone, "secret2", "secret2")
        // On this screen, tapping tvSubtitle is what submits the reset.
        Screen.tap(forgot.mBinding.tvSubtitle)
        idleUntil { forgot.isFinishing }
        assertEquals("secret2", server.account(phone)!!.password)
        forgot.viewModel.viewModelScope.cancel() // the resend countdown
    }

    @Test
    fun changeThePasswordFromTheProfile() {
        val phone = PremiumTestSupport.signIn()
        val update = next<UpdatePasswordActivity>(profile().mBinding.llUpdatePassword)
        // The fields take the old password, the new one and its confirmation, in that order.
        type(update, "secret1", "secret3", "secret3")
        Screen.tap(update.findViewById<View>(R.id.btn_submit))
        idleUntil { update.isFinishing }
        assertEquals("secret3", server.account(phone)!!.password)
    }

    @Test
    fun bindAnotherPhoneAndWeChatBindEndsNotInstalled() {
        // WeChat is not installed under Robolectric, so its bind stops at a toast. Binding another
        // phone moves the account: afterwards the server finds nothing under the old phone and
        // finds the account under the new one.
        val phone = PremiumTestSupport.signIn()
        Screen.tap(profile().mBinding.llBindWechat)
        assertEquals(app.getString(R.string.wechat_doesnt_installed), toast())
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        smsCode(bind, "13900000203")
        Screen.tap(bind.mBinding.submitButton)
        idleUntil { bind.isFinishing }
        assertNull(server.account(phone))
        assertNotNull(server.account("13900000203"))
        bind.viewModel.viewModelScope.cancel() // the resend countdown
    }

    /** The bind phone screen, at a phone's size, leaves by its back control. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun bindPhoneGoesBack() {
        // The qualifiers give the screen a phone-sized configuration, in which iv_close is the
        // control that finishes it.
        PremiumTestSupport.signIn()
        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        Screen.tap(bind.findViewById(R.id.iv_close))
        assertTrue(bind.isFinishing)
    }

    @Test
    fun aUserWithoutAPasswordBindsAPhoneAndSetsOne() {
        val phone = PremiumTestSupport.signIn()
        server.account(phone)!!.apply { this.phone = null; password = null; wechat = "wx" } // signed up with WeChat
        // With needSetPassword set on the local user, the bind screen also shows a
        // confirm-password field, checked on the assertSeen line, and the typed password reaches
        // the server.
        UserInfoProvider.getUser()!!.needSetPassword = true
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // With no phone on the server, the profile shows the bind_phone text in place of a number.
        idleUntil { profile.mBinding.tvPhone.text.toString() == app.getString(R.string.bind_phone) }
        val bind = next<BindPhoneActivity>(profile.mBinding.llBindPhone)
        smsCode(bind, "13900000204", "secret4", "secret4")
        Screen.assertSeen(bind.mBinding.includeConfirmPasswordInput.root)
        Screen.tap(bind.mBinding.submitButton)
        idleUntil { bind.isFinishing }
        assertEquals("secret4", server.account("13900000204")!!.password)
        bind.viewModel.viewModelScope.cancel() // the resend countdown
    }

    @Test
    fun unbindThePhoneAndTheProfileShowsItUnbound() {
        val phone = PremiumTestSupport.signIn()
        server.account(phone)!!.wechat = "wx" // WeChat is bound too, so the phone may go
        val profile = profile()
        Screen.tap(profile.mBinding.llBindPhone)
        // The positive button confirms the unbind. The test waits first for the server to drop the
        // phone and then for the profile to show it unbound.
        dialog().press(BUTTON_POSITIVE)
        idleUntil { server.account(phone) == null }
        idleUntil { profile.mBinding.tvPhone.text.toString() == app.getString(R.string.bind_phone) }
        assertEquals(View.GONE, profile.mBinding.tvUnbindPhone.visibility)
    }

    @Test
    fun avatarUploadsThroughOss() {
        val phone = PremiumTestSupport.signIn()
        // The media-read permission is granted before the profile opens the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val profile = profile()
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1)) // the picker ignores taps in its first 600 ms
        Screen.tap(profile.mBinding.imgAvatar)
        // the picker returns once its cropper has written the avatar file
        ImageFileUtil.getAvatarFile(profile).writeBytes(byteArrayOf(1, 2, 3))
        // Calls the picker's registered result listener as a finished pick does; the upload then
        // reads the avatar file written just above.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia()))
        idleUntil { UserInfoProvider.getUser()?.avatar != null }
        // The avatar the app stores locally must be the same value the server recorded for the
        // account.
        assertEquals(server.account(phone)!!.avatar, UserInfoProvider.getUser()!!.avatar)
    }

    /** The storage rationale before the avatar picker: backing out of it declines, so the request still ends. */
    @Test
    fun backingOutOfTheStorageRationaleDeclines() {
        PremiumTestSupport.signIn()
        // Collects every answer of the rationale callback; backing out must produce exactly one,
        // false.
        val answers = mutableListOf<Boolean>()
        val profile = profile()
        StoragePermissionHelper.showPermissionRationale("title", "message", profile, listOf()) { answers += it }
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)
    }

    @Test
    fun trashRestoreIsLimitedWithoutPremiumAndPurgeDeletesEverywhere() {
        // Premium state is read from the server before and after setPremium, so the second fetch
        // makes the same restore succeed.
        val phone = PremiumTestSupport.signIn()
        PremiumTestSupport.fetchPremium()
        repeat(5) { moment("active$it") }
        moment("restored", deleted = true)
        moment("purged", deleted = true)
        // An entry for the purged moment sits on the server, so the purge must remove it there as
        // well as locally.
        server.account(phone)!!.moments["uuid-purged"] = JsonObject()
        val profile = profile()
        // Opens the trash list and picks its first item. The first two picks reach "restored",
        // because the refused restore leaves it in the trash; the third reaches "purged", because
        // "restored" has left the trash by then.
        fun pickFromTrash(): AlertDialog {
            Screen.tap(profile.mBinding.llTrash)
            dialog().listView.performItemClick(null, 0, 0)
            return dialog()
        }

        pickFromTrash().press(BUTTON_POSITIVE)
        assertTrue(ShadowDialog.getLatestDialog() is PremiumHintDialog2)
        assertNotNull(MomentRepository.findByUuid("uuid-restored")!!.deleteAt)

        // Premium runs until a day from now: 86_400_000 ms is 24 hours.
        server.setPremium(phone, System.currentTimeMillis() + 86_400_000L)
        PremiumTestSupport.fetchPremium()
        pickFromTrash().press(BUTTON_POSITIVE)
        assertNull(MomentRepository.findByUuid("uuid-restored")!!.deleteAt)

        // The neutral button purges, deleting the moment locally and on the server.
        pickFromTrash().press(BUTTON_NEUTRAL)
        idleUntil { MomentRepository.findByUuid("uuid-purged") == null }
        assertFalse(server.account(phone)!!.moments.containsKey("uuid-purged"))
    }

    @Test
    fun deleteTheAccount() {
        val phone = PremiumTestSupport.signIn()
        val profile = profile()
        Screen.tap(profile.mBinding.llDeleteAccount)
        // Deleting the account takes two confirmations, pressed one after the other on the latest
        // dialog.
        repeat(2) { dialog().press(BUTTON_POSITIVE) }
        idleUntil { profile.isFinishing }
        assertNull(server.account(phone))
        assertNull(UserInfoProvider.getUser())
    }

    @Test
    fun labelsAlertsAndImagesUploadAndLabelsAndAlertsComeBackDown() {
        val phone = PremiumTestSupport.signIn()
        val party = moment("party")
        // The image starts as a local file path; after the upload it is replaced by a URL under
        // the server's baseUrl.
        party.image = java.io.File(app.filesDir, "party.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        MomentRepository.save(party)
        LabelRepository.saveLabel(Label().apply { name = "friends"; moments.add(party) })
        AlarmService.scheduleAlarm(Alarm().apply { moment.target = party; duration = Duration.standardHours(1); content = "soon" })
        // A single call queues the whole upload chain. Waiting on the labels, the last link, means
        // the alerts and the image are done too.
        UploadScheduler(app).enqueueUploads()
        val account = server.account(phone)!!
        idleUntil { account.labels.containsKey("friends") } // the last of the chain
        assertEquals(party.uuid, account.alerts.single().get("momentUuid").asString)
        assertTrue(MomentRepository.findByUuid(party.uuid)!!.image.startsWith(server.baseUrl))

        // Local labels and alarms are cleared, so anything found afterwards must have come back
        // from the server.
        LabelRepository.removeAllLabels()
        AlarmService.deleteAllAlarms()
        for (worker in listOf(DownloadLabelWorker::class.java, DownloadAlertWorker::class.java)) {
            val request = OneTimeWorkRequest.Builder(worker).build()
            WorkManager.getInstance(app).enqueue(request)
            // The workers run one at a time, each awaited until a finished state. isFinished is
            // true for success, failure and cancellation alike, so it is the assertions below that
            // prove the data came back.
            idleUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true }
        }
        assertEquals(listOf(party.uuid), LabelRepository.getLabelByName("friends")!!.moments.map { it.uuid })
        assertEquals(Duration.standardHours(1), AlarmRepository.findAlarmByMomentUuid(party.uuid)!!.duration)
    }
}
