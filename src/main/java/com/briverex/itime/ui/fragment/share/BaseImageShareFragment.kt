/*
 * Supplies the shared save-and-share flow for fragments that render a moment as an image. A
 * subclass only supplies captureBitmap. saveImage writes that bitmap to a PNG in an album folder
 * and passes the file to a callback, and shareImage can then send such a file to a social
 * platform. ShareListener reports share failures.
 */
package com.briverex.itime.ui.fragment.share

import android.graphics.Bitmap
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.briverex.itime.R
import com.briverex.itime.ui.fragment.BaseFragment
import com.briverex.itime.util.ImageFileUtil
import com.briverex.itime.util.StoragePermissionHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

abstract class BaseImageShareFragment : BaseFragment() {

    /**
     * Called by saveImage at save time; a null return fails the non-null assertion there.
     */
    abstract fun captureBitmap(): Bitmap?

    fun shareImage(media: SHARE_MEDIA, file: File) {
        val image = UMImage(requireActivity(), file)
        ShareAction(requireActivity()).withMedia(image)
            .setPlatform(media)
            .withSubject(requireActivity().getString(R.string.app_name))
            .withText("")
            .setCallback(ShareListener()).share()
    }

    /**
     * All saving happens inside the first lambda given to StoragePermissionHelper. The action gets
     * the file only after compression finishes without an IOException. The analytics event is sent
     * whether or not the save succeeded.
     */
    fun saveImage(action: (f: File) -> Unit) {
        StoragePermissionHelper.requestStoragePermission({
            val appname = getString(R.string.app_name)
            val albumDir = ImageFileUtil.getOrCreateAlbumDir(appname)
            if (albumDir == null) {
                Toast.makeText(requireActivity(), getString(R.string.file_created_failed), Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Timestamp names keep repeated saves from overwriting each other.
                val file = File(albumDir, "${System.currentTimeMillis()}.png")
                val stream = FileOutputStream(file)
                try {
                    // use closes the stream even if compress throws.
                    stream.use { captureBitmap()!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    action(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            MobclickAgent.onEvent(context, "SAVE_SHARE_IMAGE")
        }, {}, true)
    }

    /**
     * Only onError reacts, printing the error and showing a long toast; start, result and cancel
     * are ignored.
     */
    class ShareListener : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {}
        override fun onResult(share_media: SHARE_MEDIA?) {}
        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            throwable?.printStackTrace()
            ToastUtils.showLong("分享出错")
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {}
    }
}
