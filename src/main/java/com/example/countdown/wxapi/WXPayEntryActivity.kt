/*
 * Receives the result of a WeChat Pay request through the WeChat SDK and decides what to tell the
 * user. onCreate hands the launching intent to the SDK, which calls back onResp on this activity.
 * A successful payment shows a loading dialog, asks the server for premium info on a coroutine,
 * broadcasts the changed user over EventBus, then dismisses the dialog and finishes. A cancelled
 * payment shows a toast, and every other outcome just closes the activity.
 */
package com.example.countdown.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.briverex.itime.api.service.PremiumApi
import com.briverex.itime.ui.dialog.LoadingDialogFragment
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.networkRequest
import event.UserChangedEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import app.user.UserInfoProvider

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    companion object {
        private const val LOG_TAG: String = "WX ENTRY"
    }


    private val SEND_AUTH_STATE_KEY = "_wxapi_sendauth_resp_state"
    private val SEND_AUTH_TOKEN_KEY = "_wxapi_sendauth_resp_token"
    /**
     * Extras key read in onCreate to record which SDK command launched this activity.
     */
    private val COMMAND_TYPE_KEY = "_wxapi_command_type"
    private val BASE_RESP_TRANSACTION_KEY = "_wxapi_baseresp_transaction"
    /**
     * Stays -1 when the extras lack the command type key.
     */
    private var commandType = -1

    private val premiumApi: PremiumApi by inject()

    /**
     * Runs the verification request on the main thread; it is cancelled in onDestroy, so a pending
     * request never calls back into a destroyed activity.
     */
    private val scope = MainScope()
    private val loadingDialog = LoadingDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.i("WX onCreate")
        super.onCreate(savedInstanceState)

        // Expects the intent to carry extras, because the non-null assertion throws when they are
        // absent.
        commandType = intent.extras!!.getInt(COMMAND_TYPE_KEY, -1)
        LogUtils.i("WX Command Type:%d", commandType)
        // The SDK parses the intent and calls onReq or onResp on this handler.
        WXApiHelper.getWXApi(this).handleIntent(intent, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onReq(baseReq: BaseReq) {
        LogUtils.i("WX onReq")
    }

    override fun onResp(baseResp: BaseResp) {
        Log.d(LOG_TAG, "WX onResp")

        Log.d(LOG_TAG, "onResp,errCode=")

        // Only pay responses are handled here; any other response type falls through to finish.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (baseResp.errCode) {
                // In the WeChat SDK, 0 means success and -2 means the user cancelled.
                0 -> {
                    // 去服务器验证收是否成功，然后再提示成功与否
                    val user = UserInfoProvider.getUser()

                    loadingDialog.show(supportFragmentManager, "LOADING")

                    scope.launch {
                        networkRequest(
                            {
                                premiumApi.getPremiumInfo()
                            },
                            onSuccess = {
                                EventBus.getDefault().post(UserChangedEvent(UserChangedEvent.premiumChangedType(), it.data[0]))
                                Toast.makeText(
                                    this@WXPayEntryActivity,
                                    R.string.thanks_for_your_support,
                                    Toast.LENGTH_SHORT
                                ).show()
                                UmengEventUtils.trackPaid(this@WXPayEntryActivity, user!!)
                            },
                            onError = {
                                Toast.makeText(this@WXPayEntryActivity, it.message, Toast.LENGTH_SHORT).show()
                            }
                        )
                        // Runs once networkRequest returns, after either the success or the
                        // error branch, so the dialog never outlives the request.
                        loadingDialog.dismiss()
                        finish()
                    }
                    // Returning skips the finish below, so the activity stays open while the
                    // coroutine verifies and then finishes it itself.
                    return
                }
                -2 -> {
                    Toast.makeText(this@WXPayEntryActivity, R.string.cancel_pay, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Also reached on cancel and on any error code other than 0 or -2, which close the
        // activity with no message.
        finish()
    }

}
