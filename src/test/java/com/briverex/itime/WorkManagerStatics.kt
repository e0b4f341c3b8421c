package com.briverex.itime

import androidx.work.impl.WorkManagerImpl

/** WorkManager keeps its instance in statics across Robolectric's per-test applications: forget it after a test. */
fun forgetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}

/** Umeng APM's config thread ("efs…") retries its fetch in a loop that leaks sockets once the clock moves a minute (README). */
fun stopUmengApm() =
    Thread.getAllStackTraces().keys.filterIsInstance<android.os.HandlerThread>().filter { it.name.startsWith("efs") }.forEach { it.quit() }
