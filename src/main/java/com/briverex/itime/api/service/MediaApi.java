package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Media;
import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.enums.MediaRatio;
import com.briverex.itime.api.result.enums.MediaType;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.GET;
import http.Query;

public interface MediaApi {
    /**
     * Type and ratio are both required. Each combination is a separate request.
     */
    @GET("media")
    @Nullable2
    Object getMedia(
            @Query("type") @NonNull2 MediaType type,
            @Query("ratio") @NonNull2 MediaRatio ratio,
            @NonNull2 Continuation<? super Result<Media>> continuation
    );
}
