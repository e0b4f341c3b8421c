/*
 * Initializes Api with the default server host, OSS endpoint and bucket, and installs one error
 * handler that logs each error and turns its code into the message shown to the user.
 */
package com.briverex.itime.util.boottask

import boot.BootTask
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.bean.model.UserModel
import app.config.ServerConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.user.UserInfoProvider

class InitApiTask : BootTask(), KoinComponent {

    /**
     * Resolved lazily through Koin, so UserModel is first fetched inside the handler when a
     * session error clears the user.
     */
    private val userModel: UserModel by inject()

    override fun run() {
        val serverConfig = ServerConfig.getDefaultConfig()
        Api.init(context,
                serverConfig.serverHost,
                serverConfig.ossEndpoint,
                serverConfig.ossBucket) { e, showToSupport ->
            LogUtils.e("${e.code}:${e.message}")
            var msg = e.message
            // Codes 1003 and 401 count as an expired session: both the stored user and UserModel's
            // user are cleared before the expired-session text replaces the message.
            if (e.code == 1003 || e.code == 401) {
                msg = context.getString(R.string.user_info_expired)
                UserInfoProvider.clearUser()
                userModel.updateUser(null)
            } else if (e.code == ResultError.UNKNOWN_HOST) {
                msg = context.getString(R.string.check_your_connection)
            } else if (e.code == ResultError.CODE_PERMISSION_DENY) {
                //不做提示
                return@init
            }
            if (msg != null) {
                // Messages containing "was cancelled" stop here, so cancelled requests never
                // toast, even after logging.
                if (msg.contains("was cancelled")) return@init
            }
            // The toast depends only on showToSupport; for example, a 401 with showToSupport false
            // still clears the user but shows nothing.
            if (showToSupport) {
                ToastUtils.showShort(msg)
            }
        }
    }

    override fun needWait() = true

}
