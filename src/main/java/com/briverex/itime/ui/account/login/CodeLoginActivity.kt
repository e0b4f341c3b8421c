/*
 * Binds activity_code_login to CodeLoginViewModel, with this activity as lifecycle owner, and
 * wires the send-code button to sendVerifyCode. The screen learns of a successful sign-in from a
 * UserChangedEvent delivered to onEvent, not from the view model.
 */
package com.briverex.itime.ui.account.login

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityCodeLoginBinding
import event.UserChangedEvent

/**
 * Signs in with phone and SMS code through CodeLoginViewModel; the screen closes once signed in.
 */
class CodeLoginActivity : BaseActivity() {
    val viewModel by viewModels<CodeLoginViewModel>()
    lateinit var mBinding: ActivityCodeLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_code_login)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        findViewById<View>(R.id.btn_code).setOnClickListener { viewModel.sendVerifyCode() }
    }

    /**
     * The base handling runs first. Only TYPE_SIGN_IN closes the screen; other user changes leave
     * it open.
     */
    override fun onEvent(event: UserChangedEvent) {
        super.onEvent(event)
        if (event.type == UserChangedEvent.TYPE_SIGN_IN) {
            finish()
        }
    }
}
