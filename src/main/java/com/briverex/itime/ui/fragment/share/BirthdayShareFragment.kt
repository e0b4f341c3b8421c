/*
 * Shows a birthday moment as a shareable card whose avatar the user can replace. Tapping the
 * avatar opens an image picker, and UCrop crops the picked URI to a square in a cache file. When
 * the crop returns RESULT_OK, that file is loaded into the avatar view. A persisted flag drives a
 * one-time hint: while it is true, each resume shows a toast and a breathing animation on the
 * avatar, and the first tap clears both for good. captureBitmap snapshots the container view for
 * the base class's save flow.
 */
package com.briverex.itime.ui.fragment.share

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentBirthdayShareBinding
import com.briverex.itime.util.ShareUtils
import com.yalantis.ucrop.UCrop
import com.briverex.itime.databinding.adapter.AvatarLoader
import app.moment.MomentRepository
import java.io.File

/**
 * a simple share for birthday moment
 */
class BirthdayShareFragment : BaseImageShareFragment() {

    lateinit var mBinding: FragmentBirthdayShareBinding

    private val breathingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.breathing_light)
    }

    private var pictureFile: File = File("")

    /**
     * Turns the view about its own centre once every 60 seconds at constant speed and repeats
     * without end; it is created once and restarted on each resume.
     */
    private val spinAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).also {
            it.duration = 60000
            it.interpolator = LinearInterpolator()
            it.repeatCount = Animation.INFINITE
        }
    }

    /**
     * Proceeds only when the result carries a URI. The target file is assigned before the crop
     * starts, so onActivityResult later loads that same path. Passing this sends the crop result
     * back to this fragment's onActivityResult. The output has a 1:1 ratio and is capped at 500 by
     * 500 pixels.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        activityResult.data?.data?.let { uri ->
            pictureFile = File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
            UCrop.of(
                uri,
                Uri.fromFile(pictureFile)
            )
                .withOptions(ShareUtils.createCropOptions())
                .withAspectRatio(500f, 500f)
                .withMaxResultSize(500, 500)
                .start(requireContext(), this)
        }
    }

    /**
     * Acts only on a successful crop; other request codes and any non-OK result leave the avatar
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(requestCode.toString())
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    AvatarLoader.loadAvatar(
                        mBinding.ivAvatar,
                        pictureFile.absolutePath
                    )
                }
            }
        }
    }

    /**
     * Persisted flag that stays true until the avatar is first tapped.
     */
    private var mShowTip by SerializedPrefDelegate("PhahMeef1aiT1", true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentBirthdayShareBinding
            .inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        mBinding.rotateView.startAnimation(spinAnimation)
        if (mShowTip) {
            ToastUtils.showShort(getString(R.string.tip_change_pic))
            mBinding.ivAvatar.startAnimation(breathingAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to id 1 when no id argument exists, and the moment must be found or the
        // assertion throws.
        val moment = MomentRepository.findById(
            requireArguments().getLong("id", 1)
        )!!
        mBinding.setMoment(moment)
        mBinding.ivAvatar.setOnClickListener {

            if (mShowTip) {
                mBinding.ivAvatar.clearAnimation()
                mShowTip = false
            }
            MobclickAgent.onEvent(requireActivity(), "PICK_MOMENT_IMAGE")
            pickImageLauncher.launch(
                ShareUtils.createImagePickerIntent(requireContext())
            )
        }
    }

    /**
     * Copies the drawing cache before disabling it, since disabling discards the cache the copy
     * came from.
     */
    override fun captureBitmap(): Bitmap? {
        with(mBinding.container) {
            isDrawingCacheEnabled = true
            buildDrawingCache()
            val bitmap = Bitmap.createBitmap(drawingCache)
            isDrawingCacheEnabled = false
            return bitmap
        }

    }

    companion object {

        /**
         * Stores the id under the key that onViewCreated reads.
         */
        fun newInstance(moment: Moment): BirthdayShareFragment {
            val args = Bundle()
            args.putLong("id", moment.id)
            val fragment = BirthdayShareFragment()
            fragment.arguments = args
            return fragment
        }

    }

}
