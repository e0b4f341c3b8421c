/*
 * Declares the Retrofit suspend calls that sync moment alerts: a POST carrying the whole alert
 * list as its body and a GET that returns them, both wrapped in Result.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.WebMomentAlert

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import com.briverex.itime.api.security.Encrypted

interface AlertApi {
    /**
     * Upload and download share moments/alerts and differ only by verb.
     */
    @POST("moments/alerts")
    @Encrypted
    @JvmSuppressWildcards
    suspend fun uploadAlerts(@Body alerts: List<WebMomentAlert>): Result<WebMomentAlert>

    @GET("moments/alerts")
    suspend fun downloadAlerts(): Result<WebMomentAlert>
}
