package com.briverex.itime.ui.account.login

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.util.DisplayUtil
import event.UserChangedEvent

/**
 * Signs in with phone and password through LoginViewModel; the screen closes once signed in.
 */
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = DisplayUtil.dpToPx(16f)
        val phoneInput = EditText(this).apply {
            setHint(R.string.enter_phone)
            inputType = InputType.TYPE_CLASS_PHONE
            doAfterTextChanged { viewModel.phone.value = it?.toString() }
        }
        val passwordInput = EditText(this).apply {
            setHint(R.string.enter_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            doAfterTextChanged { viewModel.password.value = it?.toString() }
        }
        val loginButton = Button(this).apply {
            setText(R.string.login)
            setOnClickListener { viewModel.login2() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(phoneInput)
            addView(passwordInput)
            addView(loginButton)
        })
    }

    override fun onEvent(event: UserChangedEvent) {
        super.onEvent(event)
        if (event.type == UserChangedEvent.TYPE_SIGN_IN) {
            finish()
        }
    }
}
