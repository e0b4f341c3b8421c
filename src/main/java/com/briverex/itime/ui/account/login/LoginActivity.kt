/*
 * Builds the sign-in form in code, with no layout. The two inputs push their text into the view
 * model's phone and password LiveData on every edit, and the submit button calls login2. Further
 * buttons open the register, forgot-password and SMS-code screens, or request WeChat
 * authorization. Success arrives only as a UserChangedEvent, which closes the screen.
 */
package com.briverex.itime.ui.account.login

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.ui.account.forgot.ForgotActivity
import com.briverex.itime.ui.account.register.RegisterActivity
import com.briverex.itime.util.DisplayUtil
import com.example.countdown.wxapi.isWXAppInstalled
import com.example.countdown.wxapi.requestWechatAuth
import event.UserChangedEvent

/**
 * Signs in with phone and password through LoginViewModel; the screen closes once signed in.
 * It also leads to register, forgot password, SMS-code sign-in and WeChat sign-in.
 */
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16dp in pixels, used as the padding on all four sides of the form.
        val padding = DisplayUtil.dpToPx(16f)
        val phoneInput = EditText(this).apply {
            setHint(R.string.enter_phone)
            inputType = InputType.TYPE_CLASS_PHONE
            // Text flows one way, from field to view model, on every edit; nothing writes view
            // model values back into the fields.
            doAfterTextChanged { viewModel.phone.value = it?.toString() }
        }
        val passwordInput = EditText(this).apply {
            setHint(R.string.enter_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            doAfterTextChanged { viewModel.password.value = it?.toString() }
        }
        val loginButton = Button(this).apply {
            id = R.id.btn_submit
            setText(R.string.login)
            setOnClickListener { viewModel.login2() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(phoneInput)
            addView(passwordInput)
            addView(loginButton)
            addView(link(R.id.btn_register, R.string.register_account) { startActivity(RegisterActivity::class.java) })
            addView(link(R.id.btn_forgot, R.string.retrieve_password) { startActivity(ForgotActivity::class.java) })
            addView(link(R.id.iv_sms, R.string.sms_sign_in) { startActivity(CodeLoginActivity::class.java) })
            // Authorization is requested only when WeChat is installed; otherwise a long toast
            // tells the user. The string "ticker_login" is passed through to requestWechatAuth.
            addView(link(R.id.iv_wechat, R.string.sign_in) {
                if (isWXAppInstalled(this@LoginActivity)) {
                    requestWechatAuth(this@LoginActivity, "ticker_login")
                } else {
                    ToastUtils.showLong(R.string.wechat_doesnt_installed)
                }
            })
        })
    }

    /**
     * Builds a plain Button with the given id and text that runs onClick when tapped.
     */
    private fun link(id: Int, text: Int, onClick: () -> Unit) = Button(this).apply {
        this.id = id
        setText(text)
        setOnClickListener { onClick() }
    }

    /**
     * Runs the base handling first, then closes only on TYPE_SIGN_IN.
     */
    override fun onEvent(event: UserChangedEvent) {
        super.onEvent(event)
        if (event.type == UserChangedEvent.TYPE_SIGN_IN) {
            finish()
        }
    }
}
