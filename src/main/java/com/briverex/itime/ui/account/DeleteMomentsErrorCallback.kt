/*
 * Handles a failed moment deletion by showing the error message as a short toast, then runs the
 * supplied callback.
 */
package com.briverex.itime.ui.account

import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.api.result.ResultError

class DeleteMomentsErrorCallback(val callback: () -> Unit) : (ResultError) -> Unit {

  override fun invoke(error: ResultError) {
    ToastUtils.showShort(error.message)
    callback()
  }

}
