/*
 * Keeps a text view's typeface in step with FontManager: it takes the current typeface when built
 * and, while attached, listens for later changes.
 */
package com.briverex.itime.ui.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briverex.itime.util.FontManager

open class FontTextView @JvmOverloads constructor(
        context: Context?,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context!!, attributeSet, defStyleAttr), FontManager.TypefaceListener {

    init {
        typeface = FontManager.getInstance().currentTypeface
    }

    override fun onTypefaceChanged(typeface: Typeface) {
        setTypeface(typeface)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FontManager.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters on detach so the view stops receiving typeface changes once it leaves the
        // window.
        FontManager.getInstance().removeListener(this)
    }

}
