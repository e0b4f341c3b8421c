@file:JvmName("TimeUtilsKt")

package com.briverex.itime.util

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Blocks a Dispatchers.IO thread for time ms; cancellation takes effect only after it returns.
 */
suspend fun asyncSleep(time: Long) = withContext(Dispatchers.IO) {
    SystemClock.sleep(time)
}
