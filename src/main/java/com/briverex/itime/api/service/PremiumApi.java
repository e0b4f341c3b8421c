package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Premium;
import com.briverex.itime.api.result.PremiumPlan;
import com.briverex.itime.api.result.Result;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.GET;

public interface PremiumApi {
    /**
     * Two GETs. premium yields PremiumPlan results and premium/info yields Premium.
     */
    @GET("premium")
    @Nullable2
    Object getPremiumPlans(
            @NonNull2 Continuation<? super Result<PremiumPlan>> continuation
    );

    @GET("premium/info")
    @Nullable2
    Object getPremiumInfo(
            @NonNull2 Continuation<? super Result<Premium>> continuation
    );
}
