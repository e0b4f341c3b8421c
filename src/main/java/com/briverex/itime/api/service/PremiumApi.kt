/*
 * Retrofit reads of premium data: the plans on offer from premium, and the current premium state
 * from premium/info.
 */
package com.briverex.itime.api.service

import com.briverex.itime.api.result.Premium
import com.briverex.itime.api.result.PremiumPlan
import com.briverex.itime.api.result.Result

import retrofit2.http.GET

interface PremiumApi {
    @GET("premium")
    suspend fun getPremiumPlans(): Result<PremiumPlan>

    @GET("premium/info")
    suspend fun getPremiumInfo(): Result<Premium>
}
