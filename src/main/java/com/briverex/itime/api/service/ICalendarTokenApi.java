package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Result;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.GET;
import http.POST;

public interface ICalendarTokenApi {

    /**
     * GET and POST share moments/ics. GET reads the current token and POST asks for a new one.
     */
    @GET("moments/ics")
    @Nullable2
    Object getToken(
            @NonNull2 Continuation<? super Result<String>> continuation
    );

    @POST("moments/ics")
    @Nullable2
    Object refreshToken(
            @NonNull2 Continuation<? super Result<String>> continuation
    );
}
