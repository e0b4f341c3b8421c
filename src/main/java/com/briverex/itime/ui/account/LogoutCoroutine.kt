/*
 * Calls the logout API and returns its Result unchanged.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.api.result.Result

class LogoutCoroutine(private val activity: ProfileActivity) {

  suspend operator fun invoke(): Result<Any> {
    return activity.userApi.logout()
  }

}
