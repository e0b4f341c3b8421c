/*
 * Builds the change-password form in code. Three password fields each copy their text into one
 * MutableLiveData of UpdatePasswordViewModel on every edit, and the button calls submit. Any
 * checking and the request itself happen in submit; this screen only collects input and does not
 * close itself.
 */
package com.briverex.itime.ui.account.update

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.util.DisplayUtil

/**
 * Changes the password: old password, new password twice, then UpdatePasswordViewModel.submit.
 */
class UpdatePasswordActivity : BaseActivity() {

    private val viewModel: UpdatePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = DisplayUtil.dpToPx(16f)
        // The same string serves as both the title and the submit button's text.
        setTitle(R.string.update_password)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(passwordInput(R.string.old_password, viewModel.oldPassword))
            addView(passwordInput(R.string.new_password, viewModel.newPassword))
            addView(passwordInput(R.string.confirm_password, viewModel.confirmPassword))
            addView(Button(this@UpdatePasswordActivity).apply {
                id = R.id.btn_submit
                setText(R.string.update_password)
                setOnClickListener { viewModel.submit() }
            })
        })
    }

    /**
     * Ties one password EditText to one LiveData, one way: each edit replaces the value with the
     * current text.
     */
    private fun passwordInput(hint: Int, value: MutableLiveData<String>) =
        EditText(this).apply {
            setHint(hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The value becomes null when the editable is null, and stays unset until the first
            // edit.
            doAfterTextChanged { value.value = it?.toString() }
        }
}
