package com.briverex.itime.ui.moment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.briverex.itime.R
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.util.DisplayUtil

/**
 * The menu row over the detail screen: back, edit the moment, and fullscreen.
 */
class MenuGroupFragment : BaseDetailFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val size = DisplayUtil.dpToPx(48f)
        val padding = DisplayUtil.dpToPx(12f)
        fun button(icon: Int, onClick: (View) -> Unit) = ImageView(requireContext()).apply {
            setImageResource(icon)
            setPadding(padding, padding, padding, padding)
            layoutParams = LinearLayout.LayoutParams(size, size)
            setOnClickListener(onClick)
        }
        return LinearLayout(requireContext()).apply {
            id = R.id.menu_group
            orientation = LinearLayout.HORIZONTAL
            addView(button(R.drawable.ic_arrow_back_white_24dp) { requireActivity().finish() })
            addView(button(R.drawable.ic_pencil_outline) { openEditor() })
            addView(button(R.drawable.ic_fullscreen_white_24dp) { detailViewModel.toggleFlag() })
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
