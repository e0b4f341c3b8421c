/*
 * Chains the moment, alert, image and label upload workers into one ordered sequence under a
 * shared tag and hands it to WorkManager.
 */
package com.briverex.itime.service.worker.sync

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

class UploadScheduler(
    mContext: Context,
) {

    private val context = mContext
    /**
     * A shared tag lets every request in the chain be queried or cancelled together.
     */
    private val tag = "upload"
    fun enqueueUploads() {

        val uploadImage = OneTimeWorkRequestBuilder<UploadImageWorker>()
            .addTag(tag)
            .build()
        val uploadMoment = OneTimeWorkRequestBuilder<UploadMomentWorker>()
            .addTag(tag)
            .build()
        val uploadAlert = OneTimeWorkRequestBuilder<UploadAlertWorker>()
            .addTag(tag)
            .build()
        val uploadLabel = OneTimeWorkRequestBuilder<UploadLabelWorker>()
            .addTag(tag)
            .build()
        val manager = WorkManager.getInstance(context)
        // In a WorkManager chain, each step starts only after the one before succeeds, and a
        // failed or cancelled step stops all later ones.
        manager.beginWith(uploadMoment).then(uploadAlert).then(uploadImage).then(uploadLabel).enqueue()
    }
}
