/*
 * Shows today's history entries in a list and lets the user turn a daily reminder on or off; for
 * non-premium users it also mixes native ads into the list. The reminder flag is stored in
 * preferences, and each change either schedules background work or cancels it. The history list
 * reaches the adapter in one of two ways. Premium users get it straight from the historyData
 * observer. For other users, an ad request is made first, and the listener merges the ads into
 * viewModel.items before handing the list over. Every path that sets the adapter also clears
 * isLoading.
 */
package com.briverex.itime.ui.inhistory

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import app.user.UserInfoProvider
import cn.admobiletop.adsuyi.ad.ADSuyiNativeAd
import cn.admobiletop.adsuyi.ad.data.ADSuyiNativeAdInfo
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdNativeStyle
import cn.admobiletop.adsuyi.ad.entity.ADSuyiAdSize
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams
import cn.admobiletop.adsuyi.ad.error.ADSuyiError
import cn.admobiletop.adsuyi.ad.listener.ADSuyiNativeAdListener
import cn.admobiletop.adsuyi.util.ADSuyiDisplayUtil
import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityTodayInHistoryBinding
import com.briverex.itime.service.worker.TodayInHistoryWorker
import com.briverex.itime.util.WorkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class TodayInHistoryActivity : BaseActivity() {
    private lateinit var mBinding: ActivityTodayInHistoryBinding
    private val viewModel: TodayInHistoryViewModel by viewModel()
    private val adapter: TodayInHistoryAdapter by lazy { TodayInHistoryAdapter() }
    private lateinit var adSuyiNativeAd: ADSuyiNativeAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_today_in_history)
        mBinding.lifecycleOwner = this

        // Delegated local, so each read and each assignment goes through the preference stored
        // under this key.
        var dailyReminder by SerializedPrefDelegate("key_daily_remind", false)
        // Seeds the LiveData with the stored value, so the observer's first call also reschedules
        // or cancels the work to match it.
        viewModel.reminderEnabled.value = dailyReminder
        // Cancelling by both unique name and tag stops the worker however it was enqueued.
        viewModel.reminderEnabled.observe(this) {
            dailyReminder = it
            if (it) {
                TodayInHistoryWorker.scheduleDailyWork()
            } else {
                WorkUtils.cancelWorkByName("TodayInHistoryWorker")
                WorkManager.getInstance(Utils.getApp())
                    .cancelAllWorkByTag("TodayInHistoryWorker")
            }
        }

        mBinding.viewModel = viewModel

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        viewModel.loadData()

        observeHistoryData()

        mBinding.dateText.text =
            TimeUtils.getSafeDateFormat(getString(R.string.format_date)).format(Date())

        // Premium users never reach loadNativeAd, so adSuyiNativeAd stays uninitialised and only
        // the premium branch of the observer may run for them.
        if (!UserInfoProvider.getInstance().isPremiumActive()) {
            loadNativeAd()
        }
    }

    /**
     * Template style passed through the extra params in loadNativeAd.
     */
    private fun createAdStyle(): ADSuyiAdNativeStyle {
        // 自定义模板广告样式
        val style = ADSuyiAdNativeStyle(ADSuyiDisplayUtil.dp2px(10), 0, ADSuyiDisplayUtil.dp2px(16), ADSuyiDisplayUtil.dp2px(16))
        //根据需求设置模板广告中最多包含的各类素材信息
        style.setTitleSize(12)
        style.setDescSize(18)

        return style
    }

    private fun observeHistoryData() {
        // LiveData delivers only once the activity is started, and by then loadNativeAd has
        // already assigned adSuyiNativeAd for non-premium users.
        viewModel.historyData.observe(this, { data ->
            adapter.dateMomentIds.clear()

            if (!UserInfoProvider.getInstance().isPremiumActive()) {
                // One fifth of the item count, rounded down: 23 items give 4, and fewer than 5
                // give 0.
                val adInterval = (viewModel.items.size / 5f).toInt()
                adSuyiNativeAd.loadAd("e727868865a3376198", adInterval)
            } else {
                // The emitted list gets the view model's items appended before it is shown, the
                // same merge the ad callbacks do.
                data.addAll(viewModel.items)
                adapter.setNewInstance(data)
                viewModel.isLoading.postValue(false)
            }
        })
    }

    private fun loadNativeAd() {
        adSuyiNativeAd = ADSuyiNativeAd(this)
        // Ad width is the full screen width; media width is the screen width less 32dp.
        val params = ADSuyiExtraParams.Builder()
            .adSize(ADSuyiAdSize(ScreenUtils.getScreenWidth(), 0))
            .nativeAdMediaViewSize(ADSuyiAdSize(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)))
            .nativeStyle(createAdStyle())
            .nativeAdPlayWithMute(true)// 视频素材播放是否静音
            .build()
        adSuyiNativeAd.setLocalExtraParams(params)
        adSuyiNativeAd.setListener(object : ADSuyiNativeAdListener {
            override fun onAdReceive(adInfoList: List<ADSuyiNativeAdInfo>) {
                LogUtils.d("onAdReceive: ${adInfoList.size}")
                // Insert the i-th ad at position i * 8 + 5, or append it when that is past the end
                for (i in adInfoList.indices) {
                    // Each insert shifts later positions, so the index is checked against the list
                    // as already grown: with 10 items, ad 0 goes to 5 (11 items), then ad 1's
                    // index 13 is past the end and it is appended.
                    val index = i * 8 + 5
                    val ad = adInfoList[i]
                    if (index >= viewModel.items.size)
                        viewModel.items.add(ad)
                    else
                        viewModel.items.add(index, ad)
                }
                // Nothing is shown if historyData has no value.
                viewModel.historyData.value?.addAll(viewModel.items)
                viewModel.historyData.value?.let {
                    adapter.setNewInstance(it)
                    viewModel.isLoading.postValue(false)
                }
            }

            override fun onRenderFailed(adSuyiNativeAdInfo: ADSuyiNativeAdInfo, adSuyiError: ADSuyiError) {
                // A failed render drops only that ad from the adapter; the rest of the list stays.
                adapter.remove(adSuyiNativeAdInfo)
            }

            override fun onAdExpose(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {
                LogUtils.d("onAdExpose: ${adSuyiNativeAdInfo.hashCode()}")
            }

            override fun onAdClick(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {
                LogUtils.d("onAdClick: ${adSuyiNativeAdInfo.hashCode()}")
            }

            override fun onAdClose(adSuyiNativeAdInfo: ADSuyiNativeAdInfo) {
                LogUtils.d("onAdClose: ${adSuyiNativeAdInfo.hashCode()}")
                adapter.remove(adSuyiNativeAdInfo)
            }

            // Shows the list without ads so that loading still ends when the request fails.
            override fun onAdFailed(adSuyiError: ADSuyiError?) {
                adSuyiError?.let { LogUtils.e("onAdFailed: $it") }

                viewModel.historyData.value?.let {
                    it.addAll(viewModel.items)
                    adapter.setNewInstance(it)
                    viewModel.isLoading.postValue(false)
                }
            }

        })
    }
}
