/*
 * Downloads labels from the server in a background WorkManager job and merges them into local
 * storage, matching labels by name and moments by uuid. Labels and moments already stored locally
 * are reused rather than duplicated, and each label is saved once its downloaded moments have been
 * attached.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.service.LabelApi
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.ext.networkRequest
import app.moment.LabelRepository
import app.moment.MomentRepository
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DownloadLabelWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {
    private val labelApi: LabelApi by inject()

    /**
     * Returns success whether the request succeeds or fails; a failure is only logged.
     */
    override suspend fun doWork(): Result = coroutineScope {
        networkRequest({
            labelApi.downloadLabels()
        }, { result ->
            // Reuse local labels and moments that already exist, store the rest
            result.data.map { webLabel ->
                var label: Label = Label()
                if (!LabelRepository.existsByName(webLabel.name)) {
                    label.name = webLabel.name
                } else {
                    // An existing label keeps its stored moments, and the downloaded ones are
                    // added to that list.
                    label = LabelRepository.getLabelByName(webLabel.name)!!
                }
                webLabel.moments.map { webMoment ->
                    var moment: Moment = webMoment.toMoment()
                    if (!MomentRepository.existsByUuid(webMoment.uuid)) {
                        // A moment not yet stored is saved before it is attached to the label.
                        MomentRepository.saveMomentDefault(moment)
                    } else {
                        // The stored copy replaces the converted server data, so the stored
                        // version of that moment is the one kept.
                        moment = MomentRepository.findByUuid(webMoment.uuid)!!
                    }
                    label.moments.add(moment)
                }
                LabelRepository.saveLabel(label)
            }
        }, { error ->
            LogUtils.e("同步标签出错:" + error.message)
        })
        return@coroutineScope Result.success()
    }

}
