package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import com.briverex.itime.R

/**
 * Transparent dialog holding only an indeterminate spinner.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {

    init {
        // Create and set up the loading view
        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
        }

        // Set content view
        setContentView(progressBar)
    }

    // Listener setters are ignored
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // Do nothing to prevent cancel listener from being set
    }

    /**
     * The dialog can still be dismissed, but no caller is notified this way. Cleanup must not
     * depend on these listeners.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Do nothing to prevent dismiss listener from being set
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        // Do nothing to prevent show listener from being set
    }
}
