package com.briverex.itime.ui.account

import com.blankj.utilcode.util.f0_2
import com.blankj.utilcode.util.k0_2
import com.briverex.itime.util.ext.networkRequestV2
import kotlinx.coroutines.delay

internal class QueryBindInfoTask(
    private val delayMillis: Long,
    private val activity: ProfileActivity
) {
    suspend operator fun invoke() {
        // A zero or negative delay skips the wait, so the loading indicator shows at once.
        if (delayMillis > 0) delay(delayMillis)
        activity.showLoading()
        networkRequestV2(
            hook = {
                activity.userApi.getBindInfo()
            },
            block = {
                val json = f0_2.v(it.data)
                activity.userBindInfo = json
                k0_2.l(json)
                activity.showBindInfo(it.data)
            })
        // Runs only after networkRequestV2 returns, so the indicator spans the whole request.
        activity.dismissLoading()
    }
}
