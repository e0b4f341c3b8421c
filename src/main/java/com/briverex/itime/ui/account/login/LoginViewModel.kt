/*
 * Keeps the password-login form. Phone and password are LiveData, and each is mapped to a flag
 * that is true when its text is non-empty. login2 repeats those checks before calling
 * UserApi.login with the inherited userCallback.
 */
package com.briverex.itime.ui.account.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.api.UserApi
import com.briverex.itime.ui.account.BaseAccountViewModel

class LoginViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone: MutableLiveData<String> = MutableLiveData()

    val password: MutableLiveData<String> = MutableLiveData()

    /**
     * switchMap builds a fresh LiveData on each change, so null or "" gives false and "a" gives
     * true.
     */
    val passwordValid: LiveData<Boolean> = password.switchMap {
        val valid = !it.isNullOrEmpty()
        MutableLiveData(valid)
    }

    val phoneValid: LiveData<Boolean> = phone.switchMap {
        val valid = !it.isNullOrEmpty()
        MutableLiveData(valid)
    }

    /**
     * Stops at the first empty field with that field's toast, so if both are empty only the phone
     * error appears.
     */
    fun login2() {
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.phone_error))
            return
        }
        if (password.value.isNullOrEmpty()) {
            ToastUtils.showShort(getApplication<Application>().getString(R.string.password_error))
            return
        }
        UserApi().login(getApplication(), phone.value, password.value, userCallback)
    }
}
