/*
 * Handles a successful logout by writing one debug log line and ignoring the Result.
 */
package com.briverex.itime.ui.account

import com.blankj.utilcode.util.LogUtils
import com.briverex.itime.api.result.Result

internal object LogoutSuccessCallback : (Result<Any>) -> Unit {

  override fun invoke(result: Result<Any>) {
    LogUtils.d("Log out success")
  }

}
