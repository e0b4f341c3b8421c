package com.briverex.itime.ui.overlap

import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.blankj.utilcode.util.c1_2
import com.blankj.utilcode.util.p1_2
import com.briverex.itime.SerializedPrefDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseOverlap : LifecycleOwner {

    /**
     * Work in this scope, including onLandscapeChanged, runs on the main thread.
     */
    protected val scope = CoroutineScope(Dispatchers.Main)
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    private var screenWidth = c1_2.i()
    private var screenHeight = c1_2.g()

    protected val isAutoRotateEnabled: Boolean
        get() {
            // If the setting is missing, this reads as 0, which counts as disabled.
            return Settings.System.getInt(
                p1_2.a().contentResolver,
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

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    open fun onLandscapeChanged(isLandscape: Boolean) {}

    open fun show() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Polls once per second, starting one second after show(). Only width is compared, so a
        // change in height alone is never noticed. The next fields are refreshed before
        // onLandscapeChanged runs.
        scope.launch {
            delay(1000)
            while (true) {
                val screenWidth = c1_2.i()
                if (this@BaseOverlap.screenWidth != screenWidth) {
                    // screen size changed, update the overlay
                    n1.b_2.Q(overlayName)
                    this@BaseOverlap.screenWidth = screenWidth
                    this@BaseOverlap.screenHeight = c1_2.g()
                    onLandscapeChanged(isLandscape)
                }
                delay(1000)
            }
        }
    }

    open fun dismiss() {
        // The state moves only from STARTED. If dismiss() is called before show(), the lifecycle
        // stays INITIALIZED.
        if (lifecycleRegistry.currentState == Lifecycle.State.STARTED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

        scope.launch {
            n1.b_2.g(overlayName)
        }
    }

    protected val resultOrientation: p1.b_2
        get() {
            // A new delegate is built inside the getter on every access. The default is true when
            // nothing is stored.
            val autoStick by SerializedPrefDelegate("Pha7ohfaopei", true)
            return if (autoStick) {
                p1.b_2.RESULT_HORIZONTAL
            } else {
                p1.b_2.DEFAULT
            }
        }
}
