/*
 * Shared base for account view models. userCallback receives sign-in results, and handleSignIn
 * records the sign-in for analytics, saves the user and broadcasts a UserChangedEvent. Every path
 * through the callback ends the loading dialog.
 */
package com.briverex.itime.ui.account

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import com.umeng.analytics.MobclickAgent
import com.briverex.itime.api.Api
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.result.User
import com.briverex.itime.ui.dialog.LoadingDialogHelper
import event.UserChangedEvent
import org.greenrobot.eventbus.EventBus
import app.user.UserInfoProvider

abstract class BaseAccountViewModel(application: Application) : AndroidViewModel(application) {

    var userCallback: Api.ResultsCallback<User> = object : Api.ResultsCallback<User> {
        override fun onSuccess(results: List<User>) {
            // An empty result only closes the loading dialog. Otherwise the first user is signed
            // in and any others are ignored.
            if (results.isEmpty()) {
                LoadingDialogHelper.dismissLoading()
            } else {
                handleSignIn(results[0])
                LoadingDialogHelper.dismissLoading()
            }
        }

        override fun onFailure(error: ResultError) {
            Toast.makeText(getApplication<Application>(), error.message, Toast.LENGTH_SHORT).show()
            LoadingDialogHelper.dismissLoading()
        }
    }

    /**
     * It also dismisses the loading dialog, so direct callers end the loading state without the
     * callback.
     */
    fun handleSignIn(user: User) {
        val context = getApplication<Application>()
        MobclickAgent.onEvent(context, "USER_SIGN_IN")
        MobclickAgent.onProfileSignIn("WeChat", user.id.toString())
        UserInfoProvider.getInstance().saveUser(user)
        EventBus.getDefault()
            .post(UserChangedEvent(UserChangedEvent.TYPE_SIGN_IN, user))
        LoadingDialogHelper.dismissLoading()
    }

    /**
     * Resolves through the Application context, so no Activity is needed.
     */
    fun getStringRes(res: Int): String = getApplication<Application>().getString(res)
}
