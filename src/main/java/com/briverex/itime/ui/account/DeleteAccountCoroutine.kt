/*
 * Calls the delete-account API in the caller's coroutine context, then passes the result to
 * DeleteAccountResultHandler on the main dispatcher, since the handler updates the UI.
 */
package com.briverex.itime.ui.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAccountCoroutine(private val activity: ProfileActivity) {

  suspend operator fun invoke() {
    val result = activity.userApi.deleteAccount()
    withContext(Dispatchers.Main) {
      DeleteAccountResultHandler(activity, result).handle()
    }
  }

}
