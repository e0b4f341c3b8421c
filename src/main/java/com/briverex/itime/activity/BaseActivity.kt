/*
 * Base activity that the app's screens extend. It wraps the context with LanguageUtil before
 * attaching, registers with EventBus in onCreate and unregisters in onDestroy, and keeps the night
 * mode in step with a stored preference and the system setting on every resume and configuration
 * change. It also offers helpers for fragment transactions, toasts, toolbars, a tinted status bar
 * and a shared loading dialog. `showing` is true only between onResume and onPause.
 */
package com.briverex.itime.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.preference.PreferenceManager
import event.UserChangedEvent
import app.user.UserInfoProvider
import com.blankj.utilcode.util.BarUtils
import com.readystatesoftware.systembartint.SystemBarTintManager
import com.briverex.itime.R
import com.briverex.itime.api.result.User
import com.briverex.itime.ui.dialog.LoadingDialogFragment
import com.briverex.itime.util.DisplayUtil
import com.briverex.itime.util.LanguageUtil
import com.briverex.itime.util.ext.applyNightMode
import com.briverex.itime.util.ext.isDarkMode
import com.briverex.itime.util.ext.isFollowingSystemUiMode
import com.briverex.itime.util.ext.isSystemNightMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Activity基类
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * A single dialog instance, created on first use and reused by both showLoading and
     * dismissLoading.
     */
    private val loadingFragment by lazy {
        LoadingDialogFragment()
    }
    /**
     * Set true in onResume and false in onPause, so it reflects whether the activity is in the
     * foreground.
     */
    protected var showing: Boolean = false
    protected lateinit var mFragmentManager: FragmentManager

    val activity: Activity
        get() = this

    /**
     * The fragment is added to R.id.fragment_container only the first time, then shown. Other
     * fragments are not hidden, so the layout must contain that container id.
     */
    protected open fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction = getFragmentTransaction()
        if (!fragment.isAdded) {
            fragmentTransaction.add(R.id.fragment_container, fragment)
        }
        fragmentTransaction.show(fragment)
        fragmentTransaction.commit()
    }

    /**
     * Every toolbar set through this activity gets the up arrow enabled, which
     * onOptionsItemSelected handles as android.R.id.home.
     */
    override fun setSupportActionBar(toolbar: androidx.appcompat.widget.Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    fun showToast(@StringRes id: Int) {
        val string = getString(id)
        showToast(string)
    }

    fun showToast(content: String) {
        Toast.makeText(this@BaseActivity, content, Toast.LENGTH_SHORT).show()
    }

    /**
     * After setting the toolbar, this restyles its first child when that child is an
     * AppCompatImageButton. It gives the button the menu-item background and a 48dp square size,
     * converted to pixels.
     */
    fun setSupportActionBar(toolbar: androidx.appcompat.widget.Toolbar, showBackButton: Boolean) {
        setSupportActionBar(toolbar)
        if (showBackButton) {
            val firstChild = toolbar.getChildAt(0)
            if (firstChild is AppCompatImageButton) {
                firstChild.background = getDrawable(R.drawable.bg_menu_item)
                val wh = DisplayUtil.dpToPx(48f)
                firstChild.layoutParams.width = wh
                firstChild.layoutParams.height = wh
            }
        }
    }

    /**
     * Same add-once-then-show logic as the single-argument overload, but into the given container.
     */
    protected open fun replaceFragment(fragment: Fragment, containerId: Int) {
        val fragmentTransaction = getFragmentTransaction()
        if (!fragment.isAdded) {
            fragmentTransaction.add(containerId, fragment)
        }
        fragmentTransaction.show(fragment)
        fragmentTransaction.commit()
    }

    /**
     * Each call starts a new transaction, and the caller must commit it.
     */
    @SuppressLint("CommitTransaction")
    fun getFragmentTransaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    protected open fun updateThemeColor() {

    }

    protected open fun init() {

    }

    protected open fun initUI() {

    }

    protected val preferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * First makes the status bar translucent, then lets SystemBarTintManager draw a coloured view
     * behind it in `color`.
     */
    protected fun initSystemBar(activity: Activity, color: Int) {
        setTranslucentStatus(activity, true)
        val tintManager = SystemBarTintManager(activity)
        tintManager.setStatusBarTintEnabled(true)
        tintManager.setStatusBarTintColor(color)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun setTranslucentStatus(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        // Turning the flag on ORs it into the window flags; turning it off ANDs with its inverse.
        // The attributes are assigned back so the window applies the change.
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * The context is wrapped before super, so the resources this activity loads use the language
     * chosen by LanguageUtil.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageUtil.wrapContext(base))
    }

    private fun onCloseClick(
            activity: BaseActivity,
            v: View
    ) {
        activity.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only screens set to follow the system react; a fixed light or dark choice ignores system
        // changes.
        if (!isFollowingSystemUiMode()) {
            return
        }
        // When the night bits change to YES or NO, the local night mode is set to match and the
        // activity is recreated to reload themed resources. UNDEFINED leaves things unchanged.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                delegate.localNightMode = MODE_NIGHT_YES
                recreate()
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                delegate.localNightMode = MODE_NIGHT_NO
                recreate()
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFragmentManager = supportFragmentManager
        // Pass whether the light (non-dark) theme is in use.
        BarUtils.setStatusBarLightMode(this, !isDarkMode())
        // Registration is paired with the unregister in onDestroy. The @Subscribe onEvent below
        // gives EventBus a subscriber method even when a subclass adds none.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    open fun onEvent(event: UserChangedEvent) {
        // Subclasses override this to react to account changes; the base ignores them.
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Home finishes with the exit transition, but the call still falls through to super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        showing = false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Any layout with an R.id.iv_close view gets a close listener. It is wired in
        // onPostCreate, after a subclass's setContentView in onCreate has run.
        findViewById<View?>(R.id.iv_close)?.let {
            it.setOnClickListener { v -> onCloseClick(this@BaseActivity, v) }
        }
    }

    override fun onResume() {
        super.onResume()
        showing = true
        // The mode is stored as a string. With no saved value it defaults to "-1", which is
        // MODE_NIGHT_FOLLOW_SYSTEM, and parses to -1.
        val uiModePreference = preferences.getString(getString(R.string.key_pref_ui_mode), "${MODE_NIGHT_FOLLOW_SYSTEM}")
        val uiMode = uiModePreference!!.toInt()
        applyNightMode(uiMode)
        // Following the system is re-checked on each resume, which catches changes made while
        // paused. If the current theme's darkness differs from the system's, the local mode is
        // forced to match and the activity recreates.
        if (uiMode == MODE_NIGHT_FOLLOW_SYSTEM) {
            val systemNight = isSystemNightMode()
            if (isDarkMode() != systemNight) {
                delegate.localNightMode = if (systemNight) MODE_NIGHT_YES else MODE_NIGHT_NO
                recreate()
            }
        }
    }

    fun dismissLoading() {
        loadingFragment.dismiss()
    }

    fun showLoading() {
        // Shown with the tag "LOADING" through this activity's fragment manager.
        loadingFragment.show(this.supportFragmentManager, "LOADING")
    }

    fun startActivity(cls: Class<*>) {
        val intent = Intent(this@BaseActivity, cls)
        startActivity(intent)
    }

    /**
     * Read from UserInfoProvider on every access; null when it returns no user.
     */
    val currentUser: User?
        get() = UserInfoProvider.getUser()
}
