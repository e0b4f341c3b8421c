/*
 * Picks a widget background picture and returns its file path to the calling activity. Local media
 * are handed straight to selectMedia. Remote media are downloaded through Glide into the cache as
 * JPEGs, then cropped with UCrop to the widget's size and aspect ratio. UCrop writes a timestamped
 * PNG into the app-private pictures/widgets directory. cropFile is set before the coroutine starts
 * and read inside it. When onActivityResult receives the crop, it puts the output path in a "url"
 * extra and finishes the activity.
 */
package com.briverex.itime.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.briverex.itime.R
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.ui.adapter.MediaAdapter
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ImageFileUtil
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetPictureBackgroundFragment : MediaPictureFragment() {
    companion object {
        /**
         * Argument keys for the widget's pixel size, read back when the crop is configured.
         */
        val WIDTH_KEY = "width"
        val HEIGHT_KEY = "height"

        fun newInstance(widgetWidth: Int, widgetHeight: Int) =
            WidgetPictureBackgroundFragment().apply {
                val bundle = Bundle()
                bundle.putInt(WIDTH_KEY, widgetWidth)
                bundle.putInt(HEIGHT_KEY, widgetHeight)
                arguments = bundle
            }
    }

    private var cropFile: File? = null

    /**
     * 8:5 matches the item height computed in createMediaAdapter.
     */
    override fun mediaRatio(): MediaRatio = MediaRatio.RATIO_8_5

    /**
     * Same directory as ensureWidgetDirectory, created on first use.
     */
    override fun createPictureDir(): File = requireActivity().getDir("pictures", Context.MODE_PRIVATE).let {
            File(it, "widgets").apply {
                if (!exists()) mkdirs()
            }
        }

    // Reuses a cached copy named after the last URL segment; returns null when the download fails.
    private suspend fun downloadImage(url: String): File? {
        // For "a/b/c.jpg" this gives "c.jpg", so two URLs ending in the same segment share one
        // cache file.
        val fileName = url.substringAfterLast('/')
        val cacheDir = requireContext().cacheDir
        val jpegFile = File(cacheDir, fileName)
        // A cache hit skips the network entirely.
        if (jpegFile.exists()) return jpegFile
        var file: File? = null
        withContext(Dispatchers.IO) {
            try {
                // submit().get() blocks until the bitmap is ready, which is why this runs on the
                // IO dispatcher.
                val future = GlideHelper.get(requireActivity())
                    .asBitmap()
                    .load(url)
                    .submit()
                file = ImageFileUtil.saveBitmapAsJpeg(
                    future.get(),
                    cacheDir,
                    fileName
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Toasts must be shown from the main thread.
                withContext(Dispatchers.Main) {
                    ToastUtils.showLong(getString(R.string.image_download_failed))
                }
            }
        }
        // Stays null when the download or the save threw.
        return file
    }

    private fun ensureWidgetDirectory(): File {
        val picturesDir = requireContext().getDir("pictures", Context.MODE_PRIVATE)
        val widgetsDir = File(picturesDir, "widgets")
        if (!widgetsDir.exists()) {
            widgetsDir.mkdirs()
        }
        return widgetsDir
    }

    override fun editCover(media: Media) {
        if (media.isLocal) {
            selectMedia(media.url, media)
        } else {
            // The loading dialog is dismissed after the download whether or not it succeeded.
            showLoading()
            // The millisecond timestamp name gives each crop a new output file.
            cropFile = File(
                ensureWidgetDirectory(),
                "${System.currentTimeMillis()}.png"
            )
            // The block is suspended while the fragment is not resumed.
            lifecycleScope.launchWhenResumed {
                val sourceFile = downloadImage(media.url)
                dismissLoading()
                sourceFile?.let {
                    val sourceUri = Uri.fromFile(it)
                    val distUri = Uri.fromFile(cropFile!!)
                    // For a 400×250 widget the crop box is locked to 400:250 (8:5) and the output
                    // is capped at 400×250 px; missing keys read as 0.
                    val widgetWidth = requireArguments().getInt(WIDTH_KEY)
                    val widgetHeight = requireArguments().getInt(HEIGHT_KEY)
                    UCrop.of(sourceUri, distUri)
                        .withAspectRatio(widgetWidth.toFloat(), widgetHeight.toFloat())
                        .withMaxResultSize(widgetWidth, widgetHeight)
                        .start(requireContext(), this@WidgetPictureBackgroundFragment)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                val resultUri = UCrop.getOutput(data!!)!!
                val intent = Intent()
                intent.putExtra("url", resultUri.toFile().path)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }
    }

    override fun createMediaAdapter(): MediaAdapter {
        // For a 1080 px screen: 1080/3 = 360, ×5 = 1800, /8 = 225 px; integer division truncates
        // at each step.
        val itemHeight =  ScreenUtils.getScreenWidth() / 3 * 5 / 8
        return MediaAdapter(itemHeight)
    }
}
