/*
 * Holds process-wide networking state, all static: the base URL and OSS settings, three OkHttp
 * clients, the signed-in user and a failure listener, set through init and setUser. Subclasses
 * build requests and pass them to enqueue, which runs them on okHttpClient, parses the body into a
 * Result and hands data or a ResultError to the caller's callback on the main thread. Transport
 * errors, HTTP error statuses and unparseable bodies also go to failureListener with the caller's
 * showError flag. A parsed reply whose code is not OK goes only to the callback. A single-value
 * overload adapts the list callback by taking the first element.
 */
package com.briverex.itime.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briverex.itime.api.interceptor.ApiResultInterceptor;
import com.briverex.itime.api.interceptor.TokenInterceptor;
import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.ResultError;
import com.briverex.itime.api.result.User;
import com.briverex.itime.api.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the OkHttp APIs (UserApi, OssApi) and holder of the shared clients the Retrofit
 * services are built on. init must run before any request.
 */
public class Api {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * host + "/api/v1", set by init.
     */
    protected static String BASE_URL;
    protected static String OSS_ENDPOINT;
    protected static String OSS_BUCKET;

    /**
     * Stored by init from the same listener it hands to ApiResultInterceptor, so both report to
     * one listener.
     */
    public static FailureListener failureListener;

    /**
     * Token and result interceptors; cacheRetrofitClient adds a disk cache, clientV2 serves the v2
     * API.
     */
    public static OkHttpClient okHttpClient;
    public static OkHttpClient clientV2;
    public static OkHttpClient cacheRetrofitClient;

