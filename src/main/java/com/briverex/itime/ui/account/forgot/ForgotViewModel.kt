/*
 * Drives the forgot-password screen. sendVerifyCode checks the phone, requests a code through
 * UserApi and, on success, passes the send button's label and enabled LiveData to countDown with
 * 60. resetPassword2 checks phone, code, password and confirmation in that order and stops at the
 * first failure with a toast. Only then does it send the reset request, whose result
 * ResetPasswordCallback shows, closing the top activity on success.
 */
package com.briverex.itime.ui.account.forgot

import com.blankj.utilcode.util.RegexUtils
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.UserApi
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.api.result.User
import com.briverex.itime.ui.account.BaseAccountViewModel
import com.briverex.itime.ui.account.register.countDown

class ForgotViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    val sendCodeText = MutableLiveData(application.getString(R.string.send_verify_code))
    val sendCodeEnabled = MutableLiveData(true)

    fun sendVerifyCode() {
        // The phone must pass RegexUtils.isMobileSimple before any request goes out. Otherwise only a toast is shown.
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        UserApi()
                .getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
                    // Failures show the error message. The countdown does not start, so
                    // the button stays enabled for a retry.
                    override fun onFailure(e: ResultError?) {
                        ToastUtils.showShort(e?.message)
                    }

                    override fun onSuccess(list: MutableList<Any>?) {
                        ToastUtils.showLong(R.string.captcha_send)
                        countDown(sendCodeText, viewModelScope, sendCodeEnabled, 60)
                    }
                })
    }

    /**
     * Each check returns early, so only the first problem is reported. The fields stay null until
     * the form writes them, which the checks below treat as missing.
     */
    fun resetPassword2() {
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showShort(getStringRes(R.string.phone_error))
            return
        }
        // A null value is caught by the first test, so the !! on isEmpty() only ever sees a result
        // from a non-null string.
        if (verifyCode.value == null || verifyCode.value?.isEmpty()!!) {
            ToastUtils.showShort(getStringRes(R.string.verify_code_error))
            return
        }

        if (password.value == null || password.value?.isEmpty()!!) {
            ToastUtils.showShort("请输入密码")
            return
        }

        if (confirmPassword.value == null || confirmPassword.value?.isEmpty()!!) {
            ToastUtils.showShort("请确认密码")
            return
        }

        // Both values are non-empty by now, so any difference in content, such as "abc" against
        // "abd", stops here with the mismatch toast.
        if (!TextUtils.equals(password.value, confirmPassword.value)) {
            ToastUtils.showShort("两次密码不一致")
            return
        }
        UserApi().resetPassword(getApplication(), phone.value, password.value, verifyCode.value,
                ResetPasswordCallback())

    }

    /**
     * Declared nested rather than inner, so it keeps no reference to the view model and reaches
     * the UI only through ToastUtils and ActivityUtils.
     */
    class ResetPasswordCallback : Api.ResultsCallback<User> {
        override fun onFailure(e: ResultError?) {
            ToastUtils.showShort(e?.message)
        }

        override fun onSuccess(list: MutableList<User>?) {
            ToastUtils.showShort("密码重置成功！请使用新密码登录")
            // Finishes whichever activity is on top when the response arrives, not necessarily the
            // one that started the request.
            ActivityUtils.getTopActivity().finish()
        }
    }


}
