/*
 * Starts a WeChat Pay payment in two steps. pay posts the plan id to the server's wechat/pay
 * endpoint and delivers the created order to the callback. handle copies that order's fields into
 * the SDK's PayReq and sends it through the shared IWXAPI from WXApiHelper. handle expects an
 * order that came back from pay.
 */
package com.example.countdown.wxapi

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.briverex.itime.api.Api
import com.briverex.itime.api.result.WxPayAppOrderResult
import com.tencent.mm.opensdk.modelpay.PayReq
import okhttp3.Request

/**
 * WeChat Pay: the server creates an app order for a premium plan, and the order is handed to the
 * WeChat app, which reports back to WXPayEntryActivity.
 */
class WxApi : Api() {

    fun pay(context: Context, planId: Int, callback: ResultCallback<WxPayAppOrderResult>) {
        // The plan id travels as a form field in its decimal text form.
        val body = bodyBuilder.add("planId", planId.toString()).build()
        val request = Request.Builder()
            .url("$BASE_URL/wechat/pay")
            .post(body)
            .build()
        enqueue(context, request, WxPayAppOrderResult::class.java, callback, true)
    }

    companion object {
        private var instance: WxApi? = null

        /**
         * Created on the first call, then reused.
         */
        fun getInstance(): WxApi = instance ?: WxApi().also { instance = it }

        fun isInstalled(context: Context): Boolean = isWXAppInstalled(context)

        fun handle(order: WxPayAppOrderResult) {
            val req = PayReq()
            req.appId = order.appId
            req.partnerId = order.partnerId
            req.prepayId = order.prepayId
            req.packageValue = order.packageValue
            req.nonceStr = order.nonceStr
            req.timeStamp = order.timeStamp
            req.sign = order.sign
            // Uses the application context from Utils, so handle needs no Activity.
            WXApiHelper.getWXApi(Utils.getApp()).sendReq(req)
        }
    }
}
