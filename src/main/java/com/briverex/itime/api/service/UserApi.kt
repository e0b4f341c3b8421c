/*
 * Retrofit service for the account: profile, registration, phone binding, device registration,
 * nickname, logout and deletion. Most calls pass their values as query parameters, even on POST
 * and PUT; only bindDevice sends a request body.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.BindType
import com.briverex.itime.api.result.DeviceInfo
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.ClientType

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {

    @GET("users/profile")
    suspend fun getProfile(): Result<User>

    /**
     * The phone, SMS code and password travel as query parameters of the URL.
     */
    @POST("users/register")
    suspend fun register(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("password") password: String,
        @Query("clientType") clientType: ClientType
    ): Result<User>

    /**
     * Takes the same fields as register but no client type, and replies with a BindType.
     */
    @POST("users/bind")
    suspend fun firstBind(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("password") password: String
    ): Result<BindType>

    /**
     * Same path as firstBind; a GET here reads the current binding rather than creating one.
     */
    @GET("users/bind")
    suspend fun getBindInfo(): Result<BindType>

    /**
     * A DELETE on users with no parameters. The reply carries only Result<Any>.
     */
    @DELETE("users")
    suspend fun deleteAccount(): Result<Any>

    /**
     * The parameter is called name, but the query key is nick.
     */
    @PUT("users/nick")
    suspend fun updateNick(@Query("nick") name: String): Result<Any>

    /**
     * The DeviceInfo object is serialized into the request body.
     */
    @POST("users/device")
    suspend fun bindDevice(@Body deviceInfo: DeviceInfo): Result<Any>

    @POST("users/logout")
    suspend fun logout(): Result<Any>
}
