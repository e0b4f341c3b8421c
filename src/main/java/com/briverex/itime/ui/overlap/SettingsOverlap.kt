/*
 * Shows a full-width floating panel through EasyFloat, under TAG, where the user picks which
 * active moments are shown in the overlap window. show() either refreshes and reshows an existing
 * float view or builds a new one whose views are wired in initViews. In landscape, updateLayout
 * narrows the panel and shortens the list. Saving clears the overlap flag on every currently
 * overlapping moment, sets it on each selected one, and switches the shown moment when the stored
 * one was not picked. The companion keeps one shared instance, dropped on dismiss, and builds the
 * ongoing notification that brings the overlap window back.
 */
package com.briverex.itime.ui.overlap

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.bean.Moment
import com.briverex.itime.service.AppService
import com.briverex.itime.ui.VerticalSpaceItemDecoration
import com.briverex.itime.ui.adapter.PickMomentAdapter
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.setBreatheGuideClick

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

import app.moment.MomentRepository

class SettingsOverlap : BaseOverlap() {

    val context: Context by lazy { Utils.getApp() }
    private val momentAdapter by lazy { PickMomentAdapter() }

    /**
     * Re-read from the repository on every access, so it reflects the overlap flags as currently
     * saved; initViews uses it to preselect rows.
     */
    private val momentList: List<Moment> get() = MomentRepository.findOverlapping().toMutableList()

    override val overlayName: String get() = TAG

