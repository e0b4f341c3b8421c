/*
 * Shows the home list of moments in a RecyclerView and wires up the header controls around it. The
 * labels selected through LabelModel drive the list: each change replaces the ObjectBox query from
 * MomentModel, and its results are sorted and diffed into MomentsListAdapter. Non-empty results
 * also schedule a delayed RefreshWorker job. Row buttons archive, delete, expand, pin, share or
 * open a moment, saving through MomentRepository and offering undo for removals. SharedPreferences
 * hold shared state (sort mode, header toggle, one-shot hint flags); while the listener is
 * registered, from onResume to onDestroy, changes to them re-sort or redraw the list.
 */
package com.briverex.itime.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.snackbar.Snackbar
import com.briverex.itime.MyApplication
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.activity.AddActivity
import com.briverex.itime.activity.BirthdayImportActivity
import com.briverex.itime.activity.BirthdayShareActivity
import com.briverex.itime.activity.SearchActivity
import com.briverex.itime.activity.ShareMomentActivity
import com.briverex.itime.api.result.User
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.TimeSpan
import com.briverex.itime.bean.model.LabelModel
import com.briverex.itime.bean.model.MomentModel
import com.briverex.itime.bean.model.UserModel
import com.briverex.itime.databinding.FragmentMomentListBinding
import com.briverex.itime.service.worker.RefreshWorker
import com.briverex.itime.ui.account.ProfileActivity
import com.briverex.itime.ui.adapter.MomentDiffCallback
import com.briverex.itime.ui.adapter.MomentsListAdapter
import com.briverex.itime.ui.dialog.ChooseMomentTypeDialog
import com.briverex.itime.ui.dialog.DatePickerDialogs
import com.briverex.itime.ui.dialog.PremiumHintDialog2
import com.briverex.itime.ui.inhistory.TodayInHistoryActivity
import com.briverex.itime.ui.label.LabelSettingsAdapter
import com.briverex.itime.ui.label.LabelSettingsDialog
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.GoogleHelper
import com.briverex.itime.util.GuideUtil
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.WorkUtils
import com.briverex.itime.util.ext.isFragmentDarkMode
import com.briverex.itime.util.ext.openMomentDetail
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.ext.sortMoments
import com.briverex.itime.util.resumeAnimatedVector
import com.briverex.itime.util.vibrateShort
import app.constants.WidgetConstants
import com.chad.library.adapter.base.listener.OnItemDragListener
import event.UserChangedEvent
import io.objectbox.android.ObjectBoxLiveData
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.moment.MomentRepository
import app.user.UserInfoProvider

/**
 * The fragment is its own preference listener and click listener, so header taps arrive in onClick
 * and preference writes arrive in onSharedPreferenceChanged.
 */
class MomentListFragment : BaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener {

