/*
 * Uploads image files to object storage with temporary STS credentials that come from the server's
 * /oss/sts endpoint. Those credentials are cached per action in SharedPreferences until five
 * minutes before they expire. Single uploads enter through the public uploadOssFile, which either
 * reuses cached credentials on a one-off background thread or fetches and stores new ones, then
 * hands off to the private overload that puts the file and parses the server callback body. Batch
 * uploads take the same credential path into patchUploadFiles, which starts one put per file and
 * counts completions so that onFinish fires once. Each put carries custom callback variables
 * (uuid, token, action, index) for URL_OSS_CALLBACK.
 */
package com.briverex.itime.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.briverex.itime.api.oss.OssFile;
import com.briverex.itime.api.oss.OssService;
import com.briverex.itime.api.result.Credentials;
import com.briverex.itime.api.result.Result;
import com.briverex.itime.api.result.ResultError;
import com.briverex.itime.api.result.User;
import com.briverex.itime.api.utils.GsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.Request;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class OssApi extends Api {

    private static OssApi instance = null;

    public static final String URL_OSS_STS = BASE_URL + "/oss/sts";

    /**
     * SharedPreferences file holding one JSON-serialized Credentials entry per action key;
     * getCachedCredentials reads it and both token-fetch success paths write it.
     */
    private final String PREFS_NAME = "oopuiy0niFaJ";

    public static final String OSS_HOST = "https://uploads.example";
    public static final String URL_OSS_CALLBACK = BASE_URL + "/oss/callback";

    public static final String OSS_ACTION_MOMENT = "moment";
    public static final String OSS_ACTION_AVATAR = "avatar";
    /**
     * OSS_CUSTOM_INDEX and OSS_CUSTOM_UUID are read back from the request's callback variables in
     * the completion handlers, so they must keep matching the keys written by
     * getOssCustomMetadata.
     */
    public static final String OSS_CUSTOM_INDEX = "x:index";
    public static final String OSS_CUSTOM_TOKEN = "x:token";
    public static final String OSS_CUSTOM_UUID = "x:uuid";
    public static final String OSS_CUSTOM_ACTION = "x:action";

    /**
     * Overload that passes an empty uuid to the four-argument version.
     */
    public void getFederationToken(Context context, String action, final ResultCallback<Credentials> callback) {
        getFederationToken(context, action, "", callback);
    }

    /**
     * Overload that tags the single upload with index 0 in its callback variables.
     */
    public void uploadOssFile(Context context, OssFile ossFile, String action, final ResultCallback<OssFile> callback) {
        uploadOssFile(context, ossFile, action, 0, callback);
    }

    /**
     * POSTs the action as a form field to the STS endpoint and lets enqueue parse the response
     * into Credentials for callback.
     */
    public void getFederationToken(Context context, String action, String uuid, final ResultCallback<Credentials> callback) {
        FormBody.Builder builder = getBodyBuilder();
        FormBody body = builder.add("action", action).build();
        Request request = new Request.Builder()
                .url(URL_OSS_STS)
                .post(body)
                .build();
        enqueue(context, request, Credentials.class, callback, false);
    }

    /**
     * Requires a current user, because the private overload reads getUser().getUuid() to build the
     * key. With valid cached credentials the upload runs on a background thread; otherwise it
     * waits for a token request first.
     */
    protected void uploadOssFile(final Context context, final OssFile ossFile, final String action, final int position, final ResultCallback<OssFile> callback) {

        Credentials cachedCredentials = getCachedCredentials(context, action);
        if (null != cachedCredentials) {
            // A throwaway single-thread executor moves the upload off the caller's thread. Calling
            // shutdown right after submit still runs the queued task, then lets the thread end.
            ExecutorService single = Executors.newSingleThreadExecutor();
            final Credentials finalCachedCredentials = cachedCredentials;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    uploadOssFile(finalCachedCredentials, context, action, position, ossFile, callback);
                }
            };
            single.submit(task);
            single.shutdown();
            return;
        }

        getFederationToken(context, action, new ResultCallback<Credentials>() {

            @Override
            public void onFailure(ResultError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Credentials credentials) {
                // Caches the new credentials under the action key so the next upload for the same
                // action can skip the token request.
                SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
                settings.edit().putString(action, GsonUtil.getGson().toJson(credentials)).apply();

                uploadOssFile(credentials, context, action, position, ossFile, callback);
            }

        });
    }

    /**
     * Stores the file under action/userUuid/currentMillis.png, for example
     * avatar/<uuid>/<millis>.png. Success requires the callback body to parse with code 0 and at
     * least one string; the first string becomes the URL, and the uuid is read back from the
     * request's callback variables.
     */
    private void uploadOssFile(final Credentials credentials, Context context, String action, final int position, OssFile ossFile, final ResultCallback<OssFile> callback) {
        User user = getUser();
        final OssService ossService = new OssService(context, credentials, OSS_ENDPOINT, OSS_BUCKET);
        HashMap<String, String> callbackVars = getOssCustomMetadata(user.getUuid(), action, position);
        ossService.setCallbackAddress(URL_OSS_CALLBACK);
        String key = action + "/" + user.getUuid() + "/" + System.currentTimeMillis() + ".png";
        ossService.asyncPutImage(key, ossFile.getFile().getPath(), callbackVars, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The put result carries the app server's response to the storage callback, which
                // is parsed here as a Result of strings.
                Result<String> res = Api.parseResult(result.getServerCallbackReturnBody(), String.class);
                if (res.getCode() != 0) {
                    ResultError error = new ResultError();
                    error.setCode(res.getCode());
                    error.setMessage(res.getMessage());
                    callback.onFailure(error);
                } else {
                    List<String> values = res.getData();
                    // A zero code with no data is still reported as a failure, with
                    // CODE_EMPTY_RESULT.
                    if (null == values || values.size() == 0) {
                        ResultError error = new ResultError();
                        error.setCode(ResultError.CODE_EMPTY_RESULT);
                        error.setMessage(res.getMessage());
                        callback.onFailure(error);
                    } else {
                        OssFile ossFile = new OssFile();
                        ossFile.setUuid(request.getCallbackVars().get(OSS_CUSTOM_UUID));
                        ossFile.setUrl(values.get(0));
                        callback.onSuccess(ossFile);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                ResultError error = new ResultError();
                error.setCode(ResultError.CODE_FAIL);
                // When both exceptions are present the service exception's raw message wins; when
                // neither is present the message stays empty.
                String msg = clientException != null ? clientException.getLocalizedMessage() : "";
                msg = serviceException != null ? serviceException.getRawMessage() : msg;
                error.setMessage(msg);
                callback.onFailure(error);
            }
        });
    }

    public OssApi() {
    }

    /**
     * Returns null when the stored entry for the action does not parse to Credentials, or when it
     * is within five minutes of expiring. For example, with an expiration of 12:00 UTC, at 11:56
     * UTC now is after 11:55, so the entry is ignored and a fresh token is fetched, which later
     * overwrites it.
     */
    private Credentials getCachedCredentials(Context context, String action) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String json = settings.getString(action, "");
        Credentials cachedCredentials = GsonUtil.getGson().fromJson(json, Credentials.class);
        if (null != cachedCredentials) {
            DateTime expiration = DateTime.parse(cachedCredentials.getExpiration());
            if (DateTime.now(DateTimeZone.UTC).isAfter(expiration.minusMinutes(5))) {
                cachedCredentials = null;
            }
        }
        return cachedCredentials;
    }

    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static OssApi getInstance() {
        if (null == instance) {
            instance = new OssApi();
        }
        return instance;
    }

    /**
     * Starts every upload without waiting, so completions can arrive in any order. Remaining
     * starts at the list size and each file decrements it once: for a missing file, a server
     * error, an empty result, a success or a transport failure. That makes onFinish fire once,
     * after the last file settles. For example, with three files and the second missing,
     * onFailure(1, …) is reported at once and remaining drops to 2; the other two callbacks bring
     * it to 0.
     */
    private void patchUploadFiles(Credentials credentials, final List<OssFile> ossFiles, Context context, final BatchResultsCallback<OssFile> callback, String action) {
        int position = 0;
        final AtomicInteger remaining = new AtomicInteger(ossFiles.size());
        for (final OssFile ossFile : ossFiles) {
            File file = ossFile.getFile();
            if (null == file || !file.exists()) {
                ResultError error = new ResultError();
                error.setCode(ResultError.CODE_FILE_NOT_EXISTS);
                error.setMessage(context.getString(R.string.file_not_exists));
                callback.onFailure(position, error);
                if (remaining.decrementAndGet() == 0) {
                    callback.onFinish();
                }
                // Position advances for missing files too, so reported indices stay aligned with
                // the list order.
                position++;
            } else {
                User user = getUser();
                final OssService ossService = new OssService(context, credentials, OSS_ENDPOINT, OSS_BUCKET);
                // The index travels in the callback variables and is parsed back in both handlers,
                // which maps out-of-order completions to the right list position.
                HashMap<String, String> callbackVars = getOssCustomMetadata(ossFile.getUuid(), OSS_ACTION_MOMENT, position++);
                ossService.setCallbackAddress(URL_OSS_CALLBACK);
                String key = action + "/" + user.getUuid() + "/" + System.currentTimeMillis() + ".png";
                ossService.asyncPutImage(key, file.getPath(), callbackVars, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        int index = Integer.parseInt(request.getCallbackVars().get(OSS_CUSTOM_INDEX));
                        Result<String> res = Api.parseResult(result.getServerCallbackReturnBody(), String.class);
                        if (res.getCode() != 0) {
                            ResultError error = new ResultError();
                            error.setCode(res.getCode());
                            error.setMessage(res.getMessage());
                            callback.onFailure(index, error);
                        } else {
                            List<String> values = res.getData();
                            if (null == values || values.size() == 0) {
                                ResultError error = new ResultError();
                                error.setCode(ResultError.CODE_EMPTY_RESULT);
                                error.setMessage(res.getMessage());
                                callback.onFailure(index, error);
                            } else {
                                OssFile ossFile = new OssFile();
                                ossFile.setUuid(request.getCallbackVars().get(OSS_CUSTOM_UUID));
                                ossFile.setUrl(values.get(0));
                                // onProgress gets the list index and the total count so the caller
                                // can place each returned URL.
                                callback.onProgress(index, ossFiles.size(), ossFile);
                            }
                        }
                        if (remaining.decrementAndGet() == 0) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        int index = Integer.parseInt(request.getCallbackVars().get(OSS_CUSTOM_INDEX));
                        ResultError error = new ResultError();
                        error.setCode(ResultError.CODE_FAIL);
                        String msg = clientException != null ? clientException.getLocalizedMessage() : "";
                        msg = serviceException != null ? serviceException.getRawMessage() : msg;
                        error.setMessage(msg);
                        callback.onFailure(index, error);
                        if (remaining.decrementAndGet() == 0) {
                            callback.onFinish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the four callback variables sent with each put. The access token comes from the
     * current user, so a user must be set.
     */
    protected HashMap<String, String> getOssCustomMetadata(String uuid, String action, int index) {
        HashMap<String, String> callbackVars = new HashMap<>();
        callbackVars.put(OSS_CUSTOM_UUID, uuid);
        callbackVars.put(OSS_CUSTOM_TOKEN, getUser().getAccessToken());
        callbackVars.put(OSS_CUSTOM_ACTION, action);
        callbackVars.put(OSS_CUSTOM_INDEX, String.valueOf(index));
        return callbackVars;
    }

    public void uploadOssFiles(final Context context, final List<OssFile> ossFiles, final String action, final BatchResultsCallback<OssFile> callback) {

        // An empty list ends at once, with no token request and no upload.
        if (ossFiles.size() < 1) {
            callback.onFinish();
            return;
        }

        // The cached path skips the token request entirely and runs the batch on its own
        // background thread, like the single-file path.
        Credentials cachedCredentials = getCachedCredentials(context, action);
        if (null != cachedCredentials) {
            final Credentials finalCachedCredentials = cachedCredentials;
            ExecutorService single = Executors.newSingleThreadExecutor();
            Runnable myrunnable = new Runnable() {
                @Override
                public void run() {
                    patchUploadFiles(finalCachedCredentials, ossFiles, context, callback, action);
                }
            };
            single.submit(myrunnable);
            single.shutdown();
            return;
        }

        getFederationToken(context, action, new ResultCallback<Credentials>() {

            @Override
            public void onFailure(ResultError error) {

                // A token failure is reported once, against index 0, and then ends the batch,
                // since no file was attempted.
                callback.onFailure(0, error);
                callback.onFinish();
            }

            @Override
            public void onSuccess(Credentials credentials) {
                SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
                settings.edit().putString(action, GsonUtil.getGson().toJson(credentials)).apply();
                patchUploadFiles(credentials, ossFiles, context, callback, action);
            }
        });
    }
}
