package com.example.countdown.wxapi

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's handle on the WeChat SDK, registered once under the app id.
 */
object WXApiHelper {
    const val APP_ID = "WECHAT_APP_ID"

    private var api: IWXAPI? = null

    fun getWXApi(context: Context): IWXAPI = api ?: WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        .also {
            it.registerApp(APP_ID)
            api = it
        }
}

fun isWXAppInstalled(context: Context): Boolean = WXApiHelper.getWXApi(context).isWXAppInstalled

/**
 * Asks WeChat to authorise binding the account (or signing in, state "ticker_login");
 * WXEntryActivity receives the code under the given state.
 */
fun requestWechatAuth(activity: Activity, state: String = "ticker_bind") {
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = state
    WXApiHelper.getWXApi(activity).sendReq(req)
}
