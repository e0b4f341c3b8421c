/*
 * Retrofit service that signs in with a Google token and returns the app's User.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.ClientType

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GoogleApi {
    @FormUrlEncoded
    @POST("google/login")
    suspend fun login(
        @Field("token") token: String,
        @Field("clientType") clientType: ClientType
    ): Result<User>
}
