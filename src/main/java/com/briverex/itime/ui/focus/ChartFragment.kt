/*
 * Shows a bar chart of focus minutes per day over the last 30 days for one scene, read from the
 * history repository by the id in the fragment arguments. onViewCreated groups the history records
 * by the local date of their start time. It then walks the 30 dates in order, builds one bar per
 * day, and fills the labels map with each bar index's date text. styleChart installs an axis
 * formatter that reads that map at draw time, and populateChart wraps the bars in a single data
 * set and redraws.
 */
package com.briverex.itime.ui.focus

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.briverex.itime.R
import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.databinding.FragmentStatisticsBinding
import com.briverex.itime.db.repository.PomodoroHistoryRepository
import com.briverex.itime.ui.fragment.BaseFragment
import kotlin.math.max
import org.joda.time.LocalDate

class ChartFragment : BaseFragment() {
    private lateinit var mBinding: FragmentStatisticsBinding


    /**
     * Maps each bar index to its date label. It is filled in onViewCreated before the data is set,
     * so the x-axis formatter finds a label for every bar.
     */
    private val labels = HashMap<Int, String>()

    companion object {
        // The id names the scene whose history onViewCreated loads.
        fun newInstance(id: Long, type: Int): ChartFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putLong("id", id)
            val fragment = ChartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentStatisticsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.lineChart.setNoDataText(getString(R.string.no_data_available))

        val mv: MarkerView = MyMarkerView(requireContext(), R.layout.custom_marker_view)
        mv.setChartView(mBinding.lineChart)
        mBinding.lineChart.setMarker(mv)

        styleChart(mBinding.lineChart)
        val sceneId = requireArguments().getLong("id")


        val list = PomodoroHistoryRepository.findBySceneId(sceneId)

        val groupedMap = mutableMapOf<LocalDate, ArrayList<PomodoroHistory>>()

        // Records that share a start date land in one list, so every list in the map holds at
        // least one record.
        list.forEach {
            val date = it.getStartTime().toLocalDate()
            var group = groupedMap[date]
            if (group == null) {
                group = arrayListOf()
                groupedMap[date] = group
            }
            group.add(it)
        }

        val today = LocalDate.now()

        // Going back 29 days and walking inclusively to today covers 30 days, with indexes 0 to
        // 29; index 29 is today.
        val firstMonth = today.minusDays(29)

        val entries = ArrayList<BarEntry>()

        var index = 0f
        var date = firstMonth
        while (date <= today) {
            val day = if (groupedMap.containsKey(date)) {
                val duration = if (groupedMap.isNotEmpty()) {
                    // The day's durations are summed and converted to whole minutes. reduce needs
                    // at least one element, and every group has one.
                    groupedMap[date]!!.map { it.getDuration() }.reduce { acc, k -> acc.plus(k) }
                        .standardMinutes
                } else {
                    0L
                }
                // Negative totals are clamped to zero so no bar falls below the axis minimum.
                val time = max(duration, 0L)
                time.toFloat()
            } else {
                0f
            }
            labels[index.toInt()] = date.toString(getString(R.string.format_mm_dd))
            // The current index becomes the bar's x value before it is incremented, so it matches
            // the labels key written just above.
            entries.add(BarEntry(index.also { index++ }, day))
            date = date.plusDays(1)
        }

        populateChart(entries, mBinding.lineChart)
    }

    private fun styleChart(chart: BarChart) {
        // enable scaling and dragging
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(false)
        chart.setDrawBarShadow(false)

        chart.setDrawGridBackground(false)
        chart.setFitBars(false)
        chart.description.isEnabled = false
        val l = chart.legend
        l.isEnabled = false
        val x = chart.xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setAxisMinimum(0f)
        x.disableGridDashedLine()
        x.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_space_shuttle))
        x.setDrawGridLines(false)
        x.setAxisLineColor(-10072542)
        x.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Any index without a label, such as a value outside 0 to 29, is shown as an empty
                // string.
                return labels[value.toInt()] ?: ""
            }
        }
        val leftAxis = chart.axisLeft
        leftAxis.setAxisMinimum(0f)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_space_shuttle))
        val rightAxis = chart.axisRight
        rightAxis.setAxisMinimum(0f)
        leftAxis.isEnabled = true
        rightAxis.isEnabled = false
        chart.animateY(1000)
        // Horizontal zoom is capped at five times and vertical zoom is held at one, so zooming
        // only stretches the day axis.
        chart.viewPortHandler.setMaximumScaleX(5f)
        chart.viewPortHandler.setMaximumScaleY(1f)
    }

    private fun populateChart(entries: List<BarEntry>, chart: BarChart) {
        val set: BarDataSet
        // create a dataset
        set = BarDataSet(entries, "")
        set.setColor(ContextCompat.getColor(requireContext(), R.color.focus_color))
        // A single unlabeled data set with value text hidden; the legend is already turned off in
        // styleChart.
        set.setDrawValues(false)
        set.setHighLightColor(Color.RED)
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set)
        chart.data = BarData(dataSets)
        chart.invalidate()
    }
}
