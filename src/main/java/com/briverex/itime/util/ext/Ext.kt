/*
 * Provides helpers for the light/dark theme choice and for running network calls off the main
 * thread. The night-mode helpers read a string preference under key_pref_ui_mode and compare it
 * with AppCompatDelegate modes, asking the system UiModeManager when the preference says to follow
 * the system. networkRequest and networkRequestV2 check connectivity, run a request block on
 * Dispatchers.IO, and send the outcome either to onSuccess or, as a ResultError, to onError and
 * the shared Api.failureListener. launchPeriodicAsync repeats an action inside a caller's scope
 * until it is cancelled.
 */
package com.briverex.itime.util.ext

import android.app.UiModeManager
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.ResultData
import com.briverex.itime.api.result.ResultError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Sets the process-wide default, so callers pass an AppCompatDelegate MODE_NIGHT_* value.
 */
fun applyNightMode(mode: Int) {
    AppCompatDelegate.setDefaultNightMode(mode)
}

fun Context.isSystemNightMode(): Boolean {
    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    // Only MODE_NIGHT_YES counts as dark, so auto or custom system modes return false.
    return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
}

fun Context.isFollowingSystemUiMode(): Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(this)
    val key = getString(R.string.key_pref_ui_mode)
    // A missing preference yields "-1", which equals MODE_NIGHT_FOLLOW_SYSTEM, so an unset app
    // follows the system; a non-numeric stored value makes toInt throw.
    val pref_ui_mode = pref.getString(key, "-1")!!.toInt()
    return pref_ui_mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
}

fun Context.isDarkMode(): Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(this)
    val key = getString(R.string.key_pref_ui_mode)
    val pref_ui_mode = pref.getString(key, "-1")!!.toInt()
    // Example: a stored "-1" defers to the system setting, a stored "2" (MODE_NIGHT_YES) returns
    // true, and any other value returns false.
    if (pref_ui_mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
        return isSystemNightMode()
    }
    return pref_ui_mode == AppCompatDelegate.MODE_NIGHT_YES
}

/**
 * requireContext throws if the fragment is not attached, so read this only while it is attached.
 */
inline val Fragment.isFragmentDarkMode: Boolean
    get() = requireContext().isDarkMode()

/**
 * 网络请求
 * */
suspend inline fun <reified T> networkRequest(
    noinline block: suspend CoroutineScope.() -> Result<T>,// 请求方法
    noinline onSuccess: (Result<T>) -> Unit = {}, // 成功回调,可为空忽略
    noinline onError: (ResultError) -> Unit = {}, // 错误回调，可为空忽略
    showError: Boolean = true
) {
    // 异步协程启动
    withContext(Dispatchers.IO) {
        // When the device is offline or the coroutine is already cancelled, no callback or failure
        // listener runs, and the toast is shown only if showError is set.
        if (!NetworkUtils.isConnected() || !isActive) {
            if (showError) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.network_unavailable)
                }
            }
            return@withContext
        }
        try {
            // IO线程执行
            val apiResult = block()
            // 回到UI线程,触发请求对应回调
            apiResult.run {
                // onSuccess and onError are switched to Main. The failure listener runs on the
                // IO dispatcher.
                if (this.isOK) {
                    withContext(Dispatchers.Main) {
                        // Reassigns data to a list built from it before onSuccess receives
                        // apiResult.
                        data = data.toList()
                        onSuccess(apiResult)
                    }
                } else {
                    val apiError = ResultError().apply {
                        code = apiResult.code
                        data = apiResult.data
                        message = apiResult.message
                    }
                    withContext(Dispatchers.Main) {
                        onError(apiError)
                    }
                    // Here onError fires before the listener, but in the catch branch below the
                    // listener fires first.
                    Api.failureListener?.onFailure(apiError, showError)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions thrown by block or by the callbacks inside the try all end up here,
            // reported with CODE_FAIL and the exception attached.
            val apiError = ResultError().apply {
                code = ResultError.CODE_FAIL
                message = e.message
                exception = e
            }
            Api.failureListener?.onFailure(apiError, showError)
            withContext(Dispatchers.Main) {
                onError(apiError)
            }
        }
    }
}

/**
 * Follows the same flow as networkRequest, for requests that return a ResultData with a single
 * payload.
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend inline fun <reified T> networkRequestV2(
    noinline block: suspend CoroutineScope.() -> ResultData<T>,// 请求方法
    noinline onSuccess: (ResultData<T>) -> Unit = {}, // 成功回调,可为空忽略
    noinline onError: (ResultError) -> Unit = {}, // 错误回调，可为空忽略
    showError: Boolean = true
) {
    // 异步协程启动
    withContext(Dispatchers.IO) {
        if (!NetworkUtils.isConnected() || !isActive) {
            if (showError) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.network_unavailable)
                }
            }
            return@withContext
        }
        try {
            // IO线程执行
            val apiResult = block()
            // 回到UI线程,触发请求对应回调
            apiResult.run {
                if (this.isOK) {
                    withContext(Dispatchers.Main) {
                        onSuccess(apiResult)
                    }
                } else {
                    val apiError = ResultError().apply {
                        code = apiResult.code
                        // Wraps the single payload in a one-element list to fill ResultError.data.
                        data = listOf(apiResult.data)
                        message = apiResult.message
                    }
                    withContext(Dispatchers.Main) {
                        onError(apiError)
                    }
                    Api.failureListener?.onFailure(apiError, showError)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val apiError = ResultError().apply {
                code = ResultError.CODE_FAIL
                message = e.message
                exception = e
            }
            Api.failureListener?.onFailure(apiError, showError)
            withContext(Dispatchers.Main) {
                onError(apiError)
            }
        }
    }
}
/**
 * 周期性启动一个协程执行
 * */
inline fun CoroutineScope.launchPeriodicAsync(
    period: Long,
    initialDelay: Long = 0,
    crossinline action: () -> Unit
) = async {
    // The action runs on the receiver scope's dispatcher, and the returned Deferred completes when
    // the loop ends.
    if (initialDelay > 0L) delay(initialDelay)
    // A non-positive period runs the action exactly once, after the optional initial delay.
    if (period <= 0L) action() // 单次
    else while (isActive) {
        action()
        delay(period)
    }
}
