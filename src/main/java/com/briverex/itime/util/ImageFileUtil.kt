/*
 * Helpers for image files: they build nested folder paths on external storage, check whether a
 * path or file URI exists, delete folder trees, create parent folders, save a Bitmap as JPEG, ask
 * the media scanner to index a file, and report uCrop crop errors with a toast. appDir, imageDir
 * and tempDir are each built from the previous value once, when the object initializes, so
 * changing appFolderName later does not rebuild them. fileExists depends on parseFileUri and falls
 * back to treating the string as a plain path.
 */
package com.briverex.itime.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.net.URI

object ImageFileUtil {
    private const val AVATAR_FILE_NAME = "avatar.png"
    var appFolderName = "itime"
    /**
     * Each folder string ends with a separator, so a file name can be appended directly, e.g.
     * imageDir + "a.png".
     */
    var appDir = Environment.getExternalStorageDirectory().toString() + File.separator + appFolderName + File.separator
    var imageDir = appDir + "image" + File.separator
    var tempDir = imageDir + "temp" + File.separator

    /**
     * 删除相关目录的文件
     *
     * @param file
     */
    fun deleteRecursively(file: File) {
        // Deletes depth first: a file is deleted at once, and a folder's children are removed
        // before the folder, because File.delete does not remove a non-empty folder. A path that
        // is neither a file nor a folder, such as a missing one, is left alone.
        if (file.isFile) {
            file.delete()
            return
        }
        if (file.isDirectory) {
            val childFiles = file.listFiles()
            // listFiles returns null when the folder cannot be read; that case is handled like an
            // empty folder, so only the folder itself is tried.
            if (childFiles == null || childFiles.count() == 0) {
                file.delete()
                return
            }
            for (childFile in childFiles) {
                deleteRecursively(childFile)
            }
            file.delete()
        }
    }


    //取得本地android资源图片的uri地址 @DrawableRes int id 为R.drawable.id
    fun getResourceUri(resources: Resources, @DrawableRes id: Int): String {
        return Uri.parse(
            "android.resource://" + resources.getResourcePackageName(id)
                .toString() + "/" + resources.getResourceTypeName(id).toString() + "/"
                    + resources.getResourceEntryName(id).toString()
        ).toString()
    }

    /**
     * 检查文件是否存在
     *
     * @param path 路径 可以是file://file URI 也可以是 /路径
     * @return true存在，false不存在。
     */
    fun fileExists(path: String?): Boolean {
        // A string that parses as a file URI is resolved through it; anything else, such as a bare
        // absolute path, falls back to File(path).
        val uriFile = parseFileUri(path)
        return (uriFile ?: File(path)).exists()
    }

    /**
     * @param context
     * @return
     */
    fun getAvatarFile(context: Context): File {
        // 用于缓存头像的File
        return File(context.cacheDir.toString() + File.separator + AVATAR_FILE_NAME)
    }

    /**
     * Returns a directory in which pictures will be stored
     *
     * @param albumName the name of the folder in pictures
     *
     * @return File The directory
     */
    fun getOrCreateAlbumDir(albumName: String): File {
        // mkdirs returns false both when creation fails and when the folder already exists; in
        // either case the error is logged and the same File is returned.
        val picturesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val f = File(picturesDir, albumName)
        if (!f.mkdirs())
            LogUtils.e("Folder created failed!")
        return f
    }

    /**
     * 处理图片裁剪出错
     *
     * @param result Intent
     */
    fun handleCropError(context: Context, result: Intent) {
        // UCrop.getError reads the Throwable stored in the result Intent; without one, a generic
        // localized message is shown for a shorter time.
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            Log.e("uCROP", "handleCropError: ", cropError)
            Toast.makeText(context, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, context.getString(R.string.crop_image_failed), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun mkdirsForFile(file: File): Boolean {
        // For an existing folder the folder itself is passed to mkdirs; for anything else,
        // including a path that does not exist yet, its parent folders are created. The result is
        // mkdirs' return value, which is false when nothing new was made.
        return if (file.isDirectory) {
            file.mkdirs()
        } else {
            File(file.parent).mkdirs()
        }
    }

    /**
     * File(URI) accepts only an absolute hierarchical URI with the file scheme; a plain path,
     * another scheme or null throws, and null is returned so the caller can fall back to a plain
     * path.
     */
    fun parseFileUri(path: String?): File? {
        try {
            val pathUri = URI(path)//不要直接new File(path)，因为传进来的Uri是带“file://”要删除它。
            return File(pathUri)
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * 通知uri资源数据有修改,执行Media扫描操作
     *
     * @param context
     * @param file
     */
    fun scanMediaFile(context: Context, file: File?) {
        val uri = Uri.fromFile(file)
        context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
    }

    /**
     * Bitmap保存为jpg图片到文件
     *
     * @param image      要保存的bitmap
     * @param dir        存放的文件夹
     * @param picName    文件名
     * @return
     */
    fun saveBitmapAsJpeg(image: Bitmap, dir: File?, picName: String?): File {
        // If a file with that name already exists, it is returned as is and nothing is written, so
        // a new bitmap does not replace an existing file of the same name.
        val file = File(dir, picName)
        if (file.exists()) {
            return file
        }
        val fos: FileOutputStream
        try {
            fos = FileOutputStream(file)
            // Quality 100 is the least lossy JPEG setting; JPEG stores no alpha channel.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
        } catch (e: Exception) {
            // After a failed write, any partial file is removed, so the returned file does not exist.
            e.printStackTrace()
            file.delete()
        }
        return file
    }
}
