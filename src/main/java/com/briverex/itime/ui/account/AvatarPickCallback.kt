/*
 * Receives the picture selector's result. For every non-null picked item, it shows a syncing toast
 * and starts an upload of the profile's avatar file under the "avatar" key, and
 * AvatarUploadCallback completes the update.
 */
package com.briverex.itime.ui.account

import android.widget.Toast
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briverex.itime.R
import com.briverex.itime.api.OssApi
import com.briverex.itime.api.oss.OssFile
import com.briverex.itime.util.ImageFileUtil

internal class AvatarPickCallback(private val activity: ProfileActivity) :
  OnResultCallbackListener<LocalMedia> {

  override fun onResult(result: ArrayList<LocalMedia>) {
    result.filterNotNull().forEach {
      activity.runOnUiThread { Toast.makeText(activity.applicationContext, R.string.syncing, Toast.LENGTH_SHORT).show() }
      // Each item starts its own upload, so picking several items starts several uploads.
      OssApi.getInstance().uploadOssFile(activity,
        OssFile().apply {
          file = ImageFileUtil.getAvatarFile(activity)
        }, "avatar", AvatarUploadCallback(activity))
    }
  }

  override fun onCancel() {

  }

}
