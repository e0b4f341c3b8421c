/*
 * Maps raw sensor degrees onto four orientation codes, each with a fixed rotation angle, and tells
 * the callback only when the code changes. Readings in the gaps between the bands keep the
 * previous code, so small wobbles near a boundary do not flip it.
 */
package com.briverex.itime.ui.moment

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

class RotationListener(context: Context) : OrientationEventListener(
    context,
    SensorManager.SENSOR_DELAY_NORMAL,
) {

    // 0: portrait, 1: 60..119 degrees, 2: upside down, 3: 240..299 degrees
    private var orientation = 0
    private var rotation = 0.0f

    var callback: RotationCallback? = null

    val isLandscape: Boolean
        get() = orientation == 1 || orientation == 3

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return
        }

        val lastOrientation = orientation

        // Example: 100 gives code 1 with rotation 270; 45 falls in no band and keeps the last
        // code; 340 or 10 give code 0.
        orientation = when (degrees) {
            !in 30 until 330,
            -> 0.also {
                rotation = 0f
            }

            in 60 until 120,
            -> 1.also {
                rotation = 270f
            }

            in 150 until 210,
            -> 2.also {
                rotation = 180f
            }

            in 240 until 300,
            -> 3.also {
                rotation = 90f
            }

            else -> {
                // No change current orientation
                lastOrientation
            }
        }

        if (lastOrientation != orientation) {
            callback?.onRotationChanged(orientation, rotation)
        }
    }

    interface RotationCallback {
        fun onRotationChanged(orientation: Int, rotation: Float)
    }
}
