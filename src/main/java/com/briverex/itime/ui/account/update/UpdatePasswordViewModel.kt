/*
 * Collects the old, new and confirmed passwords from LiveData, and submit checks them in order,
 * stopping with a toast at the first empty field or when new and confirm differ. Once all checks
 * pass, a loading dialog is shown and UserApi.updatePassword is called with a
 * PasswordUpdateCallback. That callback dismisses the dialog, then either toasts the error message
 * or finishes the top activity.
 */
package com.briverex.itime.ui.account.update

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.UserApi
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.ui.account.BaseAccountViewModel
import com.briverex.itime.ui.dialog.LoadingDialogHelper

/**
 * @Description
 * # 修改密码
 */
class UpdatePasswordViewModel(application: Application) : BaseAccountViewModel(application) {

    val oldPassword = MutableLiveData<String>()

    val newPassword = MutableLiveData<String>()

    val confirmPassword = MutableLiveData<String>()

    val sendCodeText =
        MutableLiveData<String>(getApplication<Application>().getString(R.string.send_verify_code))

    val sendEnabled = MutableLiveData<Boolean>(true)

    fun submit() {
        if (oldPassword.value.isNullOrEmpty()) {
            ToastUtils.showShort("请输入旧密码")
            return
        }

        if (newPassword.value.isNullOrEmpty()) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (confirmPassword.value.isNullOrEmpty()) {
            ToastUtils.showShort("请确认新密码")
            return
        }

        // TextUtils.equals compares content and treats two nulls as equal, but both values are
        // already known to be non-empty here.
        if (!TextUtils.equals(newPassword.value, confirmPassword.value)) {
            ToastUtils.showShort("两次密码不一致")
            return
        }
        LoadingDialogHelper.showLoading()
        UserApi().updatePassword(
            getApplication(),
            oldPassword.value,
            newPassword.value,
            PasswordUpdateCallback()
        )
    }


    /**
     * It holds no reference to the view model, so it reaches the screen only through the top
     * activity and the static loading helper.
     */
    private class PasswordUpdateCallback : Api.ResultsCallback<Any> {
        override fun onFailure(e: ResultError?) {
            LoadingDialogHelper.dismissLoading()
            ToastUtils.showShort(e?.message)
        }

        override fun onSuccess(data: List<Any>?) {
            LoadingDialogHelper.dismissLoading()
            ActivityUtils.getTopActivity().finish()
        }

    }

}
