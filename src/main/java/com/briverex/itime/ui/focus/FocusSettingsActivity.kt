/*
 * Edits the pomodoro timer settings. The seek bars and switches write straight into the settings
 * object as the user changes them, and the layout is bound to the same object. The settings are
 * saved, tracked and reported with RESULT_OK only when the OK button is pressed; the close button
 * just finishes.
 */
package com.briverex.itime.ui.focus

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityFocusSettingsBinding
import com.briverex.itime.util.UmengEventUtils

/**
 * Settings for pomodoro timer
 *
 */
class FocusSettingsActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener {
    private lateinit var binding: ActivityFocusSettingsBinding
    private val settings = PomoSettings.getInstance()

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onAutoNextChanged(v: CompoundButton, checked: Boolean) {
        settings.isAutoNext = checked
    }

    private fun onVibrateChanged(v: CompoundButton, checked: Boolean) {
        LogUtils.d("isChecked:$checked")
        settings.vibrate = checked
    }

    private fun onSaveClick(v: View) {
        settings.save()
        UmengEventUtils.trackEditPomoSettings(this, settings)
        // RESULT_OK is set only here, so the caller can tell a save from a close.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_focus_settings)
        binding.pomoSettings = settings
        binding.imgClose.setOnClickListener(::onBackClick)
        // The maximum is set before the progress because a seek bar clamps progress to its
        // maximum. Progress 120 stands for a pomo time of 121.
        binding.itemPomoDuration.seekBar.max = 120
        // Seek bar progress is one less than the stored value, so progress 0 stands for 1, and
        // values set from these bars never drop below 1.
        binding.itemPomoDuration.seekBar.progress = settings.pomoTime - 1
        binding.itemBreakDuration.seekBar.progress = settings.shortBreakTime - 1
        binding.itemPomoDuration.seekBar.setOnSeekBarChangeListener(this)
        binding.itemBreakDuration.seekBar.setOnSeekBarChangeListener(this)
        binding.itemAutoNext.switchButton.setOnCheckedChangeListener(::onAutoNextChanged)
        binding.itemVibrate.switchButton.setOnCheckedChangeListener(::onVibrateChanged)
        binding.btnOk.setOnClickListener(::onSaveClick)
    }

    fun getSettings(): PomoSettings {
        return settings
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Changes the code makes to progress are ignored, so they do not rewrite the settings;
        // only the user's drags are applied.
        if (!fromUser) {
            return
        }
        if (seekBar == binding.itemPomoDuration.seekBar) {
            settings.pomoTime = progress + 1
            binding.itemPomoDuration.setTitle(
                getString(
                    R.string.pomo_duration,
                    settings.pomoTime
                )
            )
        } else if (seekBar == binding.itemBreakDuration.seekBar) {
            settings.shortBreakTime = progress + 1
            binding.itemBreakDuration.setTitle(
                getString(
                    R.string.break_duration,
                    settings.shortBreakTime
                )
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    override fun onStop() {
        super.onStop()
    }
}
