/*
 * Shows a full-screen image from a URL passed through the intent and lets the user save it as a
 * JPEG. start puts the URL and name into the intent, and onCreate reads them back and loads the
 * image into the photo view. Saving starts only after the storage permission request succeeds. The
 * bitmap is fetched again and written on the IO dispatcher, then saveBitmap's path, or null,
 * decides which toast appears.
 */
package com.briverex.itime.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.briverex.itime.R
import com.briverex.itime.databinding.ActivityPhotoViewerBinding
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UmengEventUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoViewerActivity : BaseActivity() {
    companion object {
        val urlKey = "url"
        val nameKey = "name"

        /**
         * Callers pass both values, and onCreate reads them back under urlKey and nameKey.
         */
        fun start(context: Context, url: String, name: String) {
            val intent = Intent(context, PhotoViewerActivity::class.java)
            intent.putExtra(urlKey, url)
            intent.putExtra(nameKey, name)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: ActivityPhotoViewerBinding

    /**
     * 通知系统扫描该文件
     */
    private fun scanFile(path: String?) {
        // A null path means nothing was written, so no broadcast is sent.
        path ?: return
        // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner to
        // index the image so gallery apps can list it.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(File(path))
        intent.data = uri
        sendBroadcast(intent)
    }

    /**
     * Writes the bitmap to Pictures/itime as name plus .jpg and returns its absolute path, or null
     * if the folder can't be made or writing throws. Saving twice under the same name overwrites
     * the earlier file.
     */
    private fun saveBitmap(name: String, bitmap: Bitmap): String? {
        val file = "$name.jpg"
        val appDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/itime")
        var path: String? = null
        // mkdirs is tried only when the folder is absent, because it returns false for a folder
        // that already exists.
        if (appDir.exists() || appDir.mkdirs()) {
            val bitmapFile = File(appDir, file)
            // The path is set before writing and cleared if writing throws, so a failed save is
            // neither scanned nor returned.
            path = bitmapFile.absolutePath
            try {
                // use closes the stream even if compress throws. Quality 100 is the top of JPEG's
                // 0–100 scale.
                FileOutputStream(bitmapFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                path = null
            }

            scanFile(path)
        }
        return path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_viewer)
        // Missing extras become empty strings instead of failing here.
        val url = intent.extras?.getString(urlKey) ?: ""
        val name = intent.extras?.getString(nameKey) ?: ""

        GlideHelper.of(this)
            .load(url)
            .into(mBinding.photoView)
        mBinding.saveIv.setOnClickListener {
            // The empty second lambda means a refused permission does nothing.
            StoragePermissionHelper.requestStoragePermission({
                lifecycleScope.launch {
                    showLoading()
                    try {
                        // submit().get() blocks until the bitmap is decoded, so it has to run off
                        // the main thread. The IO dispatcher provides that.
                        val bitmapPath = withContext(Dispatchers.IO) {
                            UmengEventUtils.trackSavePicture(this@PhotoViewerActivity, url)
                            val bitmap = Glide.with(this@PhotoViewerActivity).asBitmap()
                                .load(url)
                                .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                                .error(android.R.drawable.stat_notify_error)
                                .submit()
                                .get()
                            saveBitmap(name, bitmap)
                        }
                        // withContext has returned to the launching dispatcher here, so the toasts
                        // are shown from the main thread.
                        if (bitmapPath != null) {
                            ToastUtils.showShort(getString(R.string.saved_in, bitmapPath))
                        } else {
                            ToastUtils.showLong(getString(R.string.error_load_failed))
                        }
                    } catch (e: Exception) {
                        ToastUtils.showLong(getString(R.string.error_load_failed))
                    }
                    // This runs after both the try and the catch, so the loading indicator is
                    // hidden whether saving succeeded or threw.
                    dismissLoading()
                }
            }, {})
        }
        mBinding.closeButton.setOnClickListener { finish() }
    }

}
