package com.briverex.itime.api.service;

import com.briverex.itime.api.result.AppVersion;
import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.enums.ClientType;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.GET;
import http.Query;

public interface AppVersionApi {
    /**
     * The client type and version code go as query parameters. The reply arrives through the
     * continuation.
     */
    @GET("versions/check")
    @Nullable2
    Object checkUpgrade(
            @Query("clientType") @NonNull2 ClientType clientType,
            @Query("versionCode") int versionCode,
            @NonNull2 Continuation<? super Result<AppVersion>> continuation
    );
}
