package com.briverex.itime.ui.account

import com.briverex.itime.util.ext.networkRequestV2

class EditNickCoroutine(private val activity: ProfileActivity, private val nick: String) {

  suspend operator fun invoke() {
    activity.showLoading()
    networkRequestV2(
      { UpdateNickCoroutine(activity, nick)() },
      UpdateNickSuccessCallback(activity, nick)
    )
    // Loading is hidden only if networkRequestV2 returns normally, and no error callback is given.
    activity.dismissLoading()
  }

}
