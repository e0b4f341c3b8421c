// Stand-in for CheckVersionLib (io.github.alexliusheng:checkversionlib, not served here): one update mission.
// executeMission requests the version URL (GET) off the main thread; the listener turns the answer into UIData,
// and the dialog from the custom dialog listener is shown for it. Cancelling the dialog calls the cancel listener.
// As the library does, the dialog's view versionchecklib_version_dialog_commit downloads the APK from the download URL
// to <external cache>/<apk name>.apk and hands the file to the package installer (ACTION_VIEW through the FileProvider).
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DownloadBuilder {
    private final String mRequestUrl;
    private final RequestVersionListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mApkName;
    private boolean mShowNotification = true;
    private boolean mShowDownloadingDialog = true;
    private OnCancelListener mOnCancelListener;
    private CustomVersionDialogListener mCustomVersionDialogListener;
    private volatile boolean mCancelled;
    private Dialog mDialog;

    DownloadBuilder(String requestUrl, RequestVersionListener listener) {
        mRequestUrl = requestUrl;
        mListener = listener;
    }

    /** The file name of a downloaded APK. */
    public DownloadBuilder setApkName(String apkName) {
        mApkName = apkName;
        return this;
    }

    /** Whether a notification shows while an APK downloads. */
    public DownloadBuilder setShowNotification(boolean show) {
        mShowNotification = show;
        return this;
    }

    /** Whether a progress dialog shows while an APK downloads. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        mShowDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        mCustomVersionDialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        mCancelled = false;
        AllenVersionChecker.track(this, true);
        new Thread(() -> {
            String result;
            try {
                result = get(mRequestUrl);
            } catch (Exception e) {
                mMain.post(() -> {
                    AllenVersionChecker.track(this, false);
                    if (!mCancelled) mListener.onRequestVersionFailure(String.valueOf(e.getMessage()));
                });
                return;
            }
            mMain.post(() -> {
                if (mCancelled) return;
                UIData data = mListener.onRequestVersionSuccess(this, result);
                if (data == null || mCustomVersionDialogListener == null) {
                    AllenVersionChecker.track(this, false);
                    return;
                }
                mDialog = mCustomVersionDialogListener.getCustomVersionDialog(context, data);
                android.view.View commit = mDialog.findViewById(context.getResources()
                        .getIdentifier("versionchecklib_version_dialog_commit", "id", context.getPackageName()));
                if (commit != null) commit.setOnClickListener(v -> {
                    mDialog.dismiss();
                    download(context, data.getDownloadUrl());
                });
                mDialog.setOnCancelListener(d -> {
                    AllenVersionChecker.track(this, false);
                    if (mOnCancelListener != null) mOnCancelListener.onCancel();
                });
                mDialog.show();
            });
        }).start();
    }

    /** Stops the mission: a pending answer is dropped and the dialog closed. */
    public void cancel() {
        mCancelled = true;
        mMain.post(() -> {
            if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        });
    }

    /** Downloads the APK off the main thread, then hands it to the package installer. */
    private void download(Context context, String url) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, (mApkName != null ? mApkName : "update") + ".apk");
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(apk)) {
                copy(url, out);
            } catch (Exception e) {
                apk.delete();
                mMain.post(() -> AllenVersionChecker.track(this, false));
                return;
            }
            mMain.post(() -> {
                AllenVersionChecker.track(this, false);
                if (!mCancelled) install(context, apk);
            });
        }).start();
    }

    private static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static String get(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(url, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(String url, OutputStream out) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            if (connection.getResponseCode() / 100 != 2) throw new IllegalStateException("HTTP " + connection.getResponseCode());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
    }
}
