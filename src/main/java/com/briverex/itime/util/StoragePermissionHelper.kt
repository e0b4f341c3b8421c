/*
 * Asks for image storage access through PermissionUtils, picking the permission by SDK level, and
 * hands the outcome to the caller's onGranted or onDenied lambdas. Each branch first explains the
 * request through showPermissionRationale, and the ShouldRequest answer given there decides
 * whether the system prompt follows.
 */
package com.briverex.itime.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.briverex.itime.R

object StoragePermissionHelper {

    /**
     * onDenied defaults to a no-op; showDeniedToast is read only in the API 33+ branch, so older
     * devices never toast on denial.
     */
    fun requestStoragePermission(
        onGranted: () -> Unit,
        onDenied: () -> Unit = {},
        showDeniedToast: Boolean = true,
    ) {
        // Below TIRAMISU (API 33) the legacy STORAGE group is requested; from 33 on only
        // READ_MEDIA_IMAGES is asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission("STORAGE")
                .callback(object : PermissionUtils.SimpleCallback {
                    @SuppressLint("MissingPermission")
                    override fun onGranted() {
                        onGranted()
                    }

                    override fun onDenied() {
                        onDenied()
                    }
                }).explain { activity: UtilsTransActivity, denied, shouldRequest ->
                    showPermissionRationale(
                        "存储权限申请", "我们需要访问您的存储空间以修改或保存您的图片（例如用户头像、生日和事项图片）",
                        activity, denied, shouldRequest
                    )
                }.request()
        } else {
            PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES)
                .callback(object : PermissionUtils.SimpleCallback {
                    @SuppressLint("MissingPermission")
                    override fun onGranted() {
                        onGranted()
                    }

                    override fun onDenied() {
                        // The toast shows the open_storage_permission string before the caller's
                        // onDenied runs.
                        if (showDeniedToast) {
                            ToastUtils.showShort(R.string.open_storage_permission)
                        }
                        onDenied()
                    }
                })
                .explain { activity: UtilsTransActivity, denied, shouldRequest ->
                    showPermissionRationale(
                        "存储权限申请", "我们需要访问您的存储空间以修改或保存您的图片（例如用户头像、生日和事项图片）",
                        activity, denied, shouldRequest
                    )
                }
                .request()
        }
    }

    /**
     * The dialog's confirm button passes true to shouldRequest; its cancel button, the back button
     * and a tap outside it pass false.
     */
    fun showPermissionRationale(
        title: String,
        message: String,
        context: Context,
        denied: List<String>,
        shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest
    ) {
        // When ShareUtils.isHuaweiDevice() returns true, no dialog appears and the request goes on
        // as if confirmed.
        if (!ShareUtils.isHuaweiDevice()) { // 华为设备不使用此方式来申请权限
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setOnCancelListener {
                    shouldRequest.start(false)
                }
                .setPositiveButton("知道了") { _, _ ->
                    shouldRequest.start(true)
                }
                .setNegativeButton("取消") { _, _ ->
                    shouldRequest.start(false)
                }
                .show()
        } else {
            shouldRequest.start(true)
        }
    }
}
