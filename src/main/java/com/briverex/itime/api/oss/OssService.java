/*
 * Wraps one OSS client built from STS credentials, an endpoint and a bucket, all fixed at
 * construction. asyncPutImage uploads a local path under a key. When setCallbackAddress has been
 * called first, it also attaches callback parameters and variables, so OSS posts to that address
 * after the upload.
 */
package com.briverex.itime.api.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.briverex.itime.api.result.Credentials;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts images into one bucket with STS credentials; with a callback address set, OSS calls it
 * after each upload and relays its reply.
 */
public class OssService {
    private final OSS oss;
    private final String bucket;
    private String callbackAddress;

    public OssService(Context context, Credentials credentials, String endpoint, String bucket) {
        this.bucket = bucket;
        this.oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(), credentials.getAccessKeySecret(), credentials.getSecurityToken()));
    }

    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /**
     * The callback body carries the object key and the custom "x:" variables.
     */
    public void asyncPutImage(String key, String path, final Map<String, String> callbackVars,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest put = new PutObjectRequest(bucket, key, path);
        if (callbackAddress != null) {
            // OSS fills the placeholders. For a var "x:uid" the loop appends "&uid=${x:uid}",
            // giving bucket=${bucket}&object=${object}&uid=${x:uid}.
            StringBuilder body = new StringBuilder("bucket=${bucket}&object=${object}");
            // Each key must be at least two characters long, since substring(2) drops the first
            // two. callbackVars must also be non-null here, though it is not read when no address
            // is set.
            for (String var : callbackVars.keySet()) {
                body.append('&').append(var.substring(2)).append("=${").append(var).append('}');
            }
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackAddress);
            callbackParam.put("callbackBody", body.toString());
            put.setCallbackParam(callbackParam);
            put.setCallbackVars(callbackVars);
        }
        oss.asyncPutObject(put, callback);
    }
}
