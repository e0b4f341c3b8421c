/*
 * Lists video backgrounds for a 9:16 picker: slot 0 opens the system video chooser, imported
 * videos fill the slots after it, and the base class loads the remote entries. An imported file is
 * copied into a private "videos" folder with a PNG cover in "covers", and then reloadLocalVideos
 * rebuilds the local entries from those folders. A remote entry that is not yet on disk is
 * downloaded into "app_videos", one at a time, with progress shown on its adapter item. A tap on
 * an entry's cover either selects it for use or starts that download, after the premium or ad
 * check.
 */
package com.briverex.itime.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.user.UserInfoProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.api.utils.ProgressResponseBody
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UmengEventUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink

/**
 * Adapter item state shared by all paths: downloadProgress of -1 means idle, and any other value
 * marks the single download in progress.
 */
class MediaVideoFragment : BaseMediaFragment() {

    override fun mediaRatio(): MediaRatio = MediaRatio.RATIO_9_16

    /**
     * Set when an ad-gated download is waiting on ensureMediaAccess, and cleared on the main
     * thread once a download finishes; its url is saved so the download can restart after
     * recreation.
     */
    private var pendingMedia: Media? = null
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. The check below uses >=, so a file of exactly that
     * size is rejected.
     */
    private val MAX_FILE_SIZE = 100 * 1024 * 1024

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingMedia?.let {
            outState.putString("url", it.url)
            outState.putString("position", it.url)
        }
    }

    companion object {
        fun newInstance() = MediaVideoFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Tracks the entries reloadLocalVideos added, so the next reload can remove them from the
     * adapter before adding them again.
     */
    private val downloadedMedia: MutableList<Media> = mutableListOf()
    /**
     * Imported videos live here, and every file in it becomes a local entry on reload.
     */
    private val videoDir by lazy { requireActivity().getDir("videos", Context.MODE_PRIVATE) }
    /**
     * Holds one PNG per imported video, paired with it by the name without extension.
     */
    private val coverDir by lazy { requireActivity().getDir("covers", Context.MODE_PRIVATE) }
    // 视频目录
    private val appVideoDir by lazy { requireActivity().getDir("app_videos", Context.MODE_PRIVATE) }

    /**
     * Order matters here: the gallery item is added first so it stays at position 0, which
     * onItemChildClick treats as the picker, and local videos are then inserted at index 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker slot is gated to premium users; for others the early check in
        // onItemChildClick shows the premium dialog.
        val gallery = Media().apply {
            premiumRequired = !UserInfoProvider.getInstance().isPremiumActive()
        }
        mediaAdapter.addData(gallery)
        loadMedia(MediaType.VIDEO)
        reloadLocalVideos()

        // Runs when the chooser returns. If it returned no Uri the result is ignored, and an
        // oversized file is refused with a toast before anything is copied.
        val videoChooseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val uri = it.data?.data ?: return@registerForActivityResult
            val file = UriUtils.uri2File(uri)
            if (file.length() >= MAX_FILE_SIZE) {
                ToastUtils.showShort(getString(R.string.video_size_limited))
                return@registerForActivityResult
            }
            UmengEventUtils.trackAddMedia(
                requireContext(),
                MediaType.VIDEO,
                UserInfoProvider.getUser()
            )
            showLoading()
            // Copying and creating the cover run on IO. The reload and dismissing the loader then
            // run back on the main thread, after the copy has ended.
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.IO) { importVideo(file) }
                reloadLocalVideos()
                dismissLoading()
            }
        }

        // The launcher is passed in because it was registered in this method, and the click
        // handler needs it for position 0.
        mediaAdapter.setOnItemChildClickListener { adapter, childView, position ->
            onItemChildClick(
                videoChooseLauncher,
                adapter,
                childView,
                position
            )
        }
    }

    /**
     * Restarts the download saved by onSaveInstanceState, building a new VIDEO item at 9:16 from
     * the stored url.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            getString("url")?.takeIf { it.isNotEmpty() }?.let {
                startDownload(
                    Media().apply {
                        url = it
                        type = MediaType.VIDEO
                        ratio = MediaRatio.RATIO_9_16
                    }
                )
            }
        }
    }

    private fun onItemChildClick(
        videoChooseLauncher: ActivityResultLauncher<Intent>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = mediaAdapter.getItem(position)
        // Checked before any other case, so a gated item never reaches the picker, download or
        // delete branches for a user without premium.
        if (item.premiumRequired && !UserInfoProvider.getInstance().isPremiumActive()) {
            premiumDialog.show()
            return
        }
        // 选择视频
        if (position == 0) {
            // With storage access already granted the chooser opens at once; otherwise it opens
            // only from the onGranted callback.
            if (PermissionUtils.isGranted("STORAGE")) {
                videoChooseLauncher.launch(ShareUtils.createVideoPickIntent())
            } else {
                StoragePermissionHelper.requestStoragePermission(onGranted = {
                    videoChooseLauncher.launch(ShareUtils.createVideoPickIntent())
                }, onDenied = {}, showDeniedToast = true)
            }
            return
        }
        when (view.id) {
            R.id.img_cover -> {
                if (item.isLocal) {
                    selectMedia(item.url, item)
                } else {
                    // A remote item counts as downloaded when a file with its fileName exists in
                    // appVideoDir. The .part name used while downloading never matches it.
                    val file = File(appVideoDir, item.fileName)
                    if (file.exists()) {
                        // 本地预览
                        selectMedia(file.path, item)
                    } else {
                        // Ad-gated items for non-premium users, except on HarmonyOS, download only
                        // after ensureMediaAccess calls back.
                        if (!UserInfoProvider.getInstance().isPremiumActive()
                            && item.adRequired
                            && !ShareUtils.isHarmonyOs()
                        ) {
                            pendingMedia = item
                            ensureMediaAccess(item.fileName) { startDownload(item) }
                        } else if (!UserInfoProvider.getInstance().isPremiumActive() && item.premiumRequired) {
                            premiumDialog.show()
                        } else {
                            startDownload(item)
                        }
                    }
                }
            }

            // 关闭并删除
            R.id.img_close -> {
                // The entry is removed from both the tracking list and the adapter, so the next
                // reload does not try to remove it again.
                downloadedMedia.remove(item)
                mediaAdapter.removeAt(position)
                // The cover is found by the video's name without extension, the same name
                // importVideo gave it.
                File(item.url).apply {
                    delete()
                    File(coverDir, "$nameWithoutExtension.png").delete()
                }
            }
        }
    }

    /**
     * Downloads run one at a time. If any adapter item's downloadProgress is not -1, this returns
     * with a toast.
     */
    private fun startDownload(media: Media) {
        // 判断应当没有任何正在下载的
        if (mediaAdapter.data.any { it.downloadProgress != -1 }) {
            ToastUtils.showShort(getString(R.string.wait_another_download))
            return
        }

        ToastUtils.showShort(getString(R.string.video_downloading))
        // Is -1 when the media is not in the adapter's list. Every progress update below then
        // skips the UI, but the file is still saved.
        val indexOf = mediaAdapter.data.indexOf(media)
        if (indexOf != -1) {
            mediaAdapter.getItem(indexOf).downloadProgress = 0
            mediaAdapter.notifyItemChanged(indexOf)
        }

        // Uses a fresh OkHttp client for each download, with a 30 second connect timeout.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(media.url).build()
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(object : Interceptor {
                        // Replaces the response body with ProgressResponseBody. Each progress
                        // value p is posted through lifecycleScope to update the item's
                        // downloadProgress and refresh that row.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            var originalResponse: Response = chain.proceed(chain.request())
                            originalResponse.body?.let { responseBody ->
                                originalResponse = originalResponse.newBuilder()
                                    .body(
                                        ProgressResponseBody(responseBody) { p ->
                                            lifecycleScope.launch {
                                                if (indexOf != -1) {
                                                    mediaAdapter.getItem(indexOf).apply {
                                                        downloadProgress = p
                                                    }
                                                    mediaAdapter.notifyItemChanged(indexOf)
                                                }
                                            }
                                        }
                                    )
                                    .build()
                            }
                            return originalResponse
                        }
                    })
                    .build()
                // A blocking call, which is why this whole block runs on Dispatchers.IO.
                val response = client.newCall(request).execute()
                // An error status ends in the catch below, with nothing saved.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")

                // Written under a temporary name first, so a dropped connection leaves no file
                // that counts as downloaded.
                val part = File(appVideoDir, "${media.fileName}.part")
                // writeAll drains the body through the progress wrapper, so the progress updates
                // fire while this copy runs.
                part.sink().buffer().apply {
                    writeAll(response.body!!.source())
                    close()
                }
                // Only after the rename does the file exist under the name the cover-tap check
                // looks for.
                part.renameTo(File(appVideoDir, media.fileName))
                withContext(Dispatchers.Main) {
                    pendingMedia = null
                    ToastUtils.showLong(getString(R.string.download_completed))
                }
            } catch (e: Exception) {
                // Any failure, including a non-success status, is reported to analytics and shown
                // with its message.
                MobclickAgent.reportError(requireContext(), e)
                ToastUtils.showLong("出现异常：${e.message}")
            } finally {
                // Always resets the item to -1 on the main thread, after success or failure, so
                // the check at the top of startDownload lets the next download begin.
                withContext(Dispatchers.Main) {
                    if (indexOf != -1) {
                        mediaAdapter.getItem(indexOf).downloadProgress = -1
                        mediaAdapter.notifyItemChanged(indexOf)
                    }
                }
            }
        }
    }

    /**
     * Called on Dispatchers.IO from the chooser callback.
     */
    private fun importVideo(file: File) {
        // The copy always gets a .mp4 name, whatever the source extension. For example, clip.mov
        // is copied to clip.mp4 and its cover is clip.png.
        val videoName = "${file.nameWithoutExtension}.mp4"
        val dst = File(videoDir, videoName)
        // Importing a file with the same base name replaces the earlier copy.
        if (dst.exists()) dst.delete()
        FileUtils.copy(file, dst)

        val coverFile = File(coverDir, "${file.nameWithoutExtension}.png")
        try {
            // The stream creates the cover file before the thumbnail is made. If
            // createVideoThumbnail returns null, an empty PNG file is left behind.
            FileOutputStream(coverFile).use { fos ->
                ThumbnailUtils.createVideoThumbnail(dst.path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
                    ?.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the local entries in place while the gallery item and the remote items stay in the
     * adapter.
     */
    private fun reloadLocalVideos() {
        downloadedMedia.forEach {
            mediaAdapter.remove(it)
        }
        downloadedMedia.clear()
        // Every file found becomes an entry, with its cover path derived from its name whether or
        // not that PNG exists.
        val videoFiles = FileUtils.listFilesInDir(videoDir)
        videoFiles.forEach {
            val cover = File(coverDir, "${it.nameWithoutExtension}.png")
            val media = Media().apply {
                url = it.path
                premiumRequired = false
                type = MediaType.VIDEO
                coverUrl = cover.path
                isLocal = true
            }
            downloadedMedia.add(media)
            // Each file is inserted at index 1, so the order reverses. Listing a then b gives
            // [gallery, b, a, ...].
            mediaAdapter.addData(1, media)
        }
    }
}
