/*
 * Fetches the profile through the activity's user API and passes the first returned record, with
 * the stored access token, to the user model.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.util.ext.networkRequest
import app.user.UserInfoProvider

internal class LoadProfileTask(
    private val activity: ProfileActivity
) {
    suspend operator fun invoke() {
        networkRequest(
            block = {
                activity.userApi.getProfile()
            },
            onSuccess = { result ->
                // The profile response carries no token, so the stored one is kept
                val user = UserInfoProvider.getUser()?.accessToken.let {
                    // No stored user means a null token is written.
                    result.data[0].apply { accessToken = it }
                }
                activity.userModel.updateUser(user)
            })
    }
}
