package com.briverex.itime.util.calendar

import biweekly.Biweekly
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.k0_2
import com.blankj.utilcode.util.p1_2
import com.briverex.itime.R
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.repository.KeyValueRepository
import com.briverex.itime.util.KeyConstants
import app.config.ServerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.moment.MomentRepository
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.c
import org.koin.core.component.KoinComponent
import app.user.UserInfoProvider

object ICalendarUtil : KoinComponent {
    val httpClient = OkHttpClient()

    fun importIcs(
        icsData: String,
    ) {
        val importedMoments =
            Biweekly
                .d(icsData)
                .e()
                .e0()
                .map { ical ->
                    val uid = ical.T0().A()
                    // An existing moment with the same UID is reused, so a re-import updates it in
                    // place. Only new moments get a random default image.
                    val moment =
                        MomentRepository.findByUuid(uid)
                            ?: Moment().apply {
                                this.image = ServerConfig.defaultConfig.images.random()
                            }
                    moment.needUpdate = false
                    moment.name = ical.R0().A()
                    moment.note = ical.z0().A()
                    ical.x0().A().apply {
                        val dateTime = c(time)
                        moment.solarDate = dateTime.O1()
                        // 仅在开始时间带有时刻时设置时间
                        if (this.b()) {
                            moment.time = dateTime.Q1()
                        }
                    }
                    moment.icsEventUID = uid
                    // The UID is also stored as uuid, which findByUuid matches on the next import.
                    moment.uuid = uid
                    ical.L0()?.let {
                        moment.rrule = it.A().toString()
                    }
                    moment
                }.toList()

        // 删除已不在订阅日历中的关联事件
        val iterator = MomentRepository.findLinked().iterator()
        // Linked moments whose UID is absent from the fetched feed are deleted. An empty feed
        // therefore removes all linked moments.
        while (iterator.hasNext()) {
            val moment = iterator.next()
            if (importedMoments.none { it.icsEventUID == moment.icsEventUID }) {
                MomentRepository.delete(moment)
                iterator.remove()
            }
        }
        // Deletion runs before saving, so the loop above compares only against moments stored
        // before this import.
        MomentRepository.putAll(importedMoments)
    }

    /**
     * remote version: subscribe to events published by a remote server
     */
    suspend fun subscribe(url: String? = null) {
        // For a disabled user the call returns silently, storing no URL and fetching nothing.
        if (!UserInfoProvider.user.isEnabled()) return
        // A null url re-fetches the stored subscription. A new url replaces it before fetching.
        url?.let {
            KeyValueRepository.put(KeyConstants.IcsUrl(), url)
        }
        withContext(Dispatchers.IO) {
            // With no stored URL there is nothing to refresh, so it returns without a toast.
            val remoteCal = KeyValueRepository.get(KeyConstants.IcsUrl()) ?: return@withContext
            try {
                val request =
                    Request
                        .Builder()
                        .url(remoteCal.value)
                        .build()
                httpClient.newCall(request).execute().body!!.string().let {
                    importIcs(it)
                }
                // Toasts are shown on the main thread, so this switches off IO first.
                withContext(Dispatchers.Main) {
                    ToastUtils.W(p1_2.a().getString(R.string.subscribed))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                k0_2.o(e)
                withContext(Dispatchers.Main) {
                    ToastUtils.W(p1_2.a().getString(R.string.subscribe_failed))
                }
            }
        }
    }

    // remote version: unsubscribe to remove ics events
    fun unsubscribe() {
        KeyValueRepository.remove(KeyConstants.IcsUrl())
        MomentRepository.removeLinkedEvents()
    }
}
