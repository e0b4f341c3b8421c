/*
 * Adds the two access tokens from Api as headers on each outgoing request, keeping its method and
 * body, then passes it on.
 */
package com.briverex.itime.api.interceptor

import com.briverex.itime.api.Api

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val build = request.newBuilder()
            .header("token", Api.getAccessToken())
            .header("itime-token", Api.getAccessTokenV2() ?: "default")
            .method(request.method, request.body)
            .build()
        return chain.proceed(build)
    }
}
