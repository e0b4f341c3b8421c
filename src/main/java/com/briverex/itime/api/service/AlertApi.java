package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.WebMomentAlert;

import java.util.List;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.Body;
import http.GET;
import http.POST;

import security.Encrypted;

public interface AlertApi {
    /**
     * Upload and download share moments/alerts and differ only by verb. This continuation has no ?
     * super, so callers must pass exactly Result<WebMomentAlert>.
     */
    @POST("moments/alerts")
    @Encrypted
    @Nullable2
    Object uploadAlerts(
            @Body @NonNull2 List<WebMomentAlert> alerts,
            @NonNull2 Continuation<Result<WebMomentAlert>> continuation
    );

    @GET("moments/alerts")
    @Nullable2
    Object downloadAlerts(
            @NonNull2 Continuation<? super Result<WebMomentAlert>> continuation
    );
}
