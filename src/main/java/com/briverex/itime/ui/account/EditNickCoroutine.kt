package com.briverex.itime.ui.account

import com.briverex.itime.util.ext.networkRequest

class EditNickCoroutine(private val activity: ProfileActivity, private val nick: String) {

  suspend operator fun invoke() {
    activity.showLoading()
    networkRequest(
      { UpdateNickCoroutine(activity, nick)() },
      UpdateNickSuccessCallback(activity, nick)
    )
    // Loading is hidden only if networkRequest returns normally, and no error callback is given.
    activity.dismissLoading()
  }

}
