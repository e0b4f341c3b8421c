package com.briverex.itime.api.service;

import com.briverex.itime.api.result.Result;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.GET;
import http.POST;
import http.Query;

public interface SmsApi {
    /**
     * Request a code for the phone first. bindPhone then sends that phone together with the code.
     */
    @GET("sms")
    @Nullable2
    Object getVerifyCode(
            @Query("phone") @NonNull2 String phone,
            @NonNull2 Continuation<? super Result<Object>> continuation
    );

    /**
     * Phone and code go as query parameters even on this POST.
     */
    @POST("sms/bind")
    @Nullable2
    Object bindPhone(
            @Query("phone") @NonNull2 String phone,
            @Query("code") @NonNull2 String code,
            @NonNull2 Continuation<? super Result<Object>> continuation
    );

    /**
     * Takes no phone, only the continuation.
     */
    @POST("sms/unbind")
    @Nullable2
    Object unbindPhone(
            @NonNull2 Continuation<? super Result<Object>> continuation
    );
}
