/*
 * Completes an avatar upload. On success it stores the returned URL on the current user and saves
 * it through the user model; on failure it logs the error and shows it as a toast. Both paths
 * dismiss loading on the UI thread.
 */
package com.briverex.itime.ui.account

import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.Api
import com.briverex.itime.api.oss.OssFile
import com.briverex.itime.api.result.ResultError

internal class AvatarUploadCallback(private val activity: ProfileActivity) :
  Api.ResultCallback<OssFile> {

  override fun onSuccess(ossFile: OssFile) {
    LogUtils.d(ossFile.url)
    val currentUser = activity.currentUser
    currentUser?.avatar = ossFile.url
    activity.userModel.updateUser(currentUser)
    activity.runOnUiThread {
      activity.dismissLoading()
    }
  }

  override fun onFailure(error: ResultError) {
    activity.runOnUiThread {
      LogUtils.e(error.exception)
      activity.showToast(error.message)
      activity.dismissLoading()
    }
  }

}
