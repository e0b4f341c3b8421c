/*
 * Binds a list of Moment items to six row layouts, picked from each item's type and its expanded
 * flag, through data binding. getDefItemViewType returns a type constant, the library inflates the
 * layout registered for it in init, and convert fills that binding: it starts a palette load when
 * needed and sets per-layout extras such as progress, countdown margin and swatch text colors.
 * Countdown-style views join showingStoppableViews when their holder attaches and leave it when it
 * detaches, so the adapter's own onPause and onResume reach only the rows on screen. A MainScope
 * runs the one-time swipe hint and is cancelled when the adapter leaves its RecyclerView.
 */
package com.briverex.itime.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.guanaj.easyswipemenulibrary.State
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ItemBirthdayBinding
import com.briverex.itime.databinding.ItemBirthdayExpandBinding
import com.briverex.itime.databinding.ItemMomentBinding
import com.briverex.itime.databinding.ItemMomentExpandBinding
import com.briverex.itime.databinding.ItemMomentProgressBinding
import com.briverex.itime.databinding.ItemMomentProgressExpandBinding
import com.briverex.itime.databinding.ItemTimeProgressViewBinding
import com.briverex.itime.db.repository.ImageSwatchRepository
import com.briverex.itime.ui.StateEasySwipeLayout
import com.briverex.itime.ui.text.LifecycleAware
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.GuideUtil
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.resumeAnimatedVector
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.getProgressValue
import com.briverex.itime.util.target.PaletteColorTarget
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MomentsListAdapter : BaseMultiItemQuickAdapter<Moment, BaseDataBindingHolder<ViewDataBinding>>(), DraggableModule, Runnable ,LifecycleAware{

    /**
     * Lazy, so context is first read at bind time and not while the adapter is being built; the
     * one Animation instance is shared by every view that starts it.
     */
    private val mBreathingAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.breathing_light) }

    /**
     * Starts true and is set to false only after the swipe hint has fully run, so later binds skip
     * the hint.
     */
    private var mTipDelete: Boolean by SerializedPrefDelegate("bamaiSah0Mae", true)
    /**
     * Cancelled in onDetachedFromRecyclerView; any launch into a cancelled scope is cancelled at
     * once, so the hint cannot run after that.
     */
    private val mMainScope = MainScope()
    private val dp8 by lazy { dpToPx(8) }
    /**
     * Holds only views whose holders are currently attached; toggleStoppable adds and removes
     * them.
     */
    private val showingStoppableViews = mutableListOf<LifecycleAware>()

    init {
        // Each constant here must match a value returned by getDefItemViewType, or the library has
        // no layout for that row.
        addItemType(TYPE_MOMENT, R.layout.item_moment)
        addItemType(TYPE_MOMENT_EXPEND, R.layout.item_moment_expand)
        addItemType(TYPE_MOMENT_BIRTHDAY, R.layout.item_birthday)
        addItemType(TYPE_MOMENT_PROGRESS, R.layout.item_moment_progress)
        addItemType(TYPE_MOMENT_PROGRESS_EXPEND, R.layout.item_moment_progress_expand)
        addItemType(TYPE_MOMENT_BIRTHDAY_EXPEND, R.layout.item_birthday_expand)

        addChildClickViewIds(R.id.img_delete, R.id.img_top, R.id.card_moment, R.id.tv_days, R.id.progress_circular, R.id.iv_collapse, R.id.img_archive, R.id.iv_share, R.id.item_root)

    }

    /**
     * Every layout is bound with the item first, and then the branch for holder.itemViewType casts
     * the binding to the generated class of the layout registered for that type.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Moment) {

        val dataBinding = holder.dataBinding
        dataBinding?.run {
            setVariable(45, item)
            val imgUrl = item.momentImage(context)
            // A white primary color starts a bitmap load into a PaletteColorTarget built from the
            // item; any other color skips the load.
            if (item.imagePrimaryColor == Color.WHITE) {
                GlideHelper.with(context)
                        .asBitmap()
                        .load(imgUrl)
                        .into(PaletteColorTarget(item))
            }
            // The !! throws when a layout lacks img_archive, so every layout registered in init
            // must contain that view.
            val imgArchive = root.findViewById<ImageView>(R.id.img_archive)!!
            // The swipe layout may be absent; when present, each state change replays the archive
            // icon's vector animation.
            val swipeLayout = root.findViewById<StateEasySwipeLayout>(R.id.swipe_layout)
            swipeLayout?.setOnStateChangeListener {
                imgArchive.resumeAnimatedVector()
            }

            if (holder.itemViewType == TYPE_MOMENT) {
                (dataBinding as ItemMomentBinding).tvDays.moment = item
            } else if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY) {
                (dataBinding as ItemBirthdayBinding).tvDays.moment = item
                //提示可以水平滑动
                if (holder.layoutPosition == 0) {
                    // The hint runs only for a collapsed birthday row at layout position 0. It
                    // opens the right menu after 1 s, then closes it 2 s later.
                    if (mTipDelete) {
                        // If the scope is cancelled during either delay, mTipDelete stays true and
                        // the hint is tried again on a later bind.
                        mMainScope.launch {
                            delay(1000)
                            dataBinding.swipeLayout.handlerSwipeMenu(State.RIGHTOPEN)
                            delay(2000)
                            dataBinding.swipeLayout.resetStatus()
                            mTipDelete = false
                        }
                    }
                    //根据引导状态闪烁对应布局
                    val guide = GuideUtil.getAvailableGuideKey(context)
                    // Only the row at position 0 pulses, and the returned guide key decides
                    // whether linear_info or tvDays gets the animation; any other key starts none.
                    if (guide == "yo9equeDa") {
                        val viewById = dataBinding.root.findViewById<View>(R.id.linear_info)!!
                        viewById.startAnimation(mBreathingAnim)
                    } else if (guide == "AhNg8ohn") {
                        dataBinding.tvDays.startAnimation(mBreathingAnim)
                    }
                }
            } else if (holder.itemViewType == TYPE_MOMENT_PROGRESS) {
                (dataBinding as ItemMomentProgressBinding).progressBar.setProgress(item.getProgressValue().toFloat(), true)
            } else if (holder.itemViewType == TYPE_MOMENT_EXPEND) {
                (dataBinding as ItemMomentExpandBinding).ivShare.resumeAnimatedVector()
                // dp8 is computed once on first use and reused for every expanded row.
                dataBinding.countdownView.setMargin(dp8)
            } else if (holder.itemViewType == TYPE_MOMENT_PROGRESS_EXPEND) {
                (dataBinding as ItemMomentProgressExpandBinding).ivShare.resumeAnimatedVector()
                dataBinding.countdownView.setMargin(dp8)
                // Identity comparison is sufficient here because enum constants are singletons.
                if (item.type === MomentType.TIME_PROGRESS) {
                    dataBinding.progressBar.setProgress(item.getProgressValue().toFloat(), true)
                }
            } else if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY_EXPEND) {
                (dataBinding as ItemBirthdayExpandBinding).ivShare.resumeAnimatedVector()
                dataBinding.countdownView.setMargin(dp8)
                dataBinding.mediaBackground.url = imgUrl
                // Swatches are looked up by the same URL given to mediaBackground; when none is
                // found, the four text colors are left as they are.
                val swatch = ImageSwatchRepository.find(imgUrl)
                if (swatch != null) {
                    dataBinding.tvDetail.setTextColor(swatch.primaryTextColor)
                    dataBinding.tvTitle.setTextColor(swatch.primaryTextColor)
                    dataBinding.tvName.setTextColor(swatch.secondaryTextColor)
                    dataBinding.countdownView.setTextColor(swatch.primaryTextColor)
                }
            }
        }
    }

    /**
     * Builds the superclass holder, then returns a new holder wrapped around its binding's root.
     * Any exception, including the !! when the view has no binding, falls back: a view that has a
     * binding gets the superclass holder, and otherwise a fresh ItemTimeProgressViewBinding is
     * inflated and its root is used instead of the given view.
     */
    override fun createBaseViewHolder(view: View): BaseDataBindingHolder<ViewDataBinding> {
        return try {
            val base = super.createBaseViewHolder(view) as BaseDataBindingHolder<ViewDataBinding>
            base.dataBinding?.root?.let { BaseDataBindingHolder<ViewDataBinding>(it) }!!
        } catch (ex: Exception) {
            if (DataBindingUtil.findBinding<ViewDataBinding>(view) != null) {
                return super.createBaseViewHolder(view) as BaseDataBindingHolder<ViewDataBinding>
            }
            val dataBinding = ItemTimeProgressViewBinding.inflate(LayoutInflater.from(context),
                    null, false)
            return BaseDataBindingHolder<ViewDataBinding>(dataBinding.root)
        }
    }

    /**
     * Detaching pauses the row's countdown view and drops it from the tracked list.
     */
    override fun onViewDetachedFromWindow(holder: BaseDataBindingHolder<ViewDataBinding>) {
        super.onViewDetachedFromWindow(holder)
        toggleStoppable(holder, true)
    }

    /**
     * Attaching resumes the row's countdown view and adds it to the tracked list, so adapter-wide
     * pause and resume reach it.
     */
    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<ViewDataBinding>) {
        super.onViewAttachedToWindow(holder)
        toggleStoppable(holder, false)
        val itemViewType = holder.itemViewType
        if (itemViewType == 268435729) {
            holder.dataBinding
        }
    }

    /**
     * Collapsed progress rows have no matching branch, so they are never tracked; for the five
     * other types the last matching cast supplies the view.
     */
    private fun toggleStoppable(holder: BaseDataBindingHolder<ViewDataBinding>, detached: Boolean) {
        var stoppableView: LifecycleAware? = null
        if (holder.itemViewType == TYPE_MOMENT) {
            stoppableView = (holder.dataBinding as ItemMomentBinding).tvDays
        }
        if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY) {
            stoppableView = (holder.dataBinding as ItemBirthdayBinding).tvDays
        }
        if (holder.itemViewType == TYPE_MOMENT_EXPEND) {
            stoppableView = (holder.dataBinding as ItemMomentExpandBinding).countdownView
        }
        if (holder.itemViewType == TYPE_MOMENT_PROGRESS_EXPEND) {
            stoppableView = (holder.dataBinding as ItemMomentProgressExpandBinding).countdownView
        }
        if (holder.itemViewType == TYPE_MOMENT_BIRTHDAY_EXPEND) {
            stoppableView = (holder.dataBinding as ItemBirthdayExpandBinding).countdownView
        }
        if (stoppableView != null) {
            if (detached) {
                stoppableView.onPause()
                showingStoppableViews.remove(stoppableView)
            } else {
                stoppableView.onResume()
                showingStoppableViews.add(stoppableView)
            }
        }
    }

    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return super.addDraggableModule(baseQuickAdapter)
    }

    /**
     * For example, an expanded BIRTHDAY item gives 7 and a collapsed TIME_PROGRESS item gives 3;
     * any other type falls to 2 when expanded and 0 when collapsed.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        if (item.isExpanded) {
            if (item.type == MomentType.TIME_PROGRESS)
                return TYPE_MOMENT_PROGRESS_EXPEND
            if (item.type == MomentType.BIRTHDAY)
                return TYPE_MOMENT_BIRTHDAY_EXPEND
            return TYPE_MOMENT_EXPEND
        } else {
            if (item.type == MomentType.TIME_PROGRESS)
                return TYPE_MOMENT_PROGRESS
            if (item.type == MomentType.BIRTHDAY)
                return TYPE_MOMENT_BIRTHDAY
            return TYPE_MOMENT
        }
    }

    /**
     * After this cancel, mMainScope cannot launch again, even if the same adapter is attached to
     * another RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mMainScope.cancel()
    }

    override fun run() {

    }

    /**
     * Forwards only to views that are attached right now; detached rows were already paused in
     * toggleStoppable.
     */
    override fun onPause() {
        showingStoppableViews.forEach { it.onPause() }
    }

    override fun onResume() {
        showingStoppableViews.forEach { it.onResume() }
    }

    companion object {

        /**
         * Values 1 and 5 are not used by any row type here.
         */
        const val TYPE_MOMENT = 0
        const val TYPE_MOMENT_EXPEND = 2
        const val TYPE_MOMENT_PROGRESS = 3
        const val TYPE_MOMENT_PROGRESS_EXPEND = 4
        const val TYPE_MOMENT_BIRTHDAY = 6
        const val TYPE_MOMENT_BIRTHDAY_EXPEND = 7
    }
}
