/*
 * Binds a phone number to the account by requesting an SMS code and then submitting it, sometimes
 * together with a new password. The inputs live in BindPhoneViewModel as observable values that
 * the layout binds to. onCreate seeds the view model's submitting flag from the current user's
 * needSetPassword, and that flag decides whether submit calls firstBind (with a password) or
 * bindPhone. On success, a bind-phone UserChangedEvent is posted to the default EventBus and the
 * activity finishes.
 */
package com.briverex.itime.ui.account.bind

import com.blankj.utilcode.util.RegexUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.api.service.SmsApi
import com.briverex.itime.api.service.UserApi
import com.briverex.itime.databinding.ActivityBindPhoneBinding
import com.briverex.itime.util.ext.networkRequest
import event.UserChangedEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import app.user.UserInfoProvider

class BindPhoneActivity : BaseActivity() {
    /**
     * Holds phone, verifyCode, password, confirmPassword and submitting as observable values; the
     * click handlers read them directly instead of reading the views.
     */
    val viewModel by viewModels<BindPhoneViewModel>()
    lateinit var mBinding: ActivityBindPhoneBinding
    private val smsApi: SmsApi by inject()
    private val userApi: UserApi by inject()

    private fun onSendCodeClick(view: View) {
        // RegexUtils rejects a null or empty phone here, which is what lets the request below
        // assert the value with !!.
        if (!RegexUtils.isMobileSimple(viewModel.phone.value)) {
            ToastUtils.showShort(getString(R.string.phone_error))
            return
        }

        // The request runs in lifecycleScope, so it is cancelled along with the activity. On
        // success it toasts and starts the view model's countdown; on failure it toasts the error
        // message.
        lifecycleScope.launch {
            networkRequest({
                smsApi.getVerifyCode(viewModel.phone.value!!)
            }, {
                ToastUtils.showShort(getString(R.string.captcha_send))
                viewModel.startCountdown()
            }, {
                ToastUtils.showShort(it.message)
            })
        }
    }

    private fun onSubmitClick(view: View) {
        // verify input
        if (!RegexUtils.isMobileSimple(viewModel.phone.value)) {
            ToastUtils.showShort(getString(R.string.phone_error))
            return
        }

        if (viewModel.verifyCode.value == null || viewModel.verifyCode.value!!.isEmpty()) {
            ToastUtils.showShort(getString(R.string.verify_code_error))
            return
        }

        // The password fields are checked only on the firstBind path, because only that call sends
        // a password. For example, when submitting is false, a valid phone and code go straight to
        // bindPhone.
        if (viewModel.submitting.value == true) {
            if (viewModel.password.value.isNullOrEmpty()) {
                ToastUtils.showLong(R.string.enter_password)
                return
            }
            if (viewModel.confirmPassword.value.isNullOrEmpty()) {
                ToastUtils.showLong(R.string.confirm_password)
                return
            }

            if (!TextUtils.equals(viewModel.password.value, viewModel.confirmPassword.value)) {
                ToastUtils.showShort(application.getString(R.string.password_dont_match))
                return
            }
        }

        showLoading()
        // launchWhenResumed holds the block until the activity is resumed, and the loading
        // indicator shown above stays up until dismissLoading runs after the chosen request call.
        lifecycleScope.launchWhenResumed {
            if (viewModel.submitting.value == true) {
                networkRequest({
                    userApi.firstBind(viewModel.phone.value!!,viewModel.verifyCode.value!!,viewModel.password.value!!)
                }, {
                    EventBus.getDefault().post(UserChangedEvent(UserChangedEvent.TYPE_BIND_PHONE))
                    finish()
                })
            } else {

                networkRequest({
                    smsApi.bindPhone(viewModel.phone.value!!, viewModel.verifyCode.value!!)
                }, {
                    EventBus.getDefault().post(UserChangedEvent(UserChangedEvent.TYPE_BIND_PHONE))
                    finish()
                })
            }
            dismissLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone)
        mBinding.lifecycleOwner = this
        // With no current user the flag defaults to true, so the password path is used.
        viewModel.submitting.postValue(UserInfoProvider.getUser()?.needSetPassword ?: true)
        mBinding.viewModel = viewModel

        // The code button is found by id, while the submit button comes from the binding.
        findViewById<View>(R.id.btn_code).setOnClickListener {
            onSendCodeClick(it)
        }

        mBinding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }

    }
}
