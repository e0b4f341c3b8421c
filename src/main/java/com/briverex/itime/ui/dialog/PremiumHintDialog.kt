/*
 * Builds a card dialog that prompts for the premium upgrade: the constructor sets the card color,
 * the icon, a centered message text and a buy button, and callers may add a second button through
 * setPositiveAction.
 */
package com.briverex.itime.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briverex.itime.R
import com.briverex.itime.activity.PremiumActivity
import com.briverex.itime.util.DisplayUtil

class PremiumHintDialog(context: Context) : BaseCardDialog(context) {
    init {
        setCardColor(ContextCompat.getColor(context, R.color.summer_sky))
        setIconRes(R.drawable.icon_premium)

        val tvContent = TextView(context).apply {
            textSize = 16f
            gravity = Gravity.CENTER
            // 16dp is converted to pixels once and used for all four sides.
            val padding = DisplayUtil.dpToPx(16f)
            setPadding(padding, padding, padding, padding)
            text = "观看广告以解锁字体，升级高级版可解除广告限制"
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        setContent(tvContent)

        setActionButton(R.string.premium_buy_now) { onBuyClick(context, it) }
    }

    /** Second button (e.g. "ignore and continue") beside the buy button; returns this for chaining. */
    fun setPositiveAction(text: String, onClick: (View) -> Unit): PremiumHintDialog {
        setExtraButton(text, onClick)
        return this
    }

    private fun onBuyClick(context: Context, view: View) {
        // Opens PremiumActivity first and then calls dismissCard.
        context.startActivity(Intent(context, PremiumActivity::class.java))
        dismissCard()
    }
}
