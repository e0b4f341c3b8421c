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

public interface WeChatApi {
    /**
     * Code and client type go as form fields, not query parameters.
     */
    @FormUrlEncoded
    @POST("wechat/login")
    @Nullable2
    Object login(
            @Field("code") @NonNull2 String code,
            @Field("clientType") @NonNull2 ClientType clientType,
            @NonNull2 Continuation<? super Result<User>> continuation
    );

    /**
     * Binding sits under users/wechat, while login and unbind sit under wechat/. Keep each path as
     * written.
     */
    @POST("users/wechat/bind")
    @Nullable2
    Object bindWeChat(
            @NonNull2 Continuation<? super Result<Object>> continuation
    );

    @POST("wechat/unbind")
    @Nullable2
    Object unbindWeChat(
            @NonNull2 Continuation<? super Result<Object>> continuation
    );
}
