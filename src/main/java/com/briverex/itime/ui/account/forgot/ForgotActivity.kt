/*
 * Binds the activity_forgot layout to ForgotViewModel, whose fields and actions the layout's
 * expressions use. The send-code button is wired in code to sendVerifyCode.
 */
package com.briverex.itime.ui.account.forgot

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.databinding.ActivityForgotBinding

/**
 * Resets a forgotten password with phone and SMS code through ForgotViewModel.
 */
class ForgotActivity : BaseActivity() {
    val viewModel by viewModels<ForgotViewModel>()
    lateinit var mBinding: ActivityForgotBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot)
        // Without a lifecycle owner, LiveData-backed binding expressions would not update the
        // views.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        findViewById<View>(R.id.btn_code).setOnClickListener { viewModel.sendVerifyCode() }
    }
}
