/*
 * Shows one birthday moment. When moments arrive through onChanged, it fills the photo, the year
 * and month-day, and a zodiac or star sign badge. Which calendar is used depends on dateType: a
 * value of 1 means lunar, anything else means solar. The countdown view is resumed and paused
 * along with the fragment's lifecycle. A Lottie animation plays when the countdown expires or when
 * the balloon is tapped. The switch button flips anniversaryMode and saves the moment right away.
 */
package com.briverex.itime.ui.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.nlf.calendar.util.SolarUtil
import com.briverex.itime.R
import com.briverex.itime.activity.PhotoViewerActivity
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.FragmentBirthdayBinding
import com.briverex.itime.ui.text.CountdownView
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.isDefaultDate
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.formatMonthDay
import com.briverex.itime.util.ext.getTargetDateTime
import com.briverex.itime.util.ext.playIfIdle
import com.briverex.itime.util.ext.toLunar2
import com.briverex.itime.util.ext.toSolar2
import app.moment.MomentRepository

/**
 * 页面说明：生日页面
 *
 */
class BirthdayFragment : BaseDetailFragment(), View.OnClickListener {

    private lateinit var binding: FragmentBirthdayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBirthdayBinding.inflate(layoutInflater)
        // An empty Moment gives the data binding a non-null object until the real moment arrives
        // in onChanged.
        binding.moment = Moment()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause in onStop, so the countdown ticks only while the fragment is
        // visible.
        binding.countdownView.onResume()
    }

    override fun onStop() {
        super.onStop()
        binding.countdownView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            countdownView.initStyle()
            countdownView.setMargin(dpToPx(8))
            countdownView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_space_shuttle_2))
            countdownView.setItemTextSizes(28f, 12f)
            // When the countdown expires, the animation plays only if it is not already running.
            countdownView.onExpiredListener = object : CountdownView.OnExpiredListener {
                override fun onExpired() {
                    binding.lottie.playIfIdle()
                }
            }

            imgPhoto.setOnClickListener { openPhotoViewer(it) }
            linearZodiac.setOnClickListener(this@BirthdayFragment)
            imgBalloon.setOnClickListener(this@BirthdayFragment)
            imgSwitch.setOnClickListener(this@BirthdayFragment)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_switch -> {
                binding.imgSwitch.playAnimation()
                // Toggles between 1 and 0: a mode of 1 becomes 0, and any other value, 0 included,
                // becomes 1. It needs a loaded moment, because moment!! throws before then.
                moment!!.also {
                    if (it.anniversaryMode == 1) {
                        it.anniversaryMode = 0
                        MomentRepository.saveMomentDefault(it)
                    } else {
                        it.anniversaryMode = 1
                        MomentRepository.saveMomentDefault(it)
                    }
                }
            }
            R.id.img_balloon -> binding.lottie.playAnimation()
            // The tag holds the sign name that onChanged stored, not the emoji shown as the text.
            R.id.linear_zodiac -> showZodiacDetail(binding.tvZodiac.tag.toString())
        }
    }

    override fun onChanged(moments: List<Moment>) {
        super.onChanged(moments)

        // Nothing is bound until a moment is available after the base class has handled the list.
        moment ?: return
        binding.countdownView.moment = moment!!
        binding.countdownView.showPrefix = true
        binding.moment = moment
        // 图片
        moment!!.momentImage(requireContext()).also {
            GlideHelper.with(this)
                .load(it).centerCrop()
                .into(binding.imgPhoto)
        }
        // 倒数
        val countdown = CountdownBuilder(requireContext()).setMoment(moment!!).setNormalize(true).build()
        // 添加名字和备注
        countdown.insert(0, moment!!.name + getString(R.string.comma))
        if (!moment!!.note.isNullOrEmpty()) {
            countdown.append(".\n").append(moment!!.note)
        }

        // A moment shown here must have a source solar date, or this line throws.
        val momentDate = moment!!.sourceSolarDate!!
        val targetDate = moment!!.getTargetDateTime()
        // When isDefaultDate holds for the target date, the animation plays on load as well as on
        // expiry.
        if (isDefaultDate(targetDate)) {
            binding.lottie.playIfIdle()
        }

        // A dateType of 1 takes the lunar path: the year in GanZhi and the month and day in
        // Chinese numerals.
        if (moment!!.dateType == 1) {
            // 日期
            val lunar = toLunar2(momentDate)
            binding.tvYear.text = lunar.yearInGanZhi
            binding.tvMonthDay.text = lunar.monthInChinese + "月" + lunar.dayInChinese
            binding.tvDate.text = targetDate.toString(getString(R.string.format_mm_dd))

            // 生肖
            binding.tvZodiac.text = resources.getStringArray(R.array.emoji_zodiac_cn)[lunar.yearZhiIndex]
            // The ShengXiao name becomes the title of the dialog when the badge is tapped.
            binding.tvZodiac.tag = lunar.yearShengXiao
        } else {
            // 日期
            binding.tvYear.text = momentDate.year.toString()
            // The solar path shows the numeric year together with the formatted month and day.
            binding.tvMonthDay.text = momentDate.formatMonthDay()

            // 星座
            val zodiac = toSolar2(momentDate).xingZuo
            // The sign from xingZuo must appear in SolarUtil.XINGZUO, and emoji_zodiac must follow the same order.
            binding.tvZodiac.text = resources.getStringArray(R.array.emoji_zodiac)[SolarUtil.XINGZUO.indexOf(zodiac)]
            // The star sign name is stored as the tag for the dialog title.
            binding.tvZodiac.tag = zodiac
        }
    }

    /** Shows the sign (Chinese zodiac or star sign) that the tapped badge stands for. */
    private fun showZodiacDetail(zodiac: String) {
        // The dialog shows only the sign name as its title, with a single OK button.
        AlertDialog.Builder(requireContext())
            .setTitle(zodiac)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun openPhotoViewer(v: View?) {
        // Opens the moment's image full-screen, with the moment's name passed along.
        PhotoViewerActivity.start(requireContext(), moment!!.momentImage(requireContext()), moment!!.name)
    }

    companion object {
        val TAG = "BirthdayFragment"

        fun newInstance(id: Long): BirthdayFragment {

            val args = Bundle()
            // The moment id is stored under the key "id" in the fragment arguments.
            args.putLong("id", id)
            val fragment = BirthdayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
