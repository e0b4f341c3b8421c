/*
 * Shows a moment's background in a Ken Burns view and reloads it when the moment list changes or
 * the parent reports a background offset. If the moment has no picture path, the view gets the
 * moment's primary colour. Otherwise Glide loads the picture at screen size, with optional blur
 * and dimming, on the IO dispatcher. Detail settings decide whether the pan animation runs; they
 * are read when the fragment is built and read again on each resume.
 */
package com.briverex.itime.ui.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.briverex.itime.R
import com.briverex.itime.bean.DetailSettings
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentBgPictureBinding
import com.briverex.itime.db.repository.DetailSettingsRepository
import com.briverex.itime.util.momentBackground
import com.briverex.itime.util.ext.setPrimaryColorToBg
import com.briverex.itime.util.transformation.BlurTransformation
import com.briverex.itime.util.transformation.DimTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureBackgroundFragment : BaseDetailFragment(), View.OnClickListener {

  private lateinit var mBinding: FragmentBgPictureBinding
  /**
   * Read once at construction and replaced in onResume; the animation checks use this field, while
   * reloadPicture reads the blur flag from a fresh lookup.
   */
  private var settings: DetailSettings = DetailSettingsRepository.findFirst()

  companion object {
    private val TAG = "PictureBackgroundFragment"

    fun getTag(): String {
      return TAG
    }

    fun newInstance(momentId: Long): PictureBackgroundFragment {
      val args = Bundle()
      args.putLong("id", momentId)
      return PictureBackgroundFragment().apply {
        arguments = args
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    mBinding = FragmentBgPictureBinding.inflate(layoutInflater)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun onClick(v: View) {
    when (v.id) {
      else -> {
      }
    }
  }


  /**
   * Reloads with the default offset of 0, so no dimming is applied.
   */
  override fun onChanged(t: List<Moment>) {
    super.onChanged(t)
    reloadPicture()
  }

  /**
   * The offset becomes the dim amount; 0 skips dimming.
   */
  override fun onBackgroundOffset(position: Int, offset: Float) {
    super.onBackgroundOffset(position, offset)
    reloadPicture(offset)
  }

  override fun onPause() {
    super.onPause()
    mBinding.kenBurnsView.pause()
  }

  override fun onResume() {
    super.onResume()
    mBinding.kenBurnsView.resume()
    settings = DetailSettingsRepository.findFirst()
    // The view is resumed first and then paused again when animation is off, so the final state
    // follows the refreshed settings.
    if (settings.isAnimateBackground) mBinding.kenBurnsView.resume() else mBinding.kenBurnsView.pause()
  }

  /** The Ken Burns pan runs only when the detail settings ask for an animated background. */
  private fun setupViews() {
    if (!settings.isAnimateBackground) mBinding.kenBurnsView.pause()
  }

  // reload picture's bg according to settings
  private fun reloadPicture(denseOffset: Float = 0f) {
    if (moment == null) return
    // With an empty path this branch and the next one act the same; this one only covers portrait
    // mode with OLED mode off, and the next one covers every other empty-path case.
    if (moment!!.bgPicturePath.isNullOrEmpty() && rotationListener?.isLandscape != true && !settings.isOledMode) {
      mBinding.kenBurnsView.setImageBitmap(null)
      lifecycleScope.launch {
        moment!!.setPrimaryColorToBg(mBinding.kenBurnsView)
      }
      return
    }

    if (moment!!.bgPicturePath.isNullOrEmpty()) {
      mBinding.kenBurnsView.setImageBitmap(null)
      lifecycleScope.launch {
        moment!!.setPrimaryColorToBg(mBinding.kenBurnsView)
      }
      return
    }

    val detailSettings = DetailSettingsRepository.findFirst()
    val transformations = arrayListOf<BitmapTransformation>()
    val loadModel = momentBackground(moment!!, requireContext())
    val screenWidth = ScreenUtils.getScreenWidth()
    val screenHeight = ScreenUtils.getScreenHeight()

    // A later override call replaces this size; for example, with blur on, 1080x2400 becomes
    // 540x1200 before the radius-50 blur runs.
    var requestBuilder = Glide.with(requireContext()).asBitmap()
      .override(screenWidth, screenHeight)
      .load(loadModel)
    if (detailSettings.isBlurBackgroundPicture) {
      requestBuilder = requestBuilder.override(screenWidth / 2, screenHeight / 2)
      transformations.add(BlurTransformation(50))
    }
    // The dim step is added only for a non-zero offset, so reloads from onChanged never dim.
    if (denseOffset != 0f) {
      transformations.add(DimTransformation(denseOffset))
    }

    lifecycleScope.launch {
      // The blocking submit().get() runs off the main thread. On any exception a toast is shown
      // and the default drawable is loaded at full screen size with no blur or dim.
      val bitmap = withContext(Dispatchers.IO) {
        try {
          requestBuilder.transform(*transformations.toTypedArray())
            .submit().get()
        } catch (e: Exception) {
          ToastUtils.showShort(getString(R.string.error_load_failed))
          Glide.with(requireContext()).asBitmap()
            .override(screenWidth, screenHeight)
            .load(R.drawable.default_picture)
            .submit().get()
        }
      }
      // Each load installs a new generator with 20000 ms linear transitions.
      mBinding.kenBurnsView.setTransitionGenerator(RandomTransitionGenerator(20000, LinearInterpolator()))
      mBinding.kenBurnsView.setImageBitmap(bitmap)
      // When animation is off, the view waits 500 ms, then briefly resumes and pauses, so the new
      // image stays still.
      if (!settings.isAnimateBackground) {
        delay(500)
        mBinding.kenBurnsView.resume()
        mBinding.kenBurnsView.pause()
      }
    }
  }

}
