/*
 * Holds the phone-binding form in LiveData fields: phone, verify code, password and its
 * confirmation, and a submitting flag. It also holds the send-code button's label and enabled
 * state, which startCountdown passes to countDown.
 */
package com.briverex.itime.ui.account.bind

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.briverex.itime.R
import com.briverex.itime.ui.account.BaseAccountViewModel
import com.briverex.itime.ui.account.register.countDown

class BindPhoneViewModel(application: Application) : BaseAccountViewModel(application) {

    val phone = MutableLiveData<String>()

    val verifyCode = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val confirmPassword = MutableLiveData<String>()

    val submitting = MutableLiveData<Boolean>()

    val sendCodeText = MutableLiveData(application.getString(R.string.send_verify_code))
    val sendCodeEnabled = MutableLiveData(true)

    /**
     * Runs on viewModelScope, so the countdown is cancelled when the view model is cleared.
     */
    fun startCountdown() {
        countDown(sendCodeText, viewModelScope, sendCodeEnabled, 60)
    }

}
