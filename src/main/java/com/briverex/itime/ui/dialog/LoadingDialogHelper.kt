package com.briverex.itime.ui.dialog

import com.blankj.utilcode.util.ActivityUtils

/**
 * One loading dialog is shared by the whole app.
 */
object LoadingDialogHelper {

    /**
     * Tied to the activity that was on top when it was created, until dismissLoading clears it.
     */
    var dialog: LoadingDialog? = null

    // Method to dismiss the loading dialog
    fun dismissLoading() {
        dialog?.dismiss()
        // Clearing it makes the next showLoading build a dialog for the current top activity.
        dialog = null
    }

    // Method to show a loading dialog
    fun showLoading() {
        // Skip if the current activity is both finishing and destroyed
        if (ActivityUtils.getTopActivity().isFinishing && ActivityUtils.getTopActivity().isDestroyed) {
            return
        }

        // Create dialog if it hasn't been initialized
        if (dialog == null) {
            dialog = LoadingDialog(ActivityUtils.getTopActivity())
        }

        // If the dialog is already showing, dismiss it first
        if (dialog?.isShowing == true) {
            // Dismissing before showing again avoids stacking a second show on a visible dialog.
            dialog?.dismiss()
        }
        // Show the dialog only if the activity is not finishing or destroyed
        if (!ActivityUtils.getTopActivity().isFinishing && !ActivityUtils.getTopActivity().isDestroyed) {
            dialog?.show()
        }
    }
}
