package com.briverex.itime.premium

import android.content.Intent
import android.os.Looper
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.CommonFragmentActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import org.joda.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import com.briverex.itime.forgetWorkManager
import app.user.UserInfoProvider
import com.blankj.utilcode.util.Utils
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.util.AppInitializer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The real MyApplication after consent (AppInitializer, as SplashActivity runs it), a user signed in
 * on the server replacement, and the premium status fetched as the app fetches it (PremiumModel).
 */
object PremiumTestSupport {
    private var phones = 13900000100L

    /** The main screen's host activity with [fragment] added, as the tabs add theirs. */
    fun host(fragment: androidx.fragment.app.Fragment): CommonFragmentActivity {
        val activity = Robolectric.buildActivity(CommonFragmentActivity::class.java,
            Intent().putExtra(CommonFragmentActivity.EXTRA_TYPE_KEY, 0)).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return activity
    }

    fun moments(n: Int) = repeat(n) {
        MomentRepository.save(Moment().apply {
            name = "m$it"; uuid = "u$it"; type = MomentType.BIRTHDAY; solarDate = LocalDate(2030, 1, 1 + it)
        })
    }

    fun boot() {
        // blankj's Utils would keep the first test's application (preferences, top activity)
        Utils.init(RuntimeEnvironment.getApplication())
        var agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        agreed = false
        AppInitializer.initialize(RuntimeEnvironment.getApplication())
    }

    /** Registers a fresh account and signs in as BaseAccountViewModel.handleSignIn does; returns the phone. */
    fun signIn(): String {
        val phone = (phones++).toString()
        val user = ApiTestSupport.signIn(phone)
        UserInfoProvider.getInstance().saveUser(user)
        return phone
    }

    /** Runs PremiumModel.queryPremiumInfo() on the main thread, as PremiumActivity does. */
    fun fetchPremium() {
        val model = GlobalContext.get().get<PremiumModel>()
        val job = MainScope().launch { model.queryPremiumInfo() }
        idleUntil { job.isCompleted }
    }

    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(done()) { "timed out" }
    }

    /** WorkManager, Koin, the signed-in user and the store outlive Robolectric's per-test applications. */
    fun reset() {
        var agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        agreed = true
        forgetWorkManager()
        stopKoin()
        UserInfoProvider.clearUser()
        UserInfoProvider.initialized = false
        ObjectBoxTestStore.close()
    }
}

/** The first view of type T in the tree (views bound by tag have no id to look up). */
inline fun <reified T : android.view.View> android.view.View.first(): T? = firstOf(this, T::class.java)

/** The view and every view within it. */
fun android.view.View.all(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

fun <T : android.view.View> firstOf(view: android.view.View, type: Class<T>): T? {
    if (type.isInstance(view)) return type.cast(view)
    if (view is android.view.ViewGroup) for (i in 0 until view.childCount) firstOf(view.getChildAt(i), type)?.let { return it }
    return null
}
