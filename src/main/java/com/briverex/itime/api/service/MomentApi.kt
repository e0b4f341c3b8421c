/*
 * Declares Retrofit suspend calls that upload, read and delete the user's moments, plus three
 * parameterless public endpoints.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.PublicMoment
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.TodayHistory
import com.briverex.itime.api.result.WebHuangLi
import com.briverex.itime.api.result.WebMoment

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

import com.briverex.itime.api.security.Encrypted

interface MomentApi {
    /**
     * Upload and delete both send whole WebMoment lists.
     */
    @POST("moments")
    @Encrypted
    @JvmSuppressWildcards
    suspend fun uploadMoments(@Body moments: List<WebMoment>): Result<WebMoment>

    /**
     * Same path as uploadMoments; only the verb makes this a read.
     */
    @GET("moments")
    suspend fun getMoments(): Result<WebMoment>

    @HTTP(method = "DELETE", path = "moments", hasBody = true)
    @Encrypted
    @JvmSuppressWildcards
    suspend fun delete(@Body moments: List<WebMoment>): Result<Any>

    /**
     * The public endpoints under moments/public take no parameters.
     */
    @GET("moments/public/toh")
    suspend fun getPublicToh(): Result<TodayHistory>

    @GET("moments/public/calendar")
    suspend fun getCalendar(): Result<WebHuangLi>

    @GET("moments/public")
    suspend fun getPublicMoments(): Result<PublicMoment>
}