    private lateinit var binding: FragmentMomentListBinding
    private lateinit var recyclerView: RecyclerView
    lateinit var mContext: Context
    /**
     * Holds the current moment query. It stays null until the first label selection arrives, and
     * updateMoments replaces it on every selection change.
     */
    private var liveData: ObjectBoxLiveData<Moment>? = null
    private lateinit var userLiveData: LiveData<User>
    /**
     * Lazy because the system service is reached through the activity, which exists only once the
     * fragment is attached.
     */
    private val vibrator by lazy { requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    private val handler = Handler()
    /**
     * Persisted under KEY_SORT_MODE with default 1. onClick cycles it through 0, 1 and 2, and
     * reorderMoments forces it to 0.
     */
    private var mSortMode by SerializedPrefDelegate("KEY_SORT_MODE", 1)
    /**
     * Posted with a one-second delay by the moment observer in updateMoments; onDetach removes any
     * pending post so nothing is enqueued after the fragment leaves its activity.
     */
    private val runnable: Runnable = Runnable {
        WorkUtils.enqueueWork(requireContext(), RefreshWorker::class.java)
    }

    private fun saveSortMode(mode: Int) {
        mSortMode = mode
    }

    /**
     * Writes each moment's current list index into its position field, stores the whole list, then
     * sets sort mode 0. Example: dragging the third row to the top gives that moment position 0,
     * and the former first and second rows get 1 and 2.
     */
    private fun reorderMoments() {
        adapter.data.forEachIndexed { index, it ->
            it.position = index
        }
        MomentRepository.storeAll(adapter.data)
        saveSortMode(0)
    }

    private val adapter by lazy {
        MomentsListAdapter()
    }

    private val timeSpanLiveData: ObjectBoxLiveData<TimeSpan> by lazy {
        TimeSpanLiveData()
    }

    private val userModel: UserModel by inject()

    /**
     * Every change the user makes in the label dialog goes to labelModel, which emits on
     * selectedLabelData; the observer set up in onViewCreated then reloads the list.
     */
    private val labelAdapter: LabelSettingsAdapter by lazy {
        LabelSettingsAdapter(requireContext()) {
            labelModel.updateSelectedLabels(it)
        }
    }

    /**
     * Built on the first tap of the tag area. It shares labelAdapter, so label updates observed in
     * onCreateView also reach the dialog.
     */
    val labelDialog: LabelSettingsDialog by lazy {
        LabelSettingsDialog(requireContext())
            .also { it.adapter = labelAdapter }
    }

    private val labelModel: LabelModel by viewModel()

    private val momentModel by viewModels<MomentModel>()
    private val breathingAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.breathing_light)
    }

    /**
     * Picking a type opens AddActivity with the type's enum name as the type extra, then closes
     * the dialog. The lambda uses the lazy value, which is already initialized by the time the
     * user can pick.
     */
    private val chooseMomentTypeDialog: ChooseMomentTypeDialog by lazy {
        ChooseMomentTypeDialog(requireActivity()) {
            startActivity(Intent(requireContext(), AddActivity::class.java).putExtra("type", it.name))
            chooseMomentTypeDialog.dismiss()
        }
    }

    /**
     * Chinese locales get a month/day then year pattern; other locales get the day, an abbreviated
     * English month, a dot and the year. Used for the header date in onViewCreated.
     */
    val dateFormatter: DateTimeFormatter by lazy {
        if (ShareUtils.isChineseLocale(requireContext())) {
            DateTimeFormat.forPattern("MM/dd yyyy").withLocale(Locale.CHINA)
        } else {
            DateTimeFormat.forPattern("dd MMM.yyyy").withLocale(Locale.ENGLISH)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already assigned when applyColors touches it.
        applyColors()
        labelModel.loadSelectedLabels()
    }

    /**
     * Only light mode is handled; in dark mode the header views keep the colors set by the layout.
     */
    private fun applyColors() {
        if (!isFragmentDarkMode) {
            binding.tvHomeDate.setTextColor(WidgetConstants.DEFAULT_COLOR)
            binding.tvNick.setTextColor(WidgetConstants.DEFAULT_COLOR)
            binding.tvTags.setTextColor(WidgetConstants.DEFAULT_COLOR)
            binding.btnSort.setColorFilter(WidgetConstants.DEFAULT_COLOR)
            binding.ivArrow.setColorFilter(WidgetConstants.DEFAULT_COLOR)
            binding.btnSearch.setColorFilter(WidgetConstants.DEFAULT_COLOR)
        }
    }

    /**
     * Clears the header before adding one, so turning the flag on repeatedly never stacks two
     * TimeProgressView headers. The header count feeds offsetPosition in onItemChildClick.
     */
    private fun refreshHeader() {
        val showTodayPercent =
            preferences.getBoolean("Nah0ooco", false)
        if (showTodayPercent) {
            adapter.removeAllHeaderView()
            adapter.addHeaderView(TimeProgressView(requireContext()))
        } else {
            adapter.removeAllHeaderView()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_sort -> {
                (v as ImageView).resumeAnimatedVector()
                // Cycles the mode by adding one and then taking the remainder: 2 becomes 3, then 3
                // % 3 = 0. The toast shows the homepage_styles entry at the new index, so that
                // array needs at least three entries.
                saveSortMode(mSortMode + 1)
                saveSortMode(mSortMode % 3)
                ToastUtils.cancel()
                ToastUtils.showLong(resources.getStringArray(R.array.homepage_styles)[mSortMode])

                // The first tap also stops the sort button's hint animation and clears its flag,
                // so this branch runs only once.
                if (preferences.getBoolean("quoSa0Ldg", true)) {
                    binding.btnSort.clearAnimation()
                    preferences.edit().putBoolean("quoSa0Ldg", false)
                        .apply()
                }
            }
            R.id.btn_search -> {
                navigateTo(SearchActivity::class.java)

            }
            R.id.ll_tags -> {
                // Opening the dialog the first time also stops the tag area's hint animation and
                // clears its flag.
                labelDialog.show()
                val neverTouchAddButton =
                    preferences.getBoolean("OY6oZepcf", true)
                if (neverTouchAddButton) {
                    binding.llTags.clearAnimation()
                    preferences.edit().putBoolean("OY6oZepcf", false)
                        .apply()
                }
            }
            R.id.tv_nick, R.id.iv_avatar -> {
                // Signed-out users get a sign-in flow chosen by a ShareUtils platform check;
                // signed-in users go to ProfileActivity.
                if (!UserInfoProvider.isLoggedIn()) {
                    if (ShareUtils.isHarmonyOs()) {
                        GoogleHelper.getInstance(requireContext()).launchSignIn(requireActivity())
                    } else {
                        MyApplication.loginHelper.login(requireContext())
                    }
                } else {
                    ActivityUtils.startActivity(ProfileActivity::class.java)
                }
                if (preferences.getBoolean("vu5Chnabe", true)) {
                    binding.ivAvatar.clearAnimation()
                    preferences.edit().putBoolean("vu5Chnabe", false)
                        .apply()
                }
            }
            R.id.tv_home_date -> {
                ActivityUtils.startActivity(TodayInHistoryActivity::class.java)
                if (preferences.getBoolean("ONgoy1ee1", true)) {
                    binding.tvHomeDate.clearAnimation()
                    preferences.edit().putBoolean("ONgoy1ee1", false)
                        .apply()
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // LiveData delivers values only once the view lifecycle has started, which is after
        // binding is assigned below, so these observers never see an uninitialized binding.
        userLiveData = userModel.user
        userLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvNick.text = it.nick
            } else {
                binding.tvNick.text = getString(R.string.tap_to_sign_in)
            }
            // The avatar is read from UserInfoProvider rather than from the emitted user.
            refreshAvatar()
        }

        labelModel.labelData.observe(viewLifecycleOwner, Observer {
            labelAdapter.updateLabels(it)
            labelAdapter.notifyDataSetChanged()
        })
        binding = FragmentMomentListBinding.inflate(inflater)
        binding.run {
            lifecycleOwner = this@MomentListFragment.viewLifecycleOwner
            btnAdd.setOnClickListener {
                onCreateClick()
            }
        }
        return binding.root
    }

    /**
     * Free users hit a cap. With 5 or more active moments the premium hint appears instead of the
     * type picker; with 4 the picker still opens. Premium users always get the picker.
     */
    private fun onCreateClick() {
        if (!UserInfoProvider.getInstance().isPremiumActive()) {
            if (MomentRepository.countActive() >= 5)
                PremiumHintDialog2(requireContext()).showHint()
            else chooseMomentTypeDialog.show()
        } else chooseMomentTypeDialog.show()
    }

    /**
     * Signed-out users see the bundled white avatar. Signed-in users get their avatar cropped to a
     * circle, with the same drawable shown while loading and on error. The !! relies on getUser
     * being non-null whenever isLoggedIn is true.
     */
    private fun refreshAvatar() {
        if (!UserInfoProvider.isLoggedIn()) {
            GlideHelper.with(this)
                .load(R.drawable.avatar_white)
                .into(binding.ivAvatar)
        } else {
            val user = UserInfoProvider.getUser()!!
            GlideHelper.with(this)
                .load(user.avatar)
                .placeholder(R.drawable.avatar_white)
                .error(R.drawable.avatar_white)
                .circleCrop()
                .into(binding.ivAvatar)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        liveData?.removeObservers(this)
        // Pairs with the registration in onResume, so preference changes stop reaching this
        // fragment once it is destroyed.
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops any pending refresh post so the runnable never calls requireContext on a detached
        // fragment.
        handler.removeCallbacks(runnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserChangedEvent) {
        // Only events with code 40 reapply colors; other codes are ignored here.
        if (event.code == 40) {
            applyColors()
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume but removed only in onDestroy; refreshHeader and refreshTags
        // then bring the header and hint animation in line with the current preferences.
        preferences.registerOnSharedPreferenceChangeListener(this)
        refreshHeader()
        refreshTags()
        adapter.onResume()
    }

    // Starts the breathing animation on the view the active guide key points at
    private fun refreshTags() {
        when (GuideUtil.getAvailableGuideKey(requireContext())) {
            "OY6oZepcf" -> binding.llTags.startAnimation(breathingAnimation)
            "vu5Chnabe" -> binding.ivAvatar.startAnimation(breathingAnimation)
            "quoSa0Ldg" -> if (MomentRepository.countActive() > 1L) {
                // The sort hint is shown only when more than one active moment exists to reorder.
                binding.btnSort.startAnimation(breathingAnimation)
            }
            "ONgoy1ee1" -> binding.tvHomeDate.startAnimation(breathingAnimation)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == null) return
        when (key) {
            "KEY_SORT_MODE" -> {
                // The stored value is read only for tracking; the ordering itself comes from
                // sortMoments.
                val model = preferences.getInt(key, 1)
                UmengEventUtils.trackDateType(requireContext(), model)
                // Sorts a copy rather than adapter.data, so the adapter's current list stays
                // unchanged for the diff against the new order.
                val sortedList = arrayListOf<Moment>()
                sortedList.addAll(adapter.data)
                sortedList.sortMoments()
                adapter.setDiffNewData(sortedList)
            }
            else -> {
                // Guide-flag changes refresh the hint animation, the header flag rebuilds the
                // header, and the remaining handled key rebinds every row; other keys are ignored.
                if (GuideUtil.guideKeys.contains(key)) {
                    refreshTags()
                } else if (key == "Nah0ooco") {
                    refreshHeader()
                } else if (key == "xou4EiCh") {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the lazily built adapter here; its header, drag and diff settings follow below.
        recyclerView = findView(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // The welcome card shows until its button is tapped, which clears this flag in
        // onWelcomeClick.
        val shouldShowWelcome =
            preferences.getBoolean("Uo9ASNArjMhcdj", true)

        if (shouldShowWelcome) {
            binding.cardWelcome.root.show()
            binding.cardWelcome.btnStart.setOnClickListener {
                onWelcomeClick()
            }
        } else {
            binding.cardWelcome.root.setGone()
        }

        // Only drag end has an effect: it persists the new order through reorderMoments. Start and
        // move just log.
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                LogUtils.i("onItemDragEnd:" + pos)
                reorderMoments()
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                LogUtils.i("onItemDragStart:" + pos)
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
                LogUtils.d("move from: " + source!!.adapterPosition + " to: " + target!!.adapterPosition)
            }
        })
        // setDiffNewData in updateMoments and onSharedPreferenceChanged relies on this callback to
        // compute row changes.
        adapter.setDiffCallback(MomentDiffCallback())
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }

        // Formatted once when the view is created, so the date does not change while the view
        // stays alive.
        binding.tvHomeDate.text = DateTime.now().toString(dateFormatter)
        binding.btnSort.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvNick.setOnClickListener(this)
        binding.llTags.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        // The dismiss button hides the import card for good; the import button opens
        // BirthdayImportActivity.
        binding.cardImport.btnDismiss.setOnClickListener {
            onImportClick()
        }
        binding.cardImport.btnImport.setOnClickListener {
            BirthdayImportClick()
        }
        binding.tvHomeDate.setOnClickListener(this)
        // Each selection change updates the tag caption, swaps the moment query and syncs the
        // dialog's checked labels.
        labelModel.selectedLabelData.observe(viewLifecycleOwner, Observer {
            updateLabelText(it)
            updateMoments(it)
            labelDialog.setLabels(it)
        })
        // Any emission rebinds every row so the displayed values are redrawn.
        timeSpanLiveData.observe(viewLifecycleOwner, Observer {
            adapter.notifyDataSetChanged()
        })
    }

    private fun onWelcomeClick() {
        binding.cardWelcome.root.setGone()
        preferences.edit().putBoolean("Uo9ASNArjMhcdj", false).apply()
        // Clearing the flag first keeps the card from showing again. Example: with 3 active
        // moments a free user still gets the birthday picker; with 4, only premium users do.
        if (MomentRepository.countActive() <= 3 || UserInfoProvider.getInstance().isPremiumActive()) {
            DatePickerDialogs.showBirthdayPicker(requireContext())
        }
    }

    /**
     * Clearing this flag keeps updateMoments from showing the import card again.
     */
    private fun onImportClick() {
        binding.cardImport.root.setGone()
        preferences.edit()
            .putBoolean("meiYaigieh5A", false).apply()
        ToastUtils.showShort(getString(R.string.import_tip))
    }

    private fun BirthdayImportClick() {
        navigateTo(BirthdayImportActivity::class.java)
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // adapter.data indices exclude headers, but notify calls use adapter positions, so the
        // header count is added. With the progress header shown, data index 2 is notified as 3.
        val offsetPosition = position + this.adapter.headerLayoutCount
        val moment = this.adapter.data[position]
        when (view.id) {
            R.id.card_moment, R.id.item_root -> {
                // Opening a moment also stops the row's hint animation and clears its flag the
                // first time.
                moment.openMomentDetail(requireContext())
                if (preferences.getBoolean("yo9equeDa", true)) {
                    view.findViewById<View>(R.id.linear_info)?.clearAnimation()
                    preferences.edit().putBoolean("yo9equeDa", false).apply()
                }
            }
            // 点击展开按钮
            R.id.iv_collapse -> {
                // The expanded state is saved on the moment itself, and only this one row is
                // rebound.
                moment.isExpanded = (!moment.isExpanded)
                MomentRepository.save(moment)
                this.adapter.notifyItemChanged(offsetPosition)
            }
            R.id.progress_circular, R.id.tv_days -> {
                moment.isExpanded = (!moment.isExpanded)
                MomentRepository.save(moment)
                this.adapter.notifyItemChanged(offsetPosition)
                // Besides toggling the expansion, the first tap here also ends this view's hint
                // animation.
                if (preferences.getBoolean("AhNg8ohn", true)) {
                    view.clearAnimation()
                    preferences.edit().putBoolean("AhNg8ohn", false)
                        .apply()
                }
            }

            // 点击清除按钮
            R.id.img_archive -> {
                // The row leaves the adapter data at once and the moment is saved with an archive
                // time. The Snackbar's undo action clears that time and puts the moment back at
                // the same index.
                val archivedMoment = this.adapter.data.removeAt(position)
                archivedMoment.archivedAt = DateTime.now()
                archivedMoment.needUpdate = true
                this.adapter.notifyItemRemoved(offsetPosition)
                vibrator.vibrateShort()
                MomentRepository.save(archivedMoment)
                val s = Snackbar.make(
                    view,
                    getString(R.string.archived_moment, archivedMoment.name), Snackbar.LENGTH_LONG
                )
                s.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {

                    }
                }).setAction(R.string.drawback) {
                    restoreArchived(archivedMoment, offsetPosition, position)
                }
                s.show()
            }

            // 点击删除按钮
            R.id.img_delete -> {
                // Same flow as archiving, but stamps deleteAt; undo clears it through
                // restoreDeleted.
                val removedMoment = this.adapter.data.removeAt(position)
                removedMoment.deleteAt = DateTime.now()
                this.adapter.notifyItemRemoved(offsetPosition)
                vibrator.vibrateShort()
                removedMoment.needUpdate = true
                MomentRepository.save(removedMoment)
                val s = Snackbar.make(
                    view, getString(R.string.removed, removedMoment.name),
                    Snackbar.LENGTH_LONG
                )
                s.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {

                    }
                }).setAction(R.string.drawback) {
                    restoreDeleted(removedMoment, offsetPosition, position)
                }
                s.show()
            }

            R.id.img_top -> {
                // Moves the moment to the front of the data; reorderMoments then rewrites every
                // position, so it is stored with position 0.
                this.adapter.remove(moment)
                this.adapter.addData(0, moment)
                reorderMoments()
                UmengEventUtils.trackStickTop(requireContext())
            }
            R.id.iv_share -> {
                // Birthday moments open BirthdayShareActivity; every other type opens
                // ShareMomentActivity. Both receive the moment id as the id extra.
                val clazz =
                    if (this.adapter.data[position].type == MomentType.BIRTHDAY) BirthdayShareActivity::class.java
                    else ShareMomentActivity::class.java
                Intent(context, clazz).also {
                    it.putExtra("id", this.adapter.data[position].id)
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Clears the archive time, puts the moment back at its old data index and saves it, so it is
     * no longer treated as archived.
     */
    private fun restoreArchived(
        archivedMoment: Moment,
        offsetPosition: Int,
        position: Int
    ) {
        archivedMoment.archivedAt = null
        this.adapter.notifyItemInserted(offsetPosition)
        this.adapter.data.add(position, archivedMoment)
        MomentRepository.save(archivedMoment)
    }

    /**
     * Clears the delete time, puts the moment back at its old data index and saves it.
     */
    private fun restoreDeleted(
        removedMoment: Moment,
        offsetPosition: Int,
        position: Int
    ) {
        removedMoment.deleteAt = null
        this.adapter.notifyItemInserted(offsetPosition)
        this.adapter.data.add(position, removedMoment)
        MomentRepository.save(removedMoment)
    }

    /**
     * An empty selection shows the all-labels name; otherwise the names are reversed and joined
     * with slashes, so Work and Home become "Home/Work".
     */
    private fun updateLabelText(labels: List<Label>) {
        if (labels.isEmpty()) {
            binding.tvTags.text = LabelSettingsAdapter.allLabel.name
        } else {
            binding.tvTags.text =
                labels.map { it.name }.reversed().joinToString(separator = "/")
        }
    }

    private fun updateMoments(labels: List<Label>) {
        // Stops observing the previous query before creating one for the new label ids, so only
        // the current selection feeds the adapter.
        liveData?.removeObservers(viewLifecycleOwner)
        liveData = momentModel.getMomentsLiveData(
            labels.map { it.id }.toLongArray()
        )
        liveData?.observe(viewLifecycleOwner, Observer { moments ->
            if (moments.isNotEmpty()) {
                // Non-empty results show the import card unless it was dismissed or a ShareUtils
                // device check excludes it, and restart the one-second refresh timer. Several
                // emissions within a second therefore enqueue the worker only once.
                val showImportTip =
                    preferences.getBoolean("meiYaigieh5A", true)
                if (showImportTip && !ShareUtils.isHuaweiDevice()) {
                    binding.cardImport.root.show()
                }
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1 * 1000L)
            }
            // Sorted by the saved sort mode before the diff, so query order never reaches the
            // screen directly.
            moments.sortMoments()
            adapter.setDiffNewData(
                moments
            )
        })
    }

    companion object {

        /**
         * Returns a fragment with an empty arguments bundle; no arguments are read.
         */
        fun newInstance(): MomentListFragment {
            val args = Bundle()
            val fragment = MomentListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
