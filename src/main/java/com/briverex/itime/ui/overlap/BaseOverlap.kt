/*
 * Base for floating overlays shown through EasyFloat under overlayName, acting as its own
 * LifecycleOwner so observers follow the overlay. show() marks the lifecycle STARTED and runs a
 * once-a-second loop on the main dispatcher. That loop spots a change in screen width, refreshes
 * the float and reports the new landscape state. dismiss() marks the lifecycle DESTROYED, stops
 * that loop and removes the float.
 */
package com.briverex.itime.ui.overlap

import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.briverex.itime.SerializedPrefDelegate
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseOverlap : LifecycleOwner {

    protected val scope = CoroutineScope(Dispatchers.Main)
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    private var pollJob: Job? = null
    /**
     * Cached at construction and refreshed only by the poll loop, so isLandscape lags a rotation
     * by up to about a second.
     */
    private var screenWidth = ScreenUtils.getScreenWidth()
    private var screenHeight = ScreenUtils.getScreenHeight()

    protected val isAutoRotateEnabled: Boolean
        get() {
            return Settings.System.getInt(
                Utils.getApp().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0,
            ) == 1
        }
    protected val isLandscape: Boolean
        get() = screenWidth > screenHeight

    abstract val overlayName: String

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    open fun onLandscapeChanged(isLandscape: Boolean) {}

    open fun show() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Cancelling first keeps repeated show() calls from running two loops.
        pollJob?.cancel()
        pollJob = scope.launch {
            delay(1000)
            while (true) {
                val screenWidth = ScreenUtils.getScreenWidth()
                // Only width is compared; a rotation such as 1080x2340 to 2340x1080 changes it,
                // and the height is reread at the same time.
                if (this@BaseOverlap.screenWidth != screenWidth) {
                    // screen size changed, update the overlay
                    EasyFloat.updateFloat(overlayName)
                    this@BaseOverlap.screenWidth = screenWidth
                    this@BaseOverlap.screenHeight = ScreenUtils.getScreenHeight()
                    onLandscapeChanged(isLandscape)
                }
                delay(1000)
            }
        }
    }

    open fun dismiss() {
        // Only a started overlay is moved to DESTROYED; a dismiss before any show leaves the state
        // INITIALIZED.
        if (lifecycleRegistry.currentState == Lifecycle.State.STARTED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

        pollJob?.cancel()
        pollJob = null
        scope.launch {
            EasyFloat.dismiss(overlayName)
        }
    }

    protected val resultOrientation: SidePattern
        get() {
            // Read from preferences on each access, defaulting to true, which selects
            // RESULT_HORIZONTAL.
            val autoStick by SerializedPrefDelegate("Pha7ohfaopei", true)
            return if (autoStick) {
                SidePattern.RESULT_HORIZONTAL
            } else {
                SidePattern.DEFAULT
            }
        }
}
