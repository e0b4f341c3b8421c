/*
 * Backs SMS-code login. sendVerifyCode validates the phone with isMobileSimple, shows a loading
 * dialog, requests a code and, on success, passes the button's label and enabled LiveData to
 * countDown with 60. login needs only a non-empty phone, then shows the loading dialog and passes
 * phone and the password field to smsLogin with the inherited userCallback.
 */
package com.briverex.itime.ui.account.login

import com.blankj.utilcode.util.RegexUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.api.Api
import com.briverex.itime.api.UserApi
import com.briverex.itime.api.result.ResultError
import com.briverex.itime.ui.account.BaseAccountViewModel
import com.briverex.itime.ui.account.register.countDown
import com.briverex.itime.ui.dialog.LoadingDialogHelper

class CodeLoginViewModel(application: Application): BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val sendCodeText = MutableLiveData(application.getString(R.string.send_verify_code))
    val sendCodeEnabled = MutableLiveData(true)

    fun sendVerifyCode() {
        if (!RegexUtils.isMobileSimple(phone.value)) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        // Both callback branches below dismiss this dialog after showing their toast.
        LoadingDialogHelper.showLoading()
        UserApi().getVerifyCode(getApplication(), phone.value, object : Api.ResultsCallback<Any> {
            override fun onFailure(e: ResultError?) {
                ToastUtils.showShort(e?.message)
                LoadingDialogHelper.dismissLoading()
            }

            override fun onSuccess(list: MutableList<Any>?) {
                ToastUtils.showLong(R.string.captcha_send)
                countDown(sendCodeText, viewModelScope, sendCodeEnabled, 60)
                LoadingDialogHelper.dismissLoading()
            }
        })
    }

    fun login() {
        // Only emptiness is checked here. sendVerifyCode also applies isMobileSimple to the phone.
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        LoadingDialogHelper.showLoading()
        // This method does not dismiss the loading dialog shown just above.
        UserApi().smsLogin(getApplication(), phone.value, password.value, userCallback)
    }

}
