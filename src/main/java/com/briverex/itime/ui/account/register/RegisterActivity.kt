/*
 * Binds activity_register to RegisterViewModel, with this activity as lifecycle owner so LiveData
 * changes reach the views. The send-code button is wired in code. The screen closes when a
 * UserChangedEvent reports a sign-in, since a successful registration signs the user in.
 */
package com.briverex.itime.ui.account.register

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityRegisterBinding
import event.UserChangedEvent

/**
 * Registers with phone, SMS code and password through RegisterViewModel; the screen closes once
 * the new user is signed in.
 */
class RegisterActivity : BaseActivity() {
    val viewModel by viewModels<RegisterViewModel>()
    lateinit var mBinding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        // The send-code button is wired here, not in the layout, and calls sendVerifyCode
        // directly.
        findViewById<View>(R.id.btn_code).setOnClickListener { viewModel.sendVerifyCode() }
    }

    /**
     * Registration success is only seen through this event: TYPE_SIGN_IN finishes the screen, and
     * other types keep it open.
     */
    override fun onEvent(event: UserChangedEvent) {
        super.onEvent(event)
        if (event.type == UserChangedEvent.TYPE_SIGN_IN) {
            finish()
        }
    }
}
