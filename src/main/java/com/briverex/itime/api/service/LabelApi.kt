/*
 * Declares Retrofit suspend calls for labels: upload a list, download all, or delete one by name.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.WebLabel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.briverex.itime.api.security.Encrypted

interface LabelApi {
    @POST("labels")
    @Encrypted
    @JvmSuppressWildcards
    suspend fun uploadLabels(@Body labels: List<WebLabel>): Result<WebLabel>

    @GET("labels")
    suspend fun downloadLabels(): Result<WebLabel>

    /**
     * Deletes by label name, sent as a query parameter with no body.
     */
    @DELETE("labels")
    suspend fun delete(@Query("name") name: String): Result<WebLabel>
}
