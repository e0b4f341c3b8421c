/*
 * Holds the register form as LiveData fields that the screen fills, and two actions.
 * sendVerifyCode checks the phone, asks UserApi for an SMS code, and on success starts the
 * inherited countDown with 60, which drives the button's text and enabled state. register
 * validates its inputs and then sends the request, handing the result to the inherited
 * userCallback.
 */
package com.briverex.itime.ui.account.register

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.UserApi
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.ui.account.BaseAccountViewModel
import com.briverex.itime.ui.dialog.LoadingDialogHelper

/**
 * Register with phone, SMS code and password; a registered user is signed in at once.
 */
class RegisterViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()

    /** Whether the send-code button can be pressed; off while the countdown runs. */
    val enabled = MutableLiveData(true)

    /** The send-code button's text. */
    val codeState = MutableLiveData(application.getString(R.string.send_verify_code))

    fun sendVerifyCode() {
        // A phone that fails RegexUtils' simple mobile check stops here with a toast, and no
        // request is sent.
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showShort(getStringRes(R.string.phone_error))
            return
        }
        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
            override fun onFailure(e: ResultError?) {
                ToastUtils.showShort(e?.message)
            }

            // The countdown starts only after the server confirms the code was sent, so a failed
            // send leaves the button usable.
            override fun onSuccess(list: MutableList<Any>?) {
                ToastUtils.showShort(R.string.captcha_send)
                countDown(codeState, viewModelScope, enabled, 60)
            }
        })
    }

    fun register() {
        // The checks run in order: phone, code, password, then match. The first failure shows its
        // own toast and returns, and nothing is sent until all of them pass.
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showShort(getStringRes(R.string.phone_error))
            return
        }
        if (code.value.isNullOrEmpty()) {
            ToastUtils.showShort(getStringRes(R.string.verify_code_error))
            return
        }
        if (password.value.isNullOrEmpty()) {
            ToastUtils.showShort(getStringRes(R.string.enter_password))
            return
        }
        // TextUtils.equals would treat two nulls as equal, but an empty or null password has
        // already been rejected above.
        if (!TextUtils.equals(password.value, confirmPassword.value)) {
            ToastUtils.showShort(getStringRes(R.string.password_dont_match))
            return
        }
        // The loading dialog is shown just before the request, which goes to UserApi.register with
        // userCallback.
        LoadingDialogHelper.showLoading()
        UserApi().register(getApplication(), phone.value, password.value, code.value, userCallback)
    }
}
