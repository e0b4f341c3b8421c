package com.briverex.itime.ui.text

/**
 * A view that ticks while shown: paused and resumed with its screen.
 */
interface LifecycleAware {
    fun onPause()
    fun onResume()
}
