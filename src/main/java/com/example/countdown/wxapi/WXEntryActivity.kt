/*
 * Receives WeChat SDK replies and routes them by error code. Denials, cancellations and other
 * errors show a toast. A successful reply is split by the command type read from the launching
 * intent: share replies go back to the base callback activity, while auth replies carry a state
 * and a code in the intent extras. The state picks either a login through the injected WeChat API,
 * run in a main-thread coroutine, or an account bind through UserApi's callback. Both paths tell
 * listeners about results by posting UserChangedEvent on the default EventBus.
 */
package com.example.countdown.wxapi

import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.briverex.itime.api.Api
import com.briverex.itime.api.UserApi
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.result.enums.ClientType
import com.briverex.itime.api.service.WeChatApi
import com.briverex.itime.util.ext.networkRequest
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import event.UserChangedEvent

class WXEntryActivity : WXCallbackActivity() {
    private val stateKey = "_wxapi_sendauth_resp_state"
    private val tokenKey = "_wxapi_sendauth_resp_token"
    private val commandTypeKey = "_wxapi_command_type"
    /**
     * Holds -1 until an ERR_OK reply reads the command type from the extras; -1 is also the
     * fallback when that key is absent.
     */
    private var commandType = -1

    private val apiLazy: WeChatApi by inject()
    private val api: WeChatApi
        get() = apiLazy

    private val coroutineScope: CoroutineScope = MainScope()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here drops any login request still in flight, so its success handler never
        // posts the login event.
        coroutineScope.cancel()
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Toast.makeText(this, R.string.denied_auth, Toast.LENGTH_SHORT).show()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toast.makeText(this, R.string.cancel_login, Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(UserChangedEvent(UserChangedEvent.CANCEL))
            }
            BaseResp.ErrCode.ERR_OK -> {
                // The extras bundle is force-unwrapped and throws if the intent carries none.
                commandType = intent.extras!!.getInt(commandTypeKey, -1)
                // Any value other than SHARE_TYPE, including LOGIN_TYPE and the -1 fallback, is
                // treated as an auth reply.
                if (commandType == SHARE_TYPE) {
                    // Share results are handled by the base callback activity
                    super.onResp(baseResp)
                    return
                } else {
                    val state = intent.extras!!.getString(stateKey)
                    val token = intent.extras!!.getString(tokenKey)
                    LogUtils.d("WeChat OAuth:state-%s,code-%s", state, token)
                    // Only the exact states "ticker_login" and "ticker_bind" start work; any other
                    // state does nothing further here.
                    if (state == "ticker_login") {
                        loginWithWechat(intent, token)
                    }

                    if (state == "ticker_bind") {
                        bindWechatAccount(intent, token)
                    }
                    // Returning early skips the closing log line, so that line runs only for the
                    // non-OK branches.
                    return
                }
            }
            else -> {
                Toast.makeText(this, baseResp.errStr, Toast.LENGTH_SHORT).show()
            }
        }

        LogUtils.d("WechatLogin:openId-%s,type-%s,errStr-%s,code-%s", baseResp.openId, baseResp.type, baseResp.errStr, baseResp.errCode)
    }

    private fun bindWechatAccount(intent: Intent, token: String?) {
        LogUtils.d("绑定开始")
        val userApi = UserApi.getInstance()
        // Both callbacks call finish, so the activity closes after the bind attempt whatever its
        // outcome.
        userApi.bindWechat(this, token, object : Api.ResultsCallback<Any> {
            override fun onFailure(error: ResultError) {
                // The toast uses the application context because the activity finishes right after
                // showing it.
                Toast.makeText(this@WXEntryActivity.application, error.message, Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onSuccess(list: List<Any>) {
                EventBus.getDefault().post(UserChangedEvent(UserChangedEvent.UPDATE))
                LogUtils.d("绑定成功")
                finish()
            }

        })
    }

    private fun loginWithWechat(intent: Intent, token: String?) {
        LogUtils.i(intent.extras.toString())
        coroutineScope.launch {
            networkRequest(
                    block = { api.login(token ?: "", ClientType.ANDROID) },
                    onSuccess = {
                        it.run {
                            // Only the first entry is used as the signed-in user; an empty list
                            // posts no event, so listeners hear nothing.
                            if (data.isNotEmpty()) {
                                val user = data[0]
                                MobclickAgent.onEvent(
                                        this@WXEntryActivity.application,
                                        "USER_SIGN_IN"
                                )

                                // Records the sign-in in analytics under the "WeChat" provider
                                // with the user's id as the account.
                                MobclickAgent.onProfileSignIn(
                                        "WeChat",
                                        user.id.toString()
                                )

                                EventBus.getDefault().post(UserChangedEvent(UserChangedEvent.LOGIN, user))
                            }
                        }
                    }
            )

        }
    }


    companion object {
        private const val TAG = "WX ENTRY"
        const val LOGIN_TYPE = 1
        /**
         * Compared with the command type read in onResp to send share replies to the base class.
         */
        const val SHARE_TYPE = 2
    }
}
