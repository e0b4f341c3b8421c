/*
 * Retrofit calls that request an SMS code for a phone and bind or unbind a phone, each replying
 * with an untyped Result.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Result

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SmsApi {
    @GET("sms")
    suspend fun getVerifyCode(@Query("phone") phone: String): Result<Any>

    /**
     * Sent as query parameters, not as a body.
     */
    @POST("sms/bind")
    suspend fun bindPhone(
        @Query("phone") phone: String,
        @Query("code") code: String
    ): Result<Any>

    /**
     * Takes no phone.
     */
    @POST("sms/unbind")
    suspend fun unbindPhone(): Result<Any>
}
