/*
 * Applies a confirmed nick change locally: it saves the nick on the current user, shows it in
 * tvNick and closes the nick dialog. It throws before changing anything if no user is loaded.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.api.result.Result

class UpdateNickSuccessCallback(private val activity: ProfileActivity, private val nick: String) : (Result<Any>) -> Unit {

  override fun invoke(result: Result<Any>) {
    val currentUser = activity.currentUser!!
    currentUser.nick = nick
    activity.userModel.updateUser(currentUser)
    activity.mBinding.tvNick.text = activity.currentUser!!.nick
    activity.nickDialog.dismiss()
  }

}
