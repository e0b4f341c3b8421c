/*
 * Launches a uCrop session from the given fragment that writes the cropped image to outputFile,
 * locked to a width:height aspect ratio and capped at width by height pixels.
 */
package com.briverex.itime.util

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * 图片裁剪引擎
 */
class UCropFileEngine(
    val outputFile: File,
    val width: Int,
    val height: Int
) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String?>?,
        requestCode: Int
    ) {
        val options = ShareUtils.createCropOptions()
        // The result is returned to the fragment under requestCode.
        UCrop.of(srcUri, Uri.fromFile(outputFile))
            .withOptions(options)
            .withAspectRatio(width.toFloat(), height.toFloat())
            .withMaxResultSize(width, height)
            .start(fragment.requireActivity(), fragment, requestCode)
    }
}
