/*
 * Builds a strip of four buttons in code, each with its icon above its label, on translucent
 * black. Back finishes the activity, and edit opens AddActivity with the moment id. Fullscreen
 * toggles detailViewModel's flag. Background opens MediaPickerActivity through the launcher
 * registered as a field, and its result callback reloads the moment and stores the new background.
 */
package com.briverex.itime.ui.moment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.activity.MediaPickerActivity
import com.briverex.itime.api.result.enums.MediaType
import com.briverex.itime.util.DisplayUtil

/**
 * The menu row over the detail screen: back, background, edit the moment, and fullscreen.
 */
class MenuGroupFragment : BaseDetailFragment() {

    /** MediaPickerActivity hands back the picked "url" and its media "type"; the moment keeps it. */
    private val pickBackground = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val url = it.data?.getStringExtra("url")
        // The moment is read again from the repository instead of using the observed field.
        val moment = MomentRepository.findById(momentId)
        // A cancelled result, a missing url or a deleted moment ends the callback with nothing
        // saved.
        if (it.resultCode != Activity.RESULT_OK || url == null || moment == null) return@registerForActivityResult
        // A missing or other type counts as a picture.
        val video = it.data?.getStringExtra("type") == MediaType.VIDEO.name
        // Exactly one path is kept: for type VIDEO and url u, bgVideoPath becomes u and
        // bgPicturePath null, and the reverse otherwise.
        moment.bgVideoPath = if (video) url else null
        moment.bgPicturePath = if (video) null else url
        MomentRepository.saveMomentDefault(moment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // One 8dp padding serves every button.
        val padding = DisplayUtil.dpToPx(8f)
        // Each button shows its icon above its word, so a user can tell them apart.
        fun button(icon: Int, word: Int, onClick: (View) -> Unit) = TextView(requireContext()).apply {
            // The icon goes in the top drawable slot, which puts it above the label.
            setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            setText(word)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE) // on the dark strip below, over any picture
            setPadding(padding, padding, padding, padding)
            setOnClickListener(onClick)
        }
        return LinearLayout(requireContext()).apply {
            // Fixed ids for the strip and the background button let them be found with
            // findViewById.
            id = R.id.menu_group
            orientation = LinearLayout.HORIZONTAL
            // ARGB: alpha 0x99 is 153 of 255, about 60% black.
            setBackgroundColor(0x99000000.toInt())
            addView(button(R.drawable.ic_arrow_back_white_24dp, R.string.go_back) { requireActivity().finish() })
            addView(button(R.drawable.ic_video_image, R.string.background) {
                // The picker gets the moment id as the "id" extra.
                pickBackground.launch(Intent(requireContext(), MediaPickerActivity::class.java).putExtra("id", momentId))
            }.apply { id = R.id.menu_bg })
            addView(button(R.drawable.ic_pencil_outline, R.string.edit) { openEditor() })
            addView(button(R.drawable.ic_fullscreen_white_24dp, R.string.fullscreen) { detailViewModel.toggleFlag() })
        }
    }

    private fun openEditor() {
        startActivity(Intent(requireContext(), AddActivity::class.java).apply {
            putExtra("id", momentId)
        })
    }

    companion object {
        const val TAG = "MenuGroupFragment"

        fun newInstance(id: Long): MenuGroupFragment = MenuGroupFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }
}
