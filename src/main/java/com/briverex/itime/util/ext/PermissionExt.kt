/*
 * Checks and requests a single runtime permission on an Activity. The request is issued only when
 * the permission is not already granted, and its result arrives through the Activity's callback
 * under requestCode.
 */
package com.briverex.itime.util.ext

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun Activity.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Activity.requestPermission(permission: String, requestCode: Int = 1) {
    if (!hasPermission(permission)) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }
}
