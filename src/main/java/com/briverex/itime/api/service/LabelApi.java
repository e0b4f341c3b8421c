package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.WebLabel;

import java.util.List;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.Body;
import http.DELETE;
import http.GET;
import http.POST;
import http.Query;

import security.Encrypted;

public interface LabelApi {
    /**
     * The upload continuation lacks ? super, so it takes exactly Result<WebLabel>.
     */
    @POST("labels")
    @Encrypted
    @Nullable2
    Object uploadLabels(
            @Body @NonNull2 List<WebLabel> labels,
            @NonNull2 Continuation<Result<WebLabel>> continuation
    );

    @GET("labels")
    @Nullable2
    Object downloadLabels(
            @NonNull2 Continuation<? super Result<WebLabel>> continuation
    );

    /**
     * Deletes by label name, sent as a query parameter with no body.
     */
    @DELETE("labels")
    @Nullable2
    Object delete(@Query("name") @NonNull2 String name, @NonNull2 Continuation<? super Result<WebLabel>> continuation);
}