    override fun show() {
        super.show()
        // An existing float view is reused: only the adapter data is replaced with the active
        // moments, and no new layout or dismiss callback is set up.
        if (EasyFloat.getFloatView(TAG) != null) {
            momentAdapter.setList(MomentRepository.findActive())
            EasyFloat.show(TAG)
            return
        }
        EasyFloat.with(Utils.getApp())
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setTag(TAG)
            .setGravity(android.view.Gravity.CENTER, 0, 0)
            .setDragEnable(false)
            .setMatchParent(true, false)
            .setLayout(R.layout.overlap_settings) { view ->
                initViews(view)
            }.registerCallback {
                // After the panel closes, the helper is reset only if no moment is left marked as
                // overlapping.
                dismiss {
                    if (MomentRepository.countOverlapping() < 1) {
                        OverlapWindowHelper.reset()
                    }
                }
            }
            .show()
        // The builder above always sets full width, so in landscape the narrower size is applied
        // 500 ms later through updateLayout.
        if (isLandscape) {
            scope.launch {
                delay(500)
                updateLayout(true)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the shared instance makes the next getInstance() build a fresh panel with a new
        // adapter.
        clearInstance()
    }

    /**
     * 横竖屏切换时调整布局。
     */
    override fun onLandscapeChanged(landscape: Boolean) {
        super.onLandscapeChanged(landscape)
        LogUtils.d("onOrientationChanged: landscape:$landscape")
        updateLayout(landscape)
    }

    /**
     * Example: landscape gives a 450 dp window and a 180 dp list, while portrait gives the full
     * screen width in pixels and a 300 dp list. If no float view is found, list is null and only
     * the width update runs.
     */
    private fun updateLayout(landscape: Boolean) {
        val view = EasyFloat.getFloatView(TAG)
        val list = view?.findViewById<RecyclerView>(R.id.list_moment)

        if (landscape) {
            // 横屏：缩小弹窗宽度和列表高度
            EasyFloat.updateFloat(TAG, width = dpToPx(450))
            list?.layoutParams?.height = dpToPx(180)
        } else {
            // 竖屏：恢复列表高度和弹窗宽度
            list?.layoutParams?.height = dpToPx(300)
            EasyFloat.updateFloat(TAG, width = ScreenUtils.getScreenWidth())
        }
    }

    private fun initViews(view: View) {
        // Each lookup is asserted non-null, so a layout missing any of these ids throws while the
        // window is being built.
        val recyclerView = view.findViewById<RecyclerView>(R.id.list_moment)!!
        val tvCancel = view.findViewById<View>(R.id.tv_cancel)!!
        val lottie = view.findViewById<LottieAnimationView>(R.id.lottie_tip)!!
        val imageDelete = view.findViewById<View>(R.id.img_delete)!!
        val tvSave = view.findViewById<TextView>(R.id.tv_save)!!

        lottie.progress = 0.9f
        var overlapStatus: Int by SerializedPrefDelegate("riteiqu1yooM", STATUS_HIDDEN)
        imageDelete.setOnClickListener {
            OverlapWindowHelper.reset()
        }
        // The help click is attached after one second; FLAG_ACTIVITY_NEW_TASK is needed because
        // the activity is started from the application context, not an activity.
        scope.launch {
            delay(1_000)
            lottie.setBreatheGuideClick("eec4yaewei0G") {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getApp().getString(R.string.url_help_overlap_tiktok))).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                Utils.getApp().startActivity(intent)
            }
        }
        // Several moments can be selected at once.
        momentAdapter.singleSelect = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = momentAdapter
        val space = dpToPx(8)
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(space))
        // Rows are all active moments, but preselection comes from this.momentList (the
        // overlapping ones); the local val shadows that property, hence the explicit this.
        val momentList = MomentRepository.findActive()
        momentAdapter.addData(momentList)
        // Cleared first so that a reused adapter does not keep earlier choices.
        momentAdapter.selectedMoments.clear()
        momentAdapter.selectedMoments.addAll(this.momentList)
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvSave.setOnClickListener {
            val selectedMoments = momentAdapter.selectedMoments
            // An empty selection only shows a toast and leaves the panel open.
            if (selectedMoments.isEmpty()) {
                ToastUtils.showShort(R.string.at_lease_choose_one)
                return@setOnClickListener
            }
            // Old flags are cleared before new ones are set, so a moment that was overlapping and
            // is still selected ends with isOverlap true.
            val overlappingMoms = MomentRepository.findOverlapping()
            overlappingMoms.forEach {
                it.isOverlap = false
                MomentRepository.saveMomentDefault(it)
            }
            selectedMoments.forEach {
                it.isOverlap = true
                MomentRepository.saveMomentDefault(it)
            }
            /**
             * 在悬浮窗展示的Moment id
             */
            var showingMomentId: Long by SerializedPrefDelegate("aeph7iGhi2ko2", -1L)
            val overlapMomIds = selectedMoments.map { it.id }
            // Example: with a stored id of 5 and selected ids [3, 7], id 3 becomes the shown
            // moment and the overlay is updated. The default of -1 also triggers this.
            if (!overlapMomIds.contains(showingMomentId)) {
                val mom = selectedMoments[0]
                showingMomentId = mom.id
                OverlapWindowHelper.updateOverlay(mom)
            }
            dismiss()
        }
    }

    companion object {

        /**
         * STATUS_HIDDEN is the default for the stored status that initViews reads.
         */
        const val STATUS_HIDDEN = 0

        const val STATUS_SHOWING = 1

        const val STATUS_DISMISSED = 2

        const val TAG = "overlap_settings"
        private var instance: SettingsOverlap? = null

        /**
         * Returns the cached panel, creating one on the first call or after clearInstance().
         */
        fun getInstance(): SettingsOverlap {
            if (instance == null) {
                instance = SettingsOverlap()
            }
            return instance!!
        }

        fun clearInstance() {
            instance = null
        }

        /**
         * Tapping the notification sends the moment id as the "id" extra to AppService through a
         * foreground PendingIntent with request code 811. The notification is ongoing and silent,
         * and it can only appear once its channel id is registered on Android 8 or later.
         */
        fun buildNotification(context: Context, momentId: Long): Notification {
            val intent = Intent(context, AppService::class.java).apply {
                action = "woach3eew5Ee"
                putExtra("id", momentId)
            }
            val pendingIntent = ShareUtils.createForegroundPendingIntent(
                context,
                811,
                intent
            )
            return NotificationCompat.Builder(context, "aeVa5ui5")
                .setContentTitle(context.getString(R.string.temporarily_closed_overlap_window))
                .setContentText(
                    context.getString(
                        R.string.click_to_show_overlap_again
                    )
                )
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setOngoing(true)
                .setAutoCancel(true)
                .setSilent(true)
                .setShowWhen(true)
                .setContentIntent(pendingIntent)
                .build()
        }
    }
}
