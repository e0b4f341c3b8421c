/*
 * Shows a settings screen with five on/off switches for the moment detail view and one item that
 * resets the background. onCreatePreferences inflates the preference XML, and onViewCreated then
 * looks up each preference and attaches this fragment as the change listener. Each switch change
 * writes its value into one settings object, logs a tracking event, sets the host activity's
 * result to OK and saves the object. The reset item clears the background picture and video paths
 * of the moment whose id comes from the host activity's intent.
 */
package com.briverex.itime.ui.moment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.db.repository.DetailSettingsRepository
import com.briverex.itime.util.UmengEventUtils
import app.moment.MomentRepository

class MomentDetailSettingsFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private lateinit var mAutoRotationPicture: SwitchPreference
    private lateinit var mShowOverlap: SwitchPreference
    private lateinit var mPictureAnimation: SwitchPreference
    private lateinit var mPictureBlur: SwitchPreference
    private lateinit var mOledMode: SwitchPreference
    private lateinit var mUserDefaultPicture: Preference
    /**
     * Loaded on the first switch change and then reused, so every later save writes this same
     * object, with all earlier changes made on this screen still in it.
     */
    private val detailSettings by lazy { DetailSettingsRepository.findFirst() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.moment_detail_preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the preferences are inflated; each !! throws if its key is missing from the
        // preference XML.
        mAutoRotationPicture =
            findPreference(getString(R.string.key_auto_rotation_picture))!!
        mShowOverlap = findPreference(getString(R.string.key_show_overlap))!!
        mPictureAnimation = findPreference(getString(R.string.key_picture_animation))!!
        mOledMode = findPreference(getString(R.string.key_oled_mode))!!
        mPictureBlur = findPreference(getString(R.string.key_picture_blur))!!
        mUserDefaultPicture = findPreference(getString(R.string.key_use_default_picture))!!
        mPictureAnimation.onPreferenceChangeListener = this
        mShowOverlap.onPreferenceChangeListener = this
        mAutoRotationPicture.onPreferenceChangeListener = this
        mOledMode.onPreferenceChangeListener = this
        mPictureBlur.onPreferenceChangeListener = this
        mUserDefaultPicture.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // 还原背景图
            val momentId = requireActivity().intent.getLongExtra("id", -1L)
            // -1 is the default when the intent has no "id" extra, and then no moment is changed.
            if (momentId != -1L) {
                val moment = MomentRepository.findById(momentId)
                // If no moment matches the id, nothing is saved, but the OK result and the toast
                // below still follow.
                if (moment != null) {
                    moment.bgPicturePath = null
                    moment.bgVideoPath = null
                    MomentRepository.saveMomentDefault(moment)
                }
            }
            // Set whether or not a moment was changed, so the caller reloads in every case.
            requireActivity().setResult(Activity.RESULT_OK)
            ToastUtils.showLong(getString(R.string.reset))
            true
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // This cast holds because this listener is attached only to the five SwitchPreference
        // fields, which pass a Boolean.
        val isChecked = newValue as Boolean
        when (preference) {
            mPictureAnimation -> {
                detailSettings.animateBackground = isChecked
                UmengEventUtils.trackDetailSettings(
                    requireContext(),
                    "isAnimateBackground",
                    isChecked.toString()
                )
            }
            mOledMode -> {
                detailSettings.oledMode = isChecked
                UmengEventUtils.trackDetailSettings(
                    requireContext(),
                    "isOledMode",
                    isChecked.toString()
                )
            }
            mShowOverlap -> {
                detailSettings.transparentOverlap = isChecked
                UmengEventUtils.trackDetailSettings(
                    requireContext(),
                    "isTransparentOverlap",
                    isChecked.toString()
                )
            }
            mAutoRotationPicture -> {
                detailSettings.autoRotatePicture = isChecked
                UmengEventUtils.trackDetailSettings(
                    requireContext(),
                    "isAutoRotatePicture",
                    isChecked.toString()
                )
            }
            mPictureBlur -> {
                detailSettings.blurBackgroundPicture = isChecked
                UmengEventUtils.trackDetailSettings(
                    requireContext(),
                    "isBlurBackgroundPicture",
                    isChecked.toString()
                )
            }
        }
        // Runs after the when for any preference, so every change is saved at once with the
        // settings object.
        requireActivity().setResult(Activity.RESULT_OK)
        DetailSettingsRepository.put(detailSettings)
        // Returning true lets the switch keep its new checked state.
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning false reports the click as not handled.
        return false
    }
}
