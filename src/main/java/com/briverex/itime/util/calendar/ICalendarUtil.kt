/*
 * Turns iCalendar text into Moment records, optionally fetched from a subscription URL kept in
 * KeyValueRepository. subscribe stores a new URL if one is given, reads the stored URL on the IO
 * dispatcher, downloads the text and passes it to importIcs. It then shows a success or failure
 * toast on the main thread. importIcs matches events to existing moments by UID, deletes linked
 * moments whose UID has left the feed, and saves the rest. unsubscribe clears the URL and the
 * linked moments.
 */
package com.briverex.itime.util.calendar

import biweekly.Biweekly
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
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
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import app.user.UserInfoProvider

object ICalendarUtil : KoinComponent {
    val httpClient = OkHttpClient()

    fun importIcs(
        icsData: String,
    ) {
        // Only the first calendar in the text is read. Text with no calendar makes first() throw,
        // which subscribe catches and reports as a failed subscription.
        val importedMoments =
            Biweekly
                .parse(icsData)
                .first()
                .events
                .map { ical ->
                    val uid = ical.uid.value
                    // A moment with the same UUID is updated in place and keeps its image. Only a
                    // new moment draws a random template image.
                    val moment =
                        MomentRepository.findByUuid(uid)
                            ?: Moment().apply {
                                this.image = ServerConfig.getDefaultConfig().templateImages.random()
                            }
                    moment.needUpdate = false
                    moment.name = ical.summary?.value ?: ""
                    moment.note = ical.description?.value
                    // When the start is date-only, moment.time is left as it was. A re-imported
                    // moment therefore keeps any earlier time.
                    ical.dateStart.value.apply {
                        val dateTime = DateTime(time)
                        moment.solarDate = dateTime.toLocalDate()
                        // 仅在开始时间带有时刻时设置时间
                        if (this.hasTime()) {
                            moment.time = dateTime.toLocalTime()
                        }
                    }
                    // The UID is stored as the uuid too, so the next import finds this moment
                    // through findByUuid instead of creating a duplicate.
                    moment.icsEventUID = uid
                    moment.uuid = uid
                    ical.recurrenceRule?.let {
                        moment.rrule = it.value.toString()
                    }
                    moment
                }.toList()

        // 删除已不在订阅日历中的关联事件
        val iterator = MomentRepository.findLinked().toMutableList().iterator()
        while (iterator.hasNext()) {
            val moment = iterator.next()
            if (importedMoments.none { it.icsEventUID == moment.icsEventUID }) {
                MomentRepository.removeMoment(moment)
                iterator.remove()
            }
        }
        // Updated and newly created moments are saved together in one call.
        MomentRepository.putAll(importedMoments)
    }

    /**
     * remote version: subscribe to events published by a remote server
     */
    suspend fun subscribe(url: String? = null) {
        // Users without an active premium plan return here, before any new URL is saved.
        if (!UserInfoProvider.getInstance().isPremiumActive()) return
        url?.let {
            KeyValueRepository.put(KeyConstants.IcsUrl(), url)
        }
        withContext(Dispatchers.IO) {
            // With no stored URL, the block ends silently and no toast is shown.
            val remoteCal = KeyValueRepository.get(KeyConstants.IcsUrl()) ?: return@withContext
            try {
                val request =
                    Request
                        .Builder()
                        .url(remoteCal.value)
                        .build()
                // execute() blocks the thread, which is why this runs on Dispatchers.IO. Network,
                // body and parse errors all land in the catch below.
                httpClient.newCall(request).execute().body!!.string().let {
                    importIcs(it)
                }
                // Toasts are shown from the main thread, so the call switches back there.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(Utils.getApp().getString(R.string.subscribed))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(e)
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(Utils.getApp().getString(R.string.subscribe_failed))
                }
            }
        }
    }

    // remote version: unsubscribe to remove ics events
    fun unsubscribe() {
        // Removing the URL first means a later subscribe() without an argument has nothing to
        // fetch.
        KeyValueRepository.remove(KeyConstants.IcsUrl())
        MomentRepository.removeLinkedEvents()
    }
}
