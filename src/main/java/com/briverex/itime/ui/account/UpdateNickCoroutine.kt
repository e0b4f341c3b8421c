/*
 * Sends the new nick to the user API and returns its Result unchanged.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.api.result.Result

class UpdateNickCoroutine(private val activity: ProfileActivity, private val nick: String) {

  suspend operator fun invoke(): Result<Any> {
    return activity.userApi.updateNick(nick)
  }

}
