/*
 * Shared base for the app's fragments. It gives access to the hosting BaseActivity, default
 * SharedPreferences, the current user, toasts, a loading dialog, permission requests and view
 * lookup. Each instance is registered on the default EventBus from onCreate until onDetach.
 * Helpers that reach the activity or the view throw when called while the fragment is detached or
 * has no view.
 */
package com.briverex.itime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import app.user.UserInfoProvider
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.api.result.User
import com.briverex.itime.ui.dialog.LoadingDialogFragment

import event.UserChangedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseFragment : Fragment() {

    private var loadingEnabled = false
    /**
     * Each fragment has a single dialog instance: showLoading shows it and dismissLoading
     * dismisses it.
     */
    private val loadingDialog = LoadingDialogFragment()

    protected var isLoadingEnabled: Boolean
        get() = loadingEnabled
        set(value) {
            loadingEnabled = value
        }

    protected fun getCurrentUser(): User? {
        // Returns null while the fragment has no context, and otherwise whatever UserInfoProvider
        // holds.
        return if (context == null) null else UserInfoProvider.getUser()
    }

    val baseActivity: BaseActivity
        get() = (activity as BaseActivity?)!!

    /**
     * The lazy value calls requireContext, so the first access must happen while the fragment is
     * attached. After that the same instance is kept.
     */
    protected val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(
            requireContext()
        )
    }

    protected open fun disableLoading() {
        loadingEnabled = false
    }

    fun dismissLoading() {
        loadingDialog.dismiss()
    }

    protected open fun enableLoading() {
        loadingEnabled = true
    }

    fun showToastById(id: Int) {
        val string = baseActivity.getString(id)
        showToast(string)
    }

    protected fun onEmptyHook() {
        // empty
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the result arrives later through the activity's permission
     * callback with requestCode.
     */
    fun requestPermission(context: Activity, requestCode: Int, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate pairs with unregistering in onDetach. EventBus throws when the
        // same subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    fun <T : View> findView(id: Int): T {
        return requireView().findViewById<T>(id)!!
    }

    fun showLoading() {
        // fragmentManager is null while the fragment is detached, and this check stops the dialog
        // from being shown in that case.
        if (fragmentManager != null) {
            loadingDialog.show(parentFragmentManager, "LOADING")
        }
    }

    fun showToast(content: String) {
        Toast.makeText(baseActivity, content, Toast.LENGTH_SHORT).show()
    }

    protected fun navigateTo(cls: Class<*>) {
        startActivity(Intent(context, cls))
    }

    @Subscribe
    fun onEvent(event: UserChangedEvent) {

    }
}
