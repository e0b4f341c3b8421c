@file:JvmName("TimeUtilsKt")

package com.briverex.itime.util

import android.os.SystemClock
import kotlinx.coroutines.k1_2
import kotlinx.coroutines.withContext

/**
 * Blocks a k1_2.c() thread for time ms; cancellation takes effect only after it returns.
 */
suspend fun asyncSleep(time: Long) = withContext(k1_2.c()) {
    SystemClock.sleep(time)
}
