package com.briverex.itime

import androidx.work.impl.WorkManagerImpl

/** WorkManager keeps its instance in statics across Robolectric's per-test applications: forget it after a test. */
fun forgetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}

/**
 * Umeng APM's config thread ("efs…") retries its fetch in a loop that leaks sockets once the clock moves a minute (README).
 * UmengInitTask starts it, once a run, on a pool thread that may still be running: wait for it (10 s at most), then stop it.
 */
fun stopUmengApm() {
    fun apm() = Thread.getAllStackTraces().keys.filterIsInstance<android.os.HandlerThread>().filter { it.name.startsWith("efs") }
    val deadline = System.currentTimeMillis() + 10_000
    while (!umengApmStopped && apm().isEmpty() && System.currentTimeMillis() < deadline) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
    apm().forEach { it.quit(); umengApmStopped = true }
}

private var umengApmStopped = false
