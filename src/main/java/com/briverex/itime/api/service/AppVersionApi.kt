package com.briverex.itime.api.service

import com.briverex.itime.api.result.AppVersion
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.enums.ClientType

import retrofit2.http.GET
import retrofit2.http.Query

interface AppVersionApi {
    /**
     * The client type and version code go as query parameters.
     */
    @GET("versions/check")
    suspend fun checkUpgrade(
        @Query("clientType") clientType: ClientType,
        @Query("versionCode") versionCode: Int
    ): Result<AppVersion>
}
