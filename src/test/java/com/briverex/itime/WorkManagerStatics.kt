package com.briverex.itime

import androidx.work.impl.WorkManagerImpl

/** WorkManager keeps its instance in statics across Robolectric's per-test applications: forget it after a test. */
fun forgetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}
