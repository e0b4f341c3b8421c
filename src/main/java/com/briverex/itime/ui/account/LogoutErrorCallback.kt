/*
 * Handles a failed logout by ignoring the error entirely.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.api.result.ResultError

internal object LogoutErrorCallback : (ResultError) -> Unit {

  override fun invoke(error: ResultError) {

  }

}
