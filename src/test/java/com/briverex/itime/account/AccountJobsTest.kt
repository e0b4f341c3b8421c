/*
 * Runs account flows end to end on Robolectric against ApiTestSupport's server. Each test drives
 * view models, activities or a worker. until polls a condition while idling the main looper,
 * because results arrive asynchronously. Before each test the app is initialised and signed out.
 * After it, WorkManager and Koin are reset so the next test's application starts clean.
 */
package com.briverex.itime.account

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.briverex.itime.forgetWorkManager
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.briverex.itime.R
import com.briverex.itime.Screen
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.service.worker.sync.DownloadMomentWorker
import com.briverex.itime.ui.account.ProfileActivity
import com.briverex.itime.ui.account.login.LoginActivity
import com.briverex.itime.ui.account.login.LoginViewModel
import com.briverex.itime.ui.account.register.RegisterViewModel
import com.briverex.itime.util.AppInitializer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.cancel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A new user registers, logs in, edits the nick, syncs moments up and down, and logs out, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            ObjectBoxTestStore.assumeStore()
            // Only reads the property, so whatever setup its getter does runs before the first
            // test.
            ApiTestSupport.server
        }
    }

    /**
     * A getter, not a stored value, because Robolectric gives every test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = ApiTestSupport.server

    /** The user has agreed to the privacy terms: the app initialises as after consent. */
    @Before
    fun initialise() {
        AppInitializer.initialize(app)
        // Clears any user a previous test left, so each test starts signed out.
        UserInfoProvider.setUser(null)
    }

    /** WorkManager and Koin outlive Robolectric's per-test applications. */
    @After
    fun forgetInitialisation() {
        forgetWorkManager()
        stopKoin()
    }

    /**
     * Polls done every 10 ms for up to 10 s, idling the main looper each time so posted callbacks
     * and toasts get to run. On timeout, check throws IllegalStateException naming what.
     */
    private fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Enqueues the worker once and waits for any finished state: succeeded, failed or cancelled.
     * Callers check the worker's effect themselves.
     */
    private fun run(worker: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.Builder(worker).build()
        WorkManager.getInstance(app).enqueue(request)
        // get() blocks on WorkManager's future for the current work info.
        until("${worker.simpleName}") { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true }
    }

    @Test
    fun registerWithTheSmsCodeAndAWrongCodeIsRefused() {
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val phone = "13900000001"
        val model = RegisterViewModel(app)
        model.phone.value = phone
        model.password.value = "secret1"
        model.confirmPassword.value = "secret1"
        model.sendVerifyCode()
        // The test reads the code from the server, much as a user reads the SMS.
        until("the SMS code") { server.smsCode(phone) != null }

        // Picks a code that is always different from the real one.
        model.code.value = if (server.smsCode(phone) == "111111") "222222" else "111111"
        model.register()
        until("the refusal") { ShadowToast.getTextOfLatestToast() == "wrong code" }
        // A refused registration must leave nobody signed in.
        assertNull(UserInfoProvider.getUser())

        model.code.value = server.smsCode(phone)
        model.register()
        until("the sign-in") { UserInfoProvider.getUser() != null }
        // Checks that the signed-in user is the account the server created for this phone.
        assertEquals(server.account(phone)!!.id, UserInfoProvider.getUser()!!.id)
        model.viewModelScope.cancel() // the resend countdown
    }

    @Test
    fun logInByPasswordAndAWrongPasswordIsRefused() {
        val phone = "13900000002"
        // signIn creates the account on the server; the later success with secret1 relies on that
        // account's password.
        val registered = ApiTestSupport.signIn(phone)
        val model = LoginViewModel(app)
        model.phone.value = phone
        model.password.value = "wrong"
        model.login2()
        until("the refusal") { ShadowToast.getTextOfLatestToast() == "wrong phone or password" }
        assertNull(UserInfoProvider.getUser())

        model.password.value = "secret1"
        model.login2()
        until("the sign-in") { UserInfoProvider.getUser() != null }
        assertEquals(registered.id, UserInfoProvider.getUser()!!.id)
    }

    @Test
    fun editTheNickOnTheProfile() {
        val phone = "13900000003"
        // The user is saved locally as if already signed in, which skips the login screens.
        UserInfoProvider.getInstance().saveUser(ApiTestSupport.signIn(phone))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        Screen.tap(profile.mBinding.imgEditNick)
        // The tap opens an AppCompat AlertDialog; the cast fails the test if a different kind of
        // dialog is the latest one.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.edit_nick)!!.setText("Neo")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the server first, then for the profile to show the new nick.
        until("the new nick") { server.account(phone)!!.nick == "Neo" }
        until("the shown nick") { profile.mBinding.tvNick.text.toString() == "Neo" }
    }

    @Test
    fun momentsSyncUpAndBackDownOntoAFreshInstall() {
        UserInfoProvider.getInstance().saveUser(ApiTestSupport.signIn("13900000004"))
        MomentRepository.save(Moment().apply {
            name = "trip"
            uuid = "uuid-trip"
            type = MomentType.BIRTHDAY
            solarDate = LocalDate(2030, 5, 17)
            countdownFormat = CountdownFormat.fromString("dHm")
            // needUpdate marks the moment as one the sync is to send.
            needUpdate = true
        })
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        Screen.tap(profile.mBinding.llSync)
        // The server keys uploaded moments by uuid.
        until("the upload") { server.account("13900000004")!!.moments.containsKey("uuid-trip") }

        // Emptying the local store leaves the server as the only copy, as on a fresh install.
        MomentRepository.clearAll()
        run(DownloadMomentWorker::class.java)
        // The !! fails the test if the download did not bring the moment back; its name and date
        // must survive the round trip.
        val back = MomentRepository.findByUuid("uuid-trip")!!
        assertEquals("trip", back.name)
        assertEquals(LocalDate(2030, 5, 17), back.solarDate)
    }

    @Test
    fun logOut() {
        UserInfoProvider.getInstance().saveUser(ApiTestSupport.signIn("13900000005"))
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val profile = screen.get()
        Screen.tap(profile.mBinding.llLogout)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logging out finishes the profile activity; waiting for that shows the dialog's action
        // has run.
        until("the sign-out") { profile.isFinishing }
        screen.pause().stop().destroy() // as the system does after finish: the profile's delayed bind-info request ends with it, not in the next test
        // The stored user is gone after logging out.
        assertNull(UserInfoProvider.getUser())
    }
}
