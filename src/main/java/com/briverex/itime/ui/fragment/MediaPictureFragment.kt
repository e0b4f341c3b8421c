/*
 * Lets the user pick one gallery image and crop it into a new timestamped JPEG inside an
 * app-private directory. It keeps those saved pictures listed in the media adapter next to the
 * items loadMedia adds. Position 0 of the adapter is a blank Media that acts as the add button, so
 * onViewCreated must insert it before loadLocalPictures, which always inserts at index 1. After a
 * pick, the list is rebuilt from disk and the newest file, now at position 1, goes to selectMedia.
 * Tapping the close icon drops an entry from the list and the adapter and deletes its file.
 */
package com.briverex.itime.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.briverex.itime.R
import com.briverex.itime.api.result.Media
import com.briverex.itime.api.result.enums.MediaRatio
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.ui.ImageEngineFactory
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UCropFileEngine
import com.briverex.itime.util.UmengEventUtils
import app.user.UserInfoProvider
import java.io.File

open class MediaPictureFragment : BaseMediaFragment() {

    companion object {
        val KEY_WIDTH = "width"
        val KEY_HEIGHT = "height"

        /**
         * Width and height are read back in openPictureSelector and passed to the crop engine; if
         * they are never set, Bundle.getInt yields 0.
         */
        fun newInstance(width: Int, height: Int): MediaPictureFragment {
            val fragment = MediaPictureFragment()
            val args = Bundle()
            args.putInt(KEY_WIDTH, width)
            args.putInt(KEY_HEIGHT, height)
            fragment.arguments = args
            return fragment
        }
    }
    
    private var pictureFile: File = File("")
    /**
     * Holds only the entries this fragment loaded from disk, so a reload removes exactly those and
     * leaves the placeholder and loadMedia's items in place.
     */
    private val mediaList: MutableList<Media> = ArrayList()

    /**
     * Resolved on first use, which needs the fragment to be attached to an activity.
     */
    private val pictureDir: File by lazy { createPictureDir() }

    override fun mediaRatio(): MediaRatio = MediaRatio.RATIO_9_16

    /**
     * Open so that a subclass can store pictures elsewhere; getDir creates the private directory
     * if it does not exist yet.
     */
    open fun createPictureDir(): File {
        return requireActivity().getDir("pictures", Context.MODE_PRIVATE)
    }

    private fun loadLocalPictures() {
        mediaList.forEach {
            mediaAdapter.remove(it)
        }
        mediaList.clear()

        val pics = FileUtils.listFilesInDir(pictureDir)
        // Files are sorted oldest first, so an older A and a newer B are each inserted at 1 in
        // turn and end up as [placeholder, B, A], newest first.
        if (pics.size > 1) {
            pics.sortWith(LastModifiedComparator())
        }

        // Position 0 holds the "add" placeholder, so local pictures start at 1
        pics.forEach {
            val media = Media()
            media.url = it.path
            media.type = MediaType.PICTURE
            media.isLocal = true
            mediaList.add(media)
            mediaAdapter.addData(1, media)
        }
    }

    open fun openPictureSelector() {
        val width = requireArguments().getInt(KEY_WIDTH)
        val height = requireArguments().getInt(KEY_HEIGHT)
        // A fresh name on each opening keeps a new crop from overwriting an earlier file.
        pictureFile = File(pictureDir, "${System.currentTimeMillis()}.jpg")
        StoragePermissionHelper.requestStoragePermission({
            PictureSelector.create(this@MediaPictureFragment)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(ImageEngineFactory.create())
                .setCropEngine(UCropFileEngine(pictureFile, width, height))
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        for (media in result) {
                            if (media != null) {
                                UmengEventUtils.trackAddMedia(
                                    requireContext(),
                                    MediaType.PICTURE,
                                    UserInfoProvider.getUser(),
                                )
                                loadLocalPictures()
                                // Relies on the reload above having put the newest file, the
                                // picture just cropped, at position 1.
                                mediaAdapter.data[1].apply {
                                    selectMedia(url, this)
                                }
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        })
    }

    open fun editCover(media: Media) {
        selectMedia(media.url, media)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pictureObject = Media()
        mediaAdapter.addData(pictureObject)
        loadLocalPictures()
        loadMedia(MediaType.PICTURE)

        mediaAdapter.setOnItemChildClickListener { adapterCurrent, view, position ->
            if (position == 0) {
                openPictureSelector()
            } else {
                val media = mediaAdapter.getItem(position)
                when (view.id) {
                    R.id.img_close -> {
                        // Only entries loaded from disk are in mediaList; for other items this
                        // removal changes nothing.
                        mediaList.remove(media)
                        mediaAdapter.removeAt(position)
                        File(media.url).delete()
                    }

                    R.id.img_cover -> {
                        editCover(media)
                    }
                }
            }
        }
    }
}

/**
 * Orders files oldest first by File.lastModified.
 */
internal class LastModifiedComparator : Comparator<File> {

    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.lastModified(), o2.lastModified())
    }
}
