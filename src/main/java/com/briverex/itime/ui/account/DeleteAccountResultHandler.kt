package com.briverex.itime.ui.account

import com.briverex.itime.api.result.Result

class DeleteAccountResultHandler(
  private val activity: ProfileActivity,
  private val result: Result<Any>
) {

  fun handle() {
    activity.showToast(result.message)
    // Success hands off to logout(true), and only failure dismisses loading here.
    if (result.isOK) {
      activity.logout(true)
    } else {
      activity.dismissLoading()
    }
  }

}
