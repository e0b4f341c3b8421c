package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.User;
import com.briverex.itime.api.result.enums.ClientType;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.Field;
import http.FormUrlEncoded;
import http.POST;

public interface GoogleApi {
    /**
     * The token and client type go as form fields, not query parameters, unlike register.
     */
    @FormUrlEncoded
    @POST("google/login")
    @Nullable2
    Object login(
            @Field("token") @NonNull2 String token,
            @Field("clientType") @NonNull2 ClientType clientType,
            @NonNull2 Continuation<? super Result<User>> continuation
    );
}
