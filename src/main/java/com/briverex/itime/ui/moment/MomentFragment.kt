package com.briverex.itime.ui.moment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.repository.DetailSettingsRepository
import com.briverex.itime.db.repository.ImageSwatchRepository
import com.briverex.itime.ui.text.CountdownView
import com.briverex.itime.util.ext.setPrimaryColorToBg
import com.briverex.itime.util.momentImage
import kotlinx.coroutines.launch

/**
 * The detail card of a countdown (any type but birthday and anniversary): the name above a live
 * countdown.
 */
open class MomentFragment : BaseDetailFragment() {

    protected lateinit var tvName: TextView
    protected lateinit var countdownView: CountdownView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tvName = TextView(requireContext()).apply {
            textSize = 24f
            gravity = Gravity.CENTER
        }
        countdownView = CountdownView(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(tvName)
            addView(countdownView)
        }
    }

    override fun onResume() {
        super.onResume()
        countdownView.onResume()
    }

    override fun onStop() {
        super.onStop()
        countdownView.onPause()
    }

    override fun onChanged(moments: List<Moment>) {
        super.onChanged(moments)
        val moment = moment ?: return
        tvName.text = moment.name
        countdownView.moment = moment
        // In OLED mode MomentActivity paints the page black: light text. Else the picture's stored text colour, as the
        // home rows take theirs, else light text on a dark page and dark on a light one. The page is the moment's stored
        // colour (none stored: the white window), then, as MomentActivity paints it, the picture's dominant colour
        val oled = !moment.isAnniversary && DetailSettingsRepository.findFirst().isOledMode
        val stored = ImageSwatchRepository.find(moment.momentImage(requireContext()))?.primaryTextColor
        fun readOn(page: Int) = (when {
            oled -> Color.WHITE
            stored != null -> stored
            ColorUtils.calculateLuminance(page) < 0.5 -> Color.WHITE
            else -> ContextCompat.getColor(requireContext(), R.color.black_space_shuttle_2)
        }).let { tvName.setTextColor(it); countdownView.setTextColor(it) }
        readOn(moment.imagePrimaryColor)
        if (oled || stored != null || moment.imagePrimaryColor != -1) return
        viewLifecycleOwner.lifecycleScope.launch {
            val page = View(requireContext()).apply { moment.setPrimaryColorToBg(this) }.background as? ColorDrawable
            page?.let { readOn(it.color) }
        }
    }

    companion object {
        const val TAG = "MomentFragment"

        fun newInstance(id: Long): MomentFragment = MomentFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }
}
