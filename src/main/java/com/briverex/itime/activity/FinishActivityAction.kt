/*
 * Wraps an Activity as a no-argument callback that finishes it.
 */
package com.briverex.itime.activity

import android.app.Activity

class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
