/*
 * Builds a new LoadingDialog on the activity currently on top, so each call returns a fresh
 * dialog.
 */
package com.briverex.itime.ui.account

import com.blankj.utilcode.util.ActivityUtils
import com.briverex.itime.ui.dialog.LoadingDialog

internal object LoadingDialogFactory : () -> LoadingDialog {

  override fun invoke(): LoadingDialog {
    return LoadingDialog(ActivityUtils.getTopActivity())
  }

}
