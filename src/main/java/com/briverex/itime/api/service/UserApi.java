package com.briverex.itime.api.service;

import com.briverex.itime.api.result.BindType;
import com.briverex.itime.api.result.DeviceInfo;
import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.User;
import com.briverex.itime.api.result.enums.ClientType;

import kotlin.coroutines.Continuation;

import annotations.NonNull2;
import annotations.Nullable2;

import http.Body;
import http.DELETE;
import http.GET;
import http.POST;
import http.PUT;
import http.Query;

public interface UserApi {

    @GET("users/profile")
    @Nullable2
    Object getProfile(
            @NonNull2 Continuation<? super Result<User>> continuation
    );

    /**
     * Phone, code, password and client type all go as query parameters on this POST.
     */
    @POST("users/register")
    @Nullable2
    Object register(
            @Query("phone") @NonNull2 String phone,
            @Query("code") @NonNull2 String code,
            @Query("password") @NonNull2 String password,
            @Query("clientType") @NonNull2 ClientType clientType,
            @NonNull2 Continuation<? super Result<User>> continuation
    );

    /**
     * POST and GET share users/bind. The POST sends phone, code and password, and the GET only
     * reads the BindType.
     */
    @POST("users/bind")
    @Nullable2
    Object firstBind(
            @Query("phone") @NonNull2 String phone,
            @Query("code") @NonNull2 String code,
            @Query("password") @NonNull2 String password,
            @NonNull2 Continuation<? super Result<BindType>> continuation
    );

    @GET("users/bind")
    @Nullable2
    Object getBindInfo(
            @NonNull2 Continuation<? super Result<BindType>> continuation
    );

    /**
     * A DELETE on users with no parameters. The reply carries only Result<Object>.
     */
    @DELETE("users")
    @Nullable2
    Object deleteAccount(
            @NonNull2 Continuation<? super Result<Object>> continuation
    );

    /**
     * The Java parameter is called name, but the query key is nick.
     */
    @PUT("users/nick")
    @Nullable2
    Object updateNick(
            @Query("nick") @NonNull2 String name,
            @NonNull2 Continuation<? super Result<Object>> continuation
    );

    /**
     * DeviceInfo is sent as the request body.
     */
    @POST("users/device")
    @Nullable2
    Object bindDevice(
            @Body @NonNull2 DeviceInfo deviceInfo,
            @NonNull2 Continuation<? super Result<Object>> continuation
    );

    @POST("users/logout")
    @Nullable2
    Object logout(
            @NonNull2 Continuation<? super Result<Object>> continuation
    );
}
