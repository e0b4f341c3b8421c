/*
 * Handles a successful moment deletion by ignoring the Result and running the supplied callback.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.api.result.Result

class DeleteMomentsSuccessCallback(private val callback: () -> Unit) : (Result<Any>) -> Unit {

  override fun invoke(result: Result<Any>) {
    callback()
  }

}
