/*
 * Retrofit calls on the same moments/ics path: GET reads the calendar token, and POST refreshes
 * it.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Result

import retrofit2.http.GET
import retrofit2.http.POST

interface ICalendarTokenApi {

    @GET("moments/ics")
    suspend fun getToken(): Result<String>

    @POST("moments/ics")
    suspend fun refreshToken(): Result<String>
}
