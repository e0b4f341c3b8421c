/*
 * Starts LockScreenService at boot only when the flag read through SerializedPrefDelegate is true;
 * it defaults to false when unset.
 */
package com.briverex.itime.util.boottask

import boot.BootTask
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.ui.lockscreen.LockScreenService

class LockScreenTask : BootTask() {

    override fun run() {
        val lockScreenEnabled by SerializedPrefDelegate("4oBjx2A9", false)
        if (lockScreenEnabled) {
            LockScreenService.start(context)
        }
    }
}
