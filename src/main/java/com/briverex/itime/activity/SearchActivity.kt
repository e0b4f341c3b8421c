/*
 * Shows a search screen over three sets of moments: the active local ones and the archived ones,
 * both read from MomentRepository at creation, and public ones fetched through momentApi and
 * turned into Moment objects with their next date worked out. refreshList merges the sets whose
 * chips are checked, filters them by the search text and rebuilds one flat list of year headers,
 * month headers and entries, ordered by a numeric level. Tapping an entry with an empty uuid
 * offers to clone it locally, an archived entry offers delete or restore, and any other entry
 * opens MomentActivity. Every change to the sets, chips or text ends in refreshList.
 */
package com.briverex.itime.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.nlf.calendar.Lunar
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.DateType
import com.briverex.itime.api.service.MomentApi
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivitySearchBinding
import com.briverex.itime.ui.adapter.MomentItem
import com.briverex.itime.ui.adapter.SearchMomentAdapter
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.util.MyUtils
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.assignNewUuid
import com.briverex.itime.util.ext.networkRequest
import com.briverex.itime.util.ext.toLocalDate
import app.moment.MomentRepository
import app.moment.MomentService
import app.user.UserInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormatterBuilder
import org.koin.android.ext.android.inject

class SearchActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Backing list of the adapter, which receives this same reference, so refreshList must refill
     * it in place rather than assign a new list.
     */
    private val items: MutableList<MomentItem> = ArrayList()
    private val localMoments: MutableList<Moment> = ArrayList()
    private val archivedMoments: MutableList<Moment> = ArrayList()
    /**
     * Filled only by loadWebMoments, and cleared there each time a response with code 0 arrives.
     */
    private val publicMoments: MutableList<Moment> = ArrayList()

    private val momentApi: MomentApi by inject()

    /**
     * These flags follow the chips through onCheckedChanged; all start true, so every set shows
     * before the first chip change.
     */
    private var showLocal: Boolean = true
    private var showPublic: Boolean = true
    private var showArchived: Boolean = true

    private val adapter: SearchMomentAdapter by lazy { SearchMomentAdapter(items) }
    private lateinit var binding: ActivitySearchBinding

    // Formatters for the year and month section headers of the list
    private val yearFormat: DateTimeFormatter =
        DateTimeFormatterBuilder().appendText(DateTimeFieldType.year()).toFormatter()
    private val monthFormat: DateTimeFormatter = DateTimeFormatterBuilder().appendMonthOfYearText().toFormatter()
    /**
     * The running public fetch, kept so that a pull-to-refresh during a fetch does not start a
     * second one.
     */
    private var searchJob: Job? = null

    private fun loadWebMoments() {
        // Null before the first fetch, which also lets the fetch proceed.
        val isLoadingWeb = searchJob?.isActive
        if (isLoadingWeb == true) {
            return
        }

        // The refresh indicator is stopped and the list rebuilt once networkRequest returns,
        // whatever the response code, because the early return below only leaves the result
        // lambda.
        searchJob = lifecycleScope.launchWhenCreated {
            networkRequest(
                {
                    withContext(Dispatchers.IO) {
                        momentApi.getPublicMoments()
                    }
                },
                { res ->
                    if (res.code != 0) {
                        return@networkRequest
                    }
                    // Clearing before refilling stops repeated refreshes from piling up copies; a
                    // null or empty data list leaves the set empty.
                    publicMoments.clear()
                    res.data?.takeIf { it.isNotEmpty() }?.let {
                        val now = DateTime.now()
                        val today = LocalDate.now()
                        for (source in it) {
                            val m = Moment()
                            m.id = System.currentTimeMillis()
                            m.name = source.name
                            m.note = if (source.note.isNullOrEmpty()) "" else source.note!!
                            m.periodType = source.periodType
                            m.type = source.momentType
                            m.image = source.image
                            m.dateType = source.dateType.ordinal
                            var solarDate: LocalDate
                            var sourceDate: LocalDate
                            // A lunar month and day are converted to a solar date in the current
                            // year; if that date has already passed, the same lunar date in the
                            // next year is used, so solarDate is always today or later.
                            if (source.dateType == DateType.LUNAR) {
                                solarDate =
                                    Lunar(now.year, source.month, source.dayOfMonth).solar.toLocalDate()
                                if (solarDate.isBefore(today)) {
                                    solarDate =
                                        Lunar(
                                            (now.year + 1),
                                            source.month,
                                            source.dayOfMonth
                                        ).solar.toLocalDate()
                                }
                                // The original date uses the given year when there is one;
                                // otherwise it falls back to the upcoming occurrence.
                                sourceDate =
                                    if (source.year != null) {
                                        Lunar(
                                            source.year!!.toInt(),
                                            source.month,
                                            source.dayOfMonth
                                        ).solar.toLocalDate()
                                    } else {
                                        solarDate
                                    }
                            } else {
                                // The day is clamped to the month's length, so day 31 in a 30-day
                                // month becomes day 30.
                                solarDate =
                                    LocalDate(now.year, source.month, 1).let {
                                        it.withDayOfMonth(minOf(source.dayOfMonth, it.dayOfMonth().maximumValue))
                                    }
                                if (solarDate.isBefore(now.toLocalDate())) {
                                    // Clamping again after adding a year restores a leap day: a
                                    // Feb 29 source seen on 2023-03-01 gives 2023-02-28, which is
                                    // past, then 2024-02-28, then min(29, 29) gives 2024-02-29.
                                    solarDate = solarDate.plusYears(1).let {
                                        it.withDayOfMonth(minOf(source.dayOfMonth, it.dayOfMonth().maximumValue))
                                    }
                                }
                                sourceDate =
                                    if (source.year != null) {
                                        LocalDate(
                                            source.year!!.toInt(),
                                            source.month,
                                            source.dayOfMonth
                                        )
                                    } else {
                                        solarDate
                                    }
                            }
                            m.solarDate = solarDate

                            // Public copies carry a delete time and an empty uuid; the click
                            // handler treats an empty uuid as a public entry, and onCloneConfirm
                            // clears deleteAt.
                            m.deleteAt = now
                            m.countdownFormat = CountdownFormat.getDefault()
                            m.sourceSolarDate = sourceDate
                            m.uuid = ""
                            publicMoments.add(m)
                        }
                    }
                }
            )
            binding.refreshLayout.isRefreshing = false
            refreshList(binding.searchInput.text.toString())
        }
    }

    /**
     * Non-premium users with five or more active moments get the premium dialog instead of a
     * clone. Otherwise the shown object gets a new uuid and id and is saved as a local moment.
     */
    private fun onCloneConfirm(moment: Moment, dialog: DialogInterface, which: Int) {
        if (!UserInfoProvider.getInstance().isPremiumActive() && MomentRepository.countActive() >= 5L) {
            PremiumHintDialog2(this).show()
            return
        }
        moment.assignNewUuid()
        moment.id = System.currentTimeMillis()
        moment.deleteAt = null
        moment.needUpdate = true
        moment.countdownFormat = CountdownFormat.getDefault()
        MomentService.saveMoment(moment)
        UmengEventUtils.trackCloneEvent(this, moment)
        ToastUtils.showLong(getString(R.string.event_added))
        // Resetting the uuid after saving keeps this in-memory list entry marked as public, so
        // tapping it again offers another clone.
        moment.uuid = ""
    }

    /**
     * The moment is removed from storage and from the in-memory archived set, so the rebuilt list
     * no longer shows it.
     */
    private fun onDeleteConfirm(moment: Moment, dialog: DialogInterface, which: Int) {
        MomentService.removeMoment(this, moment)
        archivedMoments.remove(moment)
        refreshList(binding.searchInput.text.toString())
    }

    /**
     * Same five-moment limit as cloning; the restored moment moves from the archived set to the
     * local set in memory, so it stays visible under the local chip without reloading.
     */
    private fun onRevertConfirm(moment: Moment, dialog: DialogInterface, which: Int) {
        if (!UserInfoProvider.getInstance().isPremiumActive() && MomentRepository.countActive() >= 5L) {
            PremiumHintDialog2(this).show()
            return
        }
        moment.archivedAt = null
        MomentRepository.saveMomentDefault(moment)
        archivedMoments.remove(moment)
        localMoments.add(moment)
        refreshList(binding.searchInput.text.toString())
    }

    /**
     * The list is rebuilt from scratch each time, from the checked sets and the keyword.
     */
    private fun refreshList(keyword: String) {
        val momentList = ArrayList<Moment>()
        if (showLocal) {
            momentList.addAll(localMoments)
        }
        if (showArchived) {
            momentList.addAll(archivedMoments)
        }
        if (showPublic) {
            momentList.addAll(publicMoments)
        }
        // Matching is a case-sensitive substring test on the name; each non-empty keyword is
        // tracked, and this runs after every text change.
        if (keyword.isNotEmpty()) {
            UmengEventUtils.trackSearch(this, keyword)
            momentList.removeAll { !it.name.contains(keyword) && !it.name.contains(keyword) }
        }

        items.clear()
        // Levels encode year, month and position: a moment dated 2024-05-10 at index 3 gives a
        // year header at 2024000000, a month header at 2024050000 and an entry at 2024050003, so
        // sorting by level groups entries under their headers.
        momentList.forEachIndexed { index, moment ->
            val year = moment.solarDate.year
            val compoundYear = year * 1000000
            val month = moment.solarDate.monthOfYear
            val compoundMonth = month * 10000
            // At index 0 the entry's level equals its month header's; the header is added first
            // and sortBy keeps equal elements in order, so it still comes first.
            val added = compoundYear + compoundMonth
            val itemYear =
                MomentItem(
                    true,
                    compoundYear,
                    moment.solarDate.toString(yearFormat).trim(),
                    true
                )
            val itemMonth =
                MomentItem(
                    true,
                    added,
                    moment.solarDate.toString(monthFormat).trim(),
                    false
                )
            val itemDate =
                MomentItem(
                    false,
                    added + index,
                    "",
                    false,
                    moment
                )
            // Headers are matched by level, so each year and each month gets a single header
            // however many moments fall in it.
            if (items.none { it.level == itemYear.level }) {
                items.add(itemYear)
            }
            if (items.none { it.level == itemMonth.level }) {
                items.add(itemMonth)
            }
            items.add(itemDate)
        }
        if (items.size > 1) {
            items.sortBy { it.level }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * All three flags are re-read from the chip group whichever chip changed, so the flags always
     * match the chips' current state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showArchived = binding.chipGroup.checkedChipIds.contains(R.id.chip_archived)
        showLocal = binding.chipGroup.checkedChipIds.contains(R.id.chip_local)
        showPublic = binding.chipGroup.checkedChipIds.contains(R.id.chip_public)
        refreshList(binding.searchInput.text.toString())
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        lifecycleScope.launch(Dispatchers.IO) {
            val tag = MyUtils
        }
        // The local and archived sets are read once here; pull-to-refresh reloads only the public
        // set.
        localMoments.addAll(MomentRepository.findNonTimeUsageActive())
        archivedMoments.addAll(MomentRepository.findArchived())
        binding.recyclerView.adapter = adapter

        binding.closeImage.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { loadWebMoments() }
        loadWebMoments()

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshList(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Header items have no moment, so tapping one does nothing.
        adapter.setOnItemClickListener { adapter, _, position ->
            val moment = items[position].moment
            if (moment != null) {
                if (moment.uuid.isNullOrEmpty()) {
                    AlertDialog
                        .Builder(this)
                        .setMessage(getString(R.string.clone_to_local, moment.name))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { dialog, which ->
                            onCloneConfirm(
                                moment,
                                dialog,
                                which
                            )
                        }
                        .show()
                } else {
                    // The return keeps an archived moment from also opening MomentActivity.
                    if (moment.isArchived) {
                        AlertDialog
                            .Builder(this)
                            .setTitle(moment.name)
                            .setNegativeButton(android.R.string.cancel, null)
                            .setNeutralButton(R.string.delete) { dialog, which ->
                                onDeleteConfirm(
                                    moment,
                                    dialog,
                                    which
                                )
                            }
                            .setPositiveButton(R.string.revert_archived) { dialog, which ->
                                onRevertConfirm(
                                    moment, dialog, which
                                )
                            }
                            .show()
                        return@setOnItemClickListener
                    }
                    MomentActivity.start(moment.id, this)
                }
            }
        }
        // All three chips share one listener, so onCheckedChanged runs on every toggle.
        binding.chipArchived.setOnCheckedChangeListener(this)
        binding.chipLocal.setOnCheckedChangeListener(this)
        binding.chipPublic.setOnCheckedChangeListener(this)
    }
}
