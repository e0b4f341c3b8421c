/*
 * Renders a moment as a simple countdown card. onViewCreated loads the moment from the id
 * argument, builds a CountdownBuilder for it, and fills the title, day count and date views.
 * captureBitmap snapshots the card view for the base class's save flow, and newInstance supplies
 * the id it needs.
 */
package com.briverex.itime.ui.fragment.share

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.LayoutShareStyleSimpleBinding
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.FontManager
import com.briverex.itime.util.ext.getDateText
import app.moment.MomentRepository
import kotlin.math.abs

class ImageShareStyleV1Fragment : BaseImageShareFragment() {

    lateinit var mBinding: LayoutShareStyleSimpleBinding
    lateinit var moment: Moment
    lateinit var countdownBuilder: CountdownBuilder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutShareStyleSimpleBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to id 1 when no id is passed; a missing moment throws at the assertion.
        moment = MomentRepository.findById(
            requireArguments().getLong("id", 1)
        )!!

        mBinding.setMoment(moment)

        // Normalize and show-name settings are fixed here and shape the hint text and day count
        // read below.
        countdownBuilder = CountdownBuilder(requireContext())
            .setMoment(moment)
            .setNormalize(true)
            .setShowName(true)

        mBinding.tvDays.setTypeface(FontManager.getInstance().loadTypeface("fonts/kollektif_bold.ttf"), Typeface.BOLD)
        // The title reads as the name, a space, then the builder's hint text, assembled into one
        // spanned string.
        SpanUtils.with(mBinding.tvTitle).apply {
            append(moment.name)
            append(" ")
            append(countdownBuilder.hintText)
        }.also {
            mBinding.tvTitle.text = it.create()
        }
        // The sign is dropped, so counts of -12 and 12 both show "12".
        mBinding.tvDays.text = abs(countdownBuilder.getDayCount()).toString()
        mBinding.tvDate.text = moment.getDateText(true, false, true)
    }

    override fun captureBitmap(): Bitmap? {
        with(mBinding.card) {
            isDrawingCacheEnabled = true
            buildDrawingCache()
            // The copy is taken before the cache is disabled, so the returned bitmap stays valid
            // after the cache is released.
            val bitmap = Bitmap.createBitmap(drawingCache)
            isDrawingCacheEnabled = false
            return bitmap
        }
    }

    companion object {

        fun newInstance(id: Long): ImageShareStyleV1Fragment {
            val args = Bundle()
            args.putLong("id", id)
            val fragment = ImageShareStyleV1Fragment()
            fragment.arguments = args
            return fragment
        }

    }

}
