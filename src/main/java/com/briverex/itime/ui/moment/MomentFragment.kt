package com.briverex.itime.ui.moment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.ui.text.CountdownView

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
        countdownView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_space_shuttle_2))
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
    }

    companion object {
        const val TAG = "MomentFragment"

        fun newInstance(id: Long): MomentFragment = MomentFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }
}
