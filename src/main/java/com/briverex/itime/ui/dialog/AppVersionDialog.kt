/*
 * Drives an app-update flow through the AllenVersionChecker library. showUpdateDialog fills a
 * UIData with the download URL, title and update log from an AppVersion. It then sends a version
 * request to the server's check endpoint, and on success hands that prebuilt UIData back to the
 * library, which shows an AppVersionDialog in place of its default dialog. The dialog has two
 * actions: ignore cancels the library's missions and stores the version code in a preference, and
 * the store button records an event and opens the app store listing.
 */
package com.briverex.itime.ui.dialog

import com.blankj.utilcode.util.LogUtils
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import app.config.ServerConfig
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.result.AppVersion
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.UmengEventUtils
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener

class AppVersionDialog(context: Context, val appVersion: AppVersion) : Dialog(context, R.style.AppVersionDialog) {

    init {
        setContentView(R.layout.dialog_new_version)
        setCanceledOnTouchOutside(true)
        val btnMsg = findViewById<TextView>(R.id.tv_msg)
        val btnTitle = findViewById<TextView>(R.id.tv_title)
        btnMsg.text = appVersion.updateLog
        btnTitle.text = context.getString(R.string.new_version_detected, appVersion.versionName)
        // A function reference works here because onIgnoreClick already takes the View that
        // OnClickListener passes; the market button needs a lambda so it can also pass the
        // context.
        findViewById<View>(R.id.btn_ignore).setOnClickListener(::onIgnoreClick)
        findViewById<View>(R.id.btn_go_market).setOnClickListener {
            onMarketClick(context, it)
        }
    }

    private fun onIgnoreClick(view: View) {
        AllenVersionChecker.getInstance().cancelAllMission()
        // Local delegated property backed by SerializedPrefDelegate with default 0; assigning to
        // it on the next line is what writes the preference.
        var ignoreVersion by SerializedPrefDelegate("Aociezebaij2", 0)
        ignoreVersion = appVersion.versionCode.toInt()
    }

    private fun onMarketClick(context: Context, view: View) {
        UmengEventUtils.trackGoAppStore(context, "UPGRADE_APP")
        ShareUtils.openAppStoreListing(context)
    }

    companion object {

        fun showUpdateDialog(context: Context, appVersion: AppVersion) {
            val builder = UIData.create()
            builder.setDownloadUrl(appVersion.fileUrl)
            builder.setTitle(context.getString(R.string.new_version_detected, appVersion.versionName))
            builder.setContent(appVersion.updateLog)
            // Whatever the server returns, VersionDownloadCallback answers success with the UIData
            // built above, so the dialog content comes from appVersion and not from the response
            // body.
            val downloadBuilder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestUrl(ServerConfig.getDefaultConfig().serverHost + "/api/v1/versions/check")
                .request(VersionDownloadCallback(builder))
            downloadBuilder.setApkName(appVersion.versionName)
            downloadBuilder.setShowNotification(true)
            downloadBuilder.setShowDownloadingDialog(true)
            downloadBuilder.setOnCancelListener {
                onDownloadCancel()
            }
            downloadBuilder.setCustomVersionDialogListener { context, builder ->
                createDialog(appVersion, context, builder)
            }
            // Starts the request; the APK name, notification flags, cancel listener and custom
            // dialog listener must all be set before this call.
            downloadBuilder.executeMission(context)
        }

        private fun onDownloadCancel() {
            LogUtils.d("cancel")
        }

        private fun createDialog(
            appVersion: AppVersion,
            context: Context,
            dialogBuilder: UIData,
        ): Dialog {
            return AppVersionDialog(context, appVersion)
        }

        private class VersionDownloadCallback(private val builder: UIData) : RequestVersionListener {
            override fun onRequestVersionFailure(message: String) {
                // Request failures are ignored
            }

            override fun onRequestVersionSuccess(downloadBuilder: DownloadBuilder, result: String): UIData? {
                return builder
            }
        }
    }
}
