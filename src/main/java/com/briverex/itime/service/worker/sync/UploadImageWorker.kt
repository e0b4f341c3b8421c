/*
 * Uploads the images of the moments returned by findNonTimeUsageActive to object storage and
 * writes each returned url back into its moment. doWork gathers the image files that exist on disk
 * and hands them to OssApi as one batch. It then blocks on a CountDownLatch until the callback has
 * reported every file. UploadProgressCallback counts the latch down once per file on both success
 * and failure, and saves the new url only on success.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.WorkerParameters
import app.moment.MomentRepository
import app.user.UserInfoProvider
import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.Api
import com.briverex.itime.api.OssApi
import com.briverex.itime.api.oss.OssFile
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.bean.Moment
import com.briverex.itime.service.worker.BaseWorker
import com.briverex.itime.util.ImageFileUtil
import java.io.File
import java.util.concurrent.CountDownLatch

class UploadImageWorker(val context: Context, workerParameters: WorkerParameters) :
    BaseWorker(context, workerParameters) {

    override fun doWork(): Result {
        // Nothing is scanned or uploaded until user info is initialized.
        if (!UserInfoProvider.isInitialized()) return Result.success()
        val list: List<Moment> = MomentRepository.findNonTimeUsageActive()
        val ossFileList = ArrayList<OssFile>()
        list.forEach {
            // The image field may hold a file uri or a plain path; when parseFileUri returns null,
            // the field is used as a path.
            var file = ImageFileUtil.parseFileUri(it.image)
            if (file == null) file = File(it.image)
            if (file.exists()) {
                val ossFile = OssFile()
                ossFile.file = file
                ossFile.uuid = it.uuid
                ossFileList.add(ossFile)
            }
        }
        if (ossFileList.isEmpty()) return Result.success()
        // The latch holds one count per queued file, so await returns only after every file has
        // reached onProgress or onFailure.
        val countDownLatch = CountDownLatch(ossFileList.size)
        LogUtils.d("执行上传图片任务，数量：" + ossFileList.size)
        OssApi.getInstance().uploadOssFiles(
            context,
            ossFileList,
            "moment",
            UploadProgressCallback(ossFileList, countDownLatch)
        )
        try {
            // An interrupt ends the wait early; the worker still returns success, as it does on
            // every path.
            countDownLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            return Result.success()
        }
        return Result.success()
    }

    class UploadProgressCallback(
        private val list: ArrayList<OssFile>,
        private val latch: CountDownLatch
    ) :
        Api.BatchResultsCallback<OssFile> {
        override fun onProgress(current: Int, total: Int, ossFile: OssFile) {
            val uuid = ossFile.uuid
            // The moment found during the scan may since have been deleted; if it still exists,
            // its saved image becomes the uploaded url.
            val moment = MomentRepository.findByUuid(uuid)
            if (moment != null) {
                moment.image = ossFile.url
                MomentRepository.saveMomentDefault(moment)
            }
            LogUtils.d("执行上传图片任务，当前:$current 总共:$total")
            latch.countDown()
        }

        override fun onFailure(index: Int, error: ResultError) {
            LogUtils.e(
                "执行上传图片任务出错，当前:" + index
                        + " 错误信息:" + error.message + "\n" +
                        " 文件:" + list[index].file.absoluteFile
            )
            latch.countDown()
        }

        override fun onFinish() {
            LogUtils.d("上传图片任务结束")
        }

    }

}
