/*
 * Builds a shareable card from a picture, a day count, a title, today's date and an optional note.
 * The values passed to createInstance are read back in onActivityCreated, which fills the text
 * views and calls loadImage. loadImage decodes the picture off the main thread, takes the
 * background and text colors from its Palette, and styles the day count. Tapping the picture opens
 * a single-image gallery picker with a crop step, and the chosen image goes back through
 * loadImage. The mShowTip flag links onResume, which starts a breathing animation, to the click
 * handler, which turns the animation off for good. captureBitmap gives the base class a snapshot
 * of layoutShare.
 */
package com.briverex.itime.ui.fragment.share

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.blankj.utilcode.util.SpanUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.databinding.FragmentShareMomentBinding
import com.briverex.itime.ui.ImageEngineFactory
import com.briverex.itime.util.FontManager
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.StoragePermissionHelper
import com.briverex.itime.util.UCropFileEngine
import com.briverex.itime.util.absInt
import com.briverex.itime.util.ext.setGone
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class ShareImageFragment : BaseImageShareFragment() {

  companion object {

    /**
     * Stores the four values in the arguments bundle under the same keys that daysCount and
     * onActivityCreated read back.
     */
    fun createInstance(
      image: String,
      days: Int,
      title: String,
      note: String
    ): ShareImageFragment {

      val fragment = ShareImageFragment()
      val bundle = Bundle().apply {
        putString("image", image)
        putInt("days", days)
        putString("title", title)
        putString("note", note)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  private lateinit var mBinding: FragmentShareMomentBinding

  /**
   * This is a persisted flag. While it is true, the picture pulses on every resume, and the first
   * tap sets it to false.
   */
  private var mShowTip by SerializedPrefDelegate(
    "aet9sae3Qui3",
    true
  )

  private val breathingAnimation: Animation by lazy {
    AnimationUtils.loadAnimation(context, R.anim.breathing_light)
  }
  private var imageFile = File("")

  /**
   * If the key is absent, the value is 0, and loadImage treats 0 as a non-negative "until" count.
   */
  private val daysCount: Int by lazy {
    requireArguments().getInt("days", 0)
  }

  private fun loadImage(path: String?) {
    var request = GlideHelper.with(this).asBitmap()
    // A null or empty path loads the bundled default picture instead.
    request = if (!path.isNullOrEmpty()) {
      request.load(path)
    } else {
      request.load(R.drawable.default_picture)
    }

    // submit().get() blocks and Palette generation is CPU work, so both run on
    // Dispatchers.Default, while the view updates stay on the lifecycle scope's main thread. Any
    // exception becomes a toast rather than a crash.
    lifecycleScope.launchWhenCreated {
      try {
        val bitmap = withContext(Dispatchers.Default) {
          request.submit().get()
        }
        mBinding.momentImage.setImageBitmap(bitmap)
        val palette = withContext(Dispatchers.Default) {
          Palette.from(bitmap).generate()
        }
        val defaultColor = Color.WHITE
        val textDefault = resources.getColor(R.color.black_space_shuttle)
        // The dominant color fills the background, with white as the fallback. The dark muted
        // color is used for the number, with a fixed color as the fallback.
        val bgColor = palette.getDominantColor(defaultColor)
        val textColor = palette.getDarkMutedColor(textDefault)
        mBinding.layoutShare.setBackgroundColor(bgColor)
        val dominantSwatch = palette.dominantSwatch
        // When there is no dominant swatch, the divider, note and app name keep their layout
        // colors.
        dominantSwatch?.let {
          mBinding.divider.setBackgroundColor(it.titleTextColor)
          mBinding.tvNote.setTextColor(it.titleTextColor)
          mBinding.appNameText.setTextColor(it.titleTextColor)
        }
        // Each setFontSize and setForegroundColor call styles the segment appended just before it,
        // so the order matters. For example, daysCount -1234 gives the "since" label, then "1234"
        // at size 40 in textColor, then the day unit.
        SpanUtils.with(mBinding.daysText).apply {
          if (daysCount >= 0) {
            append(getString(R.string.count_until_only))
          } else {
            append(getString(R.string.count_since_only))
          }
          setFontSize(18, true)
          setForegroundColor(resources.getColor(R.color.share_date_bg_color))
          append(absInt(daysCount).toString())
          // The number gets smaller as its digit count grows: 12345 gives 35, 1234 gives 40 and
          // 999 gives 50.
          val size = when {
            absInt(daysCount) >= 10000 -> 35
            absInt(daysCount) >= 1000 -> 40
            else -> 50
          }
          setFontSize(size, true)
          setForegroundColor(textColor)
          append(getString(R.string.count_short_unit_day))
          setFontSize(18, true)
          setForegroundColor(resources.getColor(R.color.share_date_bg_color))
        }.apply {
          mBinding.daysText.text = create()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        showToast(getString(R.string.generate_image_fail))
      }
    }
  }

  private fun onChangePictureClick(view: View) {
    // 点击之前触发，不用每次都取消动画的执行
    if (mShowTip) {
      mShowTip = false
      // 设置静态图片
      mBinding.momentImage.clearAnimation()
    }
    // Each tap creates a new cache file, named from the current time, for the crop engine to write
    // into.
    imageFile =
      File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
    MobclickAgent.onEvent(requireActivity(), "CHNAGE_SHARE_PICTURE")
    // The picker opens only from the callback of the storage permission request.
    StoragePermissionHelper.requestStoragePermission({
      PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setImageEngine(ImageEngineFactory.create())
        .isDisplayCamera(false)
        .setCropEngine(
          UCropFileEngine(
            imageFile,
            2000,
            1250
          )
        )
        .forResult(object : OnResultCallbackListener<LocalMedia> {
          override fun onCancel() {
          }

          // Every non-null item is loaded in turn, and the single selection mode normally yields
          // one item.
          override fun onResult(result: ArrayList<LocalMedia>) {
            result.forEach {
              if (it != null) {
                loadImage(it.availablePath)
              }
            }
          }
        })
    })
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This runs after onCreateView, so mBinding is already inflated here.
    val imgPath = requireArguments().getString("image")
    val title = requireArguments().getString("title")
    val note = requireArguments().getString("note")
    loadImage(imgPath)
    mBinding.titleText.text = title
    mBinding.momentImage.setOnClickListener { onChangePictureClick(it) }
    val date = DateTime.now()
    // The month abbreviation uses English, while the day of week below uses the default locale.
    mBinding.dateText.text = date.toString("MMM.dd", Locale.ENGLISH)
    val typeface = FontManager.getInstance().loadTypeface("fonts/kollektif_bold.ttf")
    mBinding.daysText.setTypeface(typeface, Typeface.BOLD)
    mBinding.dayOfWeekText.text = date.toString("EEE")
    // The divider is hidden together with an empty note so that it is not left on its own.
    if (note.isNullOrEmpty()) {
      mBinding.divider.setGone()
      mBinding.tvNote.setGone()
    } else {
      mBinding.tvNote.text = note
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = FragmentShareMomentBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onResume() {
    super.onResume()
    // The animation restarts on every resume until the first tap clears mShowTip.
    if (mShowTip) {
      mBinding.momentImage.startAnimation(breathingAnimation)
    }
  }

  override fun captureBitmap(): Bitmap? {
    // Turns on the drawing cache, takes a bitmap from it with createBitmap, and only then turns
    // the cache off again.
    mBinding.layoutShare.isDrawingCacheEnabled = true
    mBinding.layoutShare.buildDrawingCache()
    val bitmap: Bitmap =
      mBinding.layoutShare.drawingCache
        .let { Bitmap.createBitmap(it) }
    mBinding.layoutShare.isDrawingCacheEnabled = false
    return bitmap
  }

}