    private static User user;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String host, String ossEndpoint, String ossBucket, FailureListener listener) {
        BASE_URL = host + "/api/v1";
        OSS_ENDPOINT = ossEndpoint;
        OSS_BUCKET = ossBucket;
        failureListener = listener;
        // Connect timeout 15 s and read timeout 30 s. TokenInterceptor is added before
        // ApiResultInterceptor, so it runs first on the request and last on the response.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new ApiResultInterceptor(listener))
                .build();
        // newBuilder copies the timeouts and both interceptors and shares the connection pool and
        // dispatcher with okHttpClient.
        clientV2 = okHttpClient.newBuilder().build();
        // The cache lives in the app cache directory under "api" and is capped at 10 * 1024 * 1024
        // = 10,485,760 bytes. Only this client gets it.
        cacheRetrofitClient = okHttpClient.newBuilder()
                .cache(new Cache(new File(context.getCacheDir(), "api"), 10 * 1024 * 1024))
                .build();
    }

    public static void setUser(User u) {
        user = u;
    }

    public static User getUser() {
        return user;
    }

    /**
     * "" when nobody is signed in, since it goes into a header.
     */
    public static String getAccessToken() {
        return user == null || user.getAccessToken() == null ? "" : user.getAccessToken();
    }

    /**
     * Unlike getAccessToken, returns null rather than an empty string when no user is set.
     */
    public static String getAccessTokenV2() {
        return user == null ? null : user.getAccessTokenV2();
    }

    /**
     * Parses a {code, message, data: [T]} reply.
     */
    public static <T> Result<T> parseResult(String json, Class<T> clazz) {
        // getParameterized builds the runtime type Result<clazz> that erasure would otherwise
        // lose, so data elements deserialize as clazz. Gson returns null for an empty body and
        // throws on malformed JSON.
        return GsonUtil.getGson().fromJson(json, TypeToken.getParameterized(Result.class, clazz).getType());
    }

    protected FormBody.Builder getBodyBuilder() {
        return new FormBody.Builder();
    }

    /**
     * An empty or null list becomes a ResultError with CODE_EMPTY_RESULT. Otherwise only the first
     * element is passed on, and any others are dropped.
     */
    protected <T> void enqueue(Context context, Request request, Class<T> clazz, final ResultCallback<T> callback, boolean showError) {
        enqueue(context, request, clazz, new ResultsCallback<T>() {
            @Override
            public void onSuccess(List<T> list) {
                if (list == null || list.isEmpty()) {
                    ResultError error = new ResultError();
                    error.setCode(ResultError.CODE_EMPTY_RESULT);
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(list.get(0));
                }
            }

            @Override
            public void onFailure(ResultError e) {
                callback.onFailure(e);
            }
        }, showError);
    }

    /**
     * Defaults showError to true.
     */
    protected <T> void enqueue(Context context, Request request, Class<T> clazz, ResultsCallback<T> callback) {
        enqueue(context, request, clazz, callback, true);
    }

    /**
     * Callbacks run on the main thread. Server codes are reported to failureListener by
     * ApiResultInterceptor; transport failures are reported here.
     */
    protected <T> void enqueue(final Context context, Request request, final Class<T> clazz, final ResultsCallback<T> callback, final boolean showError) {
        // These callback methods run on an OkHttp worker thread, so every result reaches the
        // caller through mainHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResultError error = new ResultError();
                error.setException(e);
                // Timeouts are checked first. Connection refusal and host lookup failure share one
                // code, and any other IOException keeps its own message.
                if (e instanceof SocketTimeoutException) {
                    error.setCode(ResultError.CODE_TIMEOUT);
                    error.setMessage(context.getString(R.string.connection_timeout));
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    error.setCode(ResultError.CODE_FAIL_TO_CONNECT_HOST);
                    error.setMessage(context.getString(R.string.fail_to_connect_host));
                } else {
                    error.setCode(ResultError.CODE_NETWORK_ERROR);
                    error.setMessage(e.getMessage());
                }
                fail(error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status uses the HTTP status as the code, e.g. 401 with
                // sc_unauthorized and 500 with sc_request_failed. The response is closed here
                // because its body is never read.
                if (!response.isSuccessful()) {
                    ResultError error = new ResultError();
                    error.setCode(response.code());
                    error.setMessage(context.getString(response.code() == 401 ? R.string.sc_unauthorized : R.string.sc_request_failed));
                    response.close();
                    fail(error);
                    return;
                }
                Result<T> parsed = null;
                try {
                    // string() reads the whole body into memory and closes it.
                    parsed = parseResult(response.body().string(), clazz);
                } catch (RuntimeException e) {
                    // an unreadable reply is reported below like an empty one
                }
                // Reached when Gson returned null for an empty body or threw on a malformed one.
                if (parsed == null) {
                    ResultError error = new ResultError();
                    error.setCode(ResultError.CODE_NETWORK_ERROR);
                    error.setMessage(context.getString(R.string.sc_request_failed));
                    fail(error);
                    return;
                }
                // A final copy, so the posted lambdas can capture it.
                final Result<T> result = parsed;
                if (result.isOK()) {
                    mainHandler.post(() -> callback.onSuccess(result.getData()));
                } else {
                    ResultError error = new ResultError();
                    error.setCode(result.getCode());
                    error.setMessage(result.getMessage());
                    // Carries the server's own code and message to the callback alone, without
                    // going through fail.
                    mainHandler.post(() -> callback.onFailure(error));
                }
            }

            // Calls failureListener synchronously on the OkHttp thread, then posts the callback to
            // the main thread, so the listener sees the error first.
            private void fail(ResultError error) {
                if (failureListener != null) {
                    failureListener.onFailure(error, showError);
                }
                mainHandler.post(() -> callback.onFailure(error));
            }
        });
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onFailure(ResultError error);
    }

    public interface ResultsCallback<T> {
        void onSuccess(List<T> list);

        void onFailure(ResultError error);
    }

    public interface BatchResultsCallback<T> {
        void onProgress(int current, int total, T t);

        void onFailure(int index, ResultError error);

        void onFinish();
    }

    public interface FailureListener {
        void onFailure(ResultError error, boolean showError);
    }
}
