package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.briverex.itime.R
import com.briverex.itime.activity.PremiumActivity
import com.briverex.itime.util.DisplayUtil

/**
 * Card telling a user without premium that a limit was reached (by default the five active
 * moments); its action button opens PremiumActivity and closes the card and its parent dialog.
 */
class PremiumHintDialog2(
    context: Context,
    @StringRes message: Int = R.string.premium_moments_limited
) : BaseCardDialog(context) {

    private var parentDialog: Dialog? = null

    init {
        setCardColor(ContextCompat.getColor(context, R.color.summer_sky))
        setIconRes(R.drawable.icon_premium)
        val tvContent = TextView(context).apply {
            textSize = 16f
            gravity = Gravity.CENTER
            val padding = DisplayUtil.dpToPx(16f)
            setPadding(padding, padding, padding, padding)
            setText(message)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        setContent(tvContent)
        setActionButton(R.string.premium_buy_now) { onBuyClick(context, it) }
    }

    /** The dialog this card was opened from; it is closed too when the user goes to buy. */
    fun setParentDialog(dialog: Dialog?): PremiumHintDialog2 {
        parentDialog = dialog
        return this
    }

    fun attachTo(dialog: Dialog?): PremiumHintDialog2 = setParentDialog(dialog)

    fun setExtraButton(text: String, onClick: (View) -> Unit): PremiumHintDialog2 {
        setExtraButton(text as CharSequence, onClick)
        return this
    }

    fun showDialog() {
        show()
    }

    fun showHint() {
        show()
    }

    fun dismissDialog() {
        dismissCard()
    }

    private fun onBuyClick(context: Context, view: View) {
        context.startActivity(Intent(context, PremiumActivity::class.java))
        parentDialog?.dismiss()
        dismissCard()
    }
}
