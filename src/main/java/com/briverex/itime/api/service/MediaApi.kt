/*
 * Retrofit service that fetches one Media item for a given type and ratio.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.api.result.enums.MediaType

import retrofit2.http.GET
import retrofit2.http.Query

interface MediaApi {
    /**
     * Both filters are sent as query parameters of a GET on media.
     */
    @GET("media")
    suspend fun getMedia(
        @Query("type") type: MediaType,
        @Query("ratio") ratio: MediaRatio
    ): Result<Media>
}
