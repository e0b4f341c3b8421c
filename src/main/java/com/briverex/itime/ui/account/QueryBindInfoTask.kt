/*
 * Optionally waits, shows a loading indicator, fetches the account's bind info, stores it on the
 * activity as a JSON string, logs it and displays it, then hides the indicator.
 */
package com.briverex.itime.ui.account

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.delay

internal class QueryBindInfoTask(
    private val delayMillis: Long,
    private val activity: ProfileActivity
) {
    suspend operator fun invoke() {
        // A zero or negative delay skips the wait entirely.
        if (delayMillis > 0) delay(delayMillis)
        activity.showLoading()
        networkRequest(
            block = {
                activity.userApi.getBindInfo()
            },
            onSuccess = {
                val json = GsonUtils.toJson(it.data)
                activity.mUserBindInfo = json
                LogUtils.d(json)
                activity.showBindInfo(it.data)
            })
        // Runs only after networkRequest returns, so the indicator spans the whole request.
        activity.dismissLoading()
    }
}
