/*
 * Inspects each HTTP reply before it reaches the caller and reports failures to the optional
 * listener. A JSON object whose code field is not 0 triggers onFailure with that code and message,
 * but the response itself is still passed on. An IOException from the network is reported the same
 * way, and a synthetic reply carrying a serialized Result with code 1001 takes its place, so
 * callers receive a body instead of an exception.
 */
package com.briverex.itime.api.interceptor

import com.google.gson.JsonParser
import com.briverex.itime.api.Api
import com.briverex.itime.api.result.Result
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.utils.GsonUtil

import java.io.IOException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 对返回结果拦截检测.
 */
class ApiResultInterceptor(val listener: Api.FailureListener? = null) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            val source = response.body!!.source()
            val contentType = response.body!!.contentType()
            val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8
            // Buffers the whole body. Reading a clone of the buffer leaves the bytes in place for
            // the downstream converter.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            val result = buffer.clone().readString(charset)
            // A reply that is not a JSON object with a code passes on unchecked; its caller reports it.
            val jsonObject = runCatching { JsonParser.parseString(result).asJsonObject }.getOrNull() ?: return response
            val code = runCatching { jsonObject["code"].asInt }.getOrNull() ?: return response
            // For example, a body {"code":401,"message":"x"} notifies the listener with code 401
            // and message "x", and the response still goes on unchanged.
            if (code != 0) {
                val message = jsonObject.getAsJsonPrimitive("message").asString
                val error = ResultError()
                error.message = message
                error.code = code
                this.listener?.onFailure(error, true)
            }
            return response
        } catch (e: IOException) {
            val resultError = ResultError()
            resultError.message = e.message
            resultError.code = 1001
            // An UnknownHostException replaces 1001 with its own code, so listeners can tell a
            // host lookup failure from other I/O errors.
            if (e is UnknownHostException) {
                resultError.code = ResultError.UNKNOWN_HOST
            }
            this.listener?.onFailure(resultError, true)

            val result = Result<Any>()
            result.let {
                it.code = 1001
                it.message = e.message
            }
            val builder = Response.Builder()
            // Retrofit treats 201 as a success status, so the made-up reply reaches the converter
            // as a normal body.
            builder.code(201)
            builder.request(request)
            builder.protocol(Protocol.HTTP_2)
            builder.message(result.message)
            builder.body(GsonUtil.getGson().toJson(result).toResponseBody(Api.JSON))
            return builder.build()
        }
    }
}
