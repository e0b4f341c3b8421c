package com.briverex.itime.api.service;

import com.briverex.itime.api.result.PublicMoment;
import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.TodayHistory;
import com.briverex.itime.api.result.WebHuangLi;
import com.briverex.itime.api.result.WebMoment;

import java.util.List;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.Body;
import http.GET;
import http.HTTP;
import http.POST;

import security.Encrypted;

public interface MomentApi {
    /**
     * Upload and delete both send whole WebMoment lists, and both take continuations without ?
     * super.
     */
    @POST("moments")
    @Nullable2
    @Encrypted
    Object uploadMoments(
            @Body @NonNull2 List<WebMoment> moments,
            @NonNull2 Continuation<Result<WebMoment>> continuation
    );

    @GET("moments")
    @Nullable2
    Object getMoments(
            @NonNull2 Continuation<? super Result<WebMoment>> continuation
    );

    @HTTP(method = "DELETE", path = "moments", hasBody = true)
    @Nullable2
    @Encrypted
    Object delete(
            @Body @NonNull2 List<WebMoment> moments,
            @NonNull2 Continuation<Result<Object>> continuation
    );

    /**
     * The public endpoints under moments/public take no parameters.
     */
    @GET("moments/public/toh")
    @Nullable2
    Object getPublicToh(
            @NonNull2 Continuation<? super Result<TodayHistory>> continuation
    );

    @GET("moments/public/calendar")
    @Nullable2
    Object getCalendar(
            @NonNull2 Continuation<? super Result<WebHuangLi>> continuation
    );

    @GET("moments/public")
    @Nullable2
    Object getPublicMoments(
            @NonNull2 Continuation<? super Result<PublicMoment>> continuation
    );
}
