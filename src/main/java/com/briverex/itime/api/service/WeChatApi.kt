/*
 * Retrofit calls for WeChat: login exchanges a code for the app's User, and bindWeChat and
 * unbindWeChat attach or detach WeChat.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.ClientType

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WeChatApi {
    @FormUrlEncoded
    @POST("wechat/login")
    suspend fun login(
        @Field("code") code: String,
        @Field("clientType") clientType: ClientType
    ): Result<User>

    /**
     * Lives under users/, unlike the other two paths, and takes no parameters.
     */
    @POST("users/wechat/bind")
    suspend fun bindWeChat(): Result<Any>

    @POST("wechat/unbind")
    suspend fun unbindWeChat(): Result<Any>
}
