/*
 * Shows moments as a swipeable card stack over the lock screen, with the current time and date and
 * a blurred background taken from the top card. Moments arrive through the view model's LiveData
 * into viewModel.moments, where they may be filtered and reordered so the last shown one comes
 * first, and are then copied into the adapter. Each downward swipe rotates the adapter's list,
 * updates the background and stores the new top moment's id. A minute-tick receiver registered in
 * onCreate and removed in onDestroy keeps the clock current. Countdown views in laid-out holders
 * are resumed on onResume and on slide-state changes, and paused while the activity is dragged and
 * on onStop.
 */
package com.briverex.itime.ui.lockscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivityLockScreenBinding
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.ShareUtils
import com.briverex.itime.util.StatusBarUtil
import com.briverex.itime.util.momentImage
import com.briverex.itime.util.transformation.BlurTransformation
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.StackFrom
import org.joda.time.format.DateTimeFormat

class LockScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLockScreenBinding
    /**
     * Number of cards the stack layout draws; it also bounds the adapter positions that
     * pauseVisibleHolders touches (0, 1 and 2).
     */
    private val visibleCount = 3
    val timeFormat = DateTimeFormat.forPattern("HH:mm")
    val dateFormat by lazy {
        DateTimeFormat.forPattern(getString(R.string.format_date))
    }
    private val defaultPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }
    private val timeTickReceiver = TimeTickReceiver()
    val viewModel by lazy {
        ViewModelProviders.of(this).get(LockScreenViewModel::class.java)
    }
    val adapter by lazy { LockScreenAdapter() }
    /**
     * This reads the same default SharedPreferences as defaultPreferences and is used only for the
     * id of the moment last shown on top.
     */
    private val momentPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }
    /**
     * Assigned in onCreate before setupCardStack runs, because the card stack's touch listener
     * locks and unlocks it.
     */
    lateinit var sliderInterface: SlidrInterface
    private val TAG = "LockScreenActivity"

    lateinit var cardStackLayoutManager: CardStackLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtils.d("LockScreenActivity onCreate")
        setShowWhenLocked(true)
        StatusBarUtil.setTranslucentStatusBarDefault(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_screen)
        sliderInterface = Slidr.attach(
            this,
            SlidrConfig.Builder()
                .sensitivity(1f)
                .position(SlidrPosition.LEFT)
                .edge(false)
                .listener(object : SlidrListener {
                    // Called repeatedly while the activity is being dragged, so the countdowns of
                    // the first visibleCount holders stay paused for the whole drag.
                    override fun onSlideChange(percent: Float) {
                        pauseVisibleHolders()
                    }

                    // Resumes countdowns in every laid-out holder whenever the drag state changes,
                    // including when the drag is released.
                    override fun onSlideStateChanged(state: Int) {
                        refreshVisibleHolders()
                    }

                    override fun onSlideOpened() {
                    }

                    override fun onSlideClosed(): Boolean {
                        return false
                    }
                })
                .distanceThreshold(0.5f)
                .build()
        )
        // Fills the clock at once, since the tick broadcast only arrives at the next minute
        // change.
        updateTime()
        StatusBarUtil.addStatusBarTopMargin(this, binding.tvTime)
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        ShareUtils.registerReceiverCompat(this, timeTickReceiver, filter)
        // Needs binding and sliderInterface to be set, so it must stay after both assignments.
        setupCardStack()
        viewModel.momentLiveData.observe(this, Observer { list ->
            val showAll = defaultPreferences.getBoolean("aXa2thegee7d", true)
            // Rebuilt from scratch on each emission, so repeated emissions never duplicate
            // entries.
            viewModel.moments.clear()
            if (showAll) {
                viewModel.moments.addAll(list)
            } else {
                viewModel.moments.addAll(list.filter { it.isShowInLockScreen })
            }
            // Move the last shown moment back to the top of the stack
            val lastMomentId = momentPreferences.getLong("aiSiequ6", -1)
            // A value of -1 means no id was stored, and an id that isn't found leaves the order
            // unchanged. For example, with moments [A, B, C] and C's id stored, index is 2 and the
            // list becomes [C, A, B].
            if (lastMomentId != -1L) {
                val index = viewModel.moments.indexOfFirst { it.id == lastMomentId }
                if (index > -1) {
                    viewModel.moments.add(0, viewModel.moments.removeAt(index))
                }
            }
            // The adapter keeps its own copy, so later swipes rotate only the adapter's list and
            // leave viewModel.moments as it is.
            adapter.setData(viewModel.moments)
            // With an empty list showMoment is not called here, so the background keeps whatever
            // it already shows.
            if (viewModel.moments.isNotEmpty()) {
                showMoment(viewModel.moments[0])
            }
        })
    }

    /**
     * Passing null loads the built-in wallpaper, blurred, and falls back to white if that load
     * fails.
     */
    private fun showMoment(moment: Moment? = null) {
        if (moment == null) {
            GlideHelper.with(binding.ivBackground)
                .load(R.drawable.widget_wallpaper)
                .error(R.color.white)
                .transform(BlurTransformation(25, 16))
                .into(binding.ivBackground)
        } else {
            // The current drawable serves as placeholder, so the old background stays visible
            // until the new one is ready. The custom target sets the drawable itself, and its
            // empty onLoadCleared leaves the image in place.
            GlideHelper.with(binding.ivBackground)
                .load(momentImage(moment, this))
                .placeholder(binding.ivBackground.drawable)
                .transform(BlurTransformation(25))
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(drawable: Drawable?) {
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.ivBackground.setImageDrawable(resource)
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onCreate.
        this.unregisterReceiver(timeTickReceiver)
        LogUtils.d("LockScreenActivity onDestroy")
    }

    private fun setupCardStack() {
        val settings = com.yuyakaido.android.cardstackview.SwipeAnimationSetting.Builder()
            .setDirection(Direction.Bottom)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(DecelerateInterpolator())
            .build()

        cardStackLayoutManager =
            CardStackLayoutManager(this, object : SimpleCardStackListener() {
                // cycleToNext moves the swiped card to the end and returns the new top card. That
                // card becomes the blurred background, and its id is saved so the next LiveData
                // emission puts it on top again.
                override fun onCardSwiped(direction: Direction?) {
                    super.onCardSwiped(direction)
                    val moment = adapter.cycleToNext()
                    showMoment(moment)
                    momentPreferences.edit().putLong("aiSiequ6", moment.id)
                        .apply()
                    refreshVisibleHolders()
                }
            })
        // Cards stack from the bottom and can only be swiped vertically; each card behind is
        // scaled by a further 0.95 and offset by 8.
        cardStackLayoutManager.setStackFrom(StackFrom.Bottom)
        cardStackLayoutManager.setDirections(Direction.VERTICAL)
        cardStackLayoutManager.setVisibleCount(visibleCount)
        cardStackLayoutManager.setScaleInterval(0.95f)
        cardStackLayoutManager.setTranslationInterval(8f)
        cardStackLayoutManager.setSwipeAnimationSetting(settings)
        binding.cardStackView.layoutManager = cardStackLayoutManager
        binding.cardStackView.adapter = adapter
        // Locks Slidr from finger down until up or cancel, so dragging a card does not drag the
        // activity. Returning false leaves the event to the card stack.
        binding.cardStackView.setOnTouchListener { v, ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> sliderInterface.lock()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> sliderInterface.unlock()
            }
            return@setOnTouchListener false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        LogUtils.d("onKeyDown:$keyCode")
        // Back and Menu are consumed here, so those keys do nothing on this screen; every other
        // key takes the default path.
        return if ((event.keyCode == KeyEvent.KEYCODE_BACK) || (event.keyCode == KeyEvent.KEYCODE_MENU)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent is nullable here, and only the minute tick refreshes the clock.
            if ((intent?.action == Intent.ACTION_TIME_TICK)) {
                updateTime()
            }
        }
    }

    private fun updateTime() {
        val now = org.joda.time.DateTime.now()
        // Time uses the 24-hour HH:mm pattern; the date pattern comes from a string resource.
        binding.tvTime.text = now.toString(timeFormat)
        binding.tvDate.text = now.toString(dateFormat)
    }


    override fun onResume() {
        super.onResume()
        // Started here and stopped in onStop.
        binding.shimmerLayout.startShimmer()
        refreshVisibleHolders()
        LogUtils.d("LockScreenActivity onResume")
    }

    /**
     * Walks every adapter position; positions with no laid-out holder return null and are skipped.
     */
    fun refreshVisibleHolders() {
        for (i in 0 until viewModel.moments.size) {
            (binding.cardStackView.findViewHolderForAdapterPosition(i) as LockScreenViewHolder?)
                ?.countdownView
                ?.onResume()
        }
    }

    fun pauseVisibleHolders() {
        for (i in 0 until visibleCount) {
            (binding.cardStackView.findViewHolderForAdapterPosition(i) as LockScreenViewHolder?)
                ?.countdownView
                ?.onPause()
        }
    }

    override fun onStop() {
        super.onStop()
        pauseVisibleHolders()
        binding.shimmerLayout.stopShimmer()
        LogUtils.d("LockScreenActivity onStop")
    }
}
