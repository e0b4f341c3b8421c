/*
 * Shows one preview row per font, drawn in that font, and picks its label in convert: the current
 * font first, then fonts with no label, then a locked label. FontWrapper loads its typeface once
 * when it is built. DefaultViewHolder holds the inflated ItemFontBinding that convert casts back.
 * The unlock flag is a Boolean in the default shared preferences, keyed by the font name.
 */
package com.briverex.itime.ui.adapter

import android.content.SharedPreferences
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briverex.itime.R
import app.constants.WidgetConstants
import app.user.UserInfoProvider
import com.briverex.itime.databinding.ItemFontBinding
import com.briverex.itime.util.FontManager

class FontAdapter : BaseQuickAdapter<FontAdapter.FontWrapper, FontAdapter.DefaultViewHolder>(R.layout.item_font) {

    /**
     * Lazy, so the adapter's context is read only at the first bind, after the adapter is
     * attached.
     */
    val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(
            context
        )
    }

    override fun convert(holder: DefaultViewHolder, item: FontWrapper) {
        val binding = holder.binding as ItemFontBinding
        binding.preview.setTypeface(item.typeface)
        // This branch is checked first, so the current font always gets the current label,
        // whatever its premium or unlock state.
        if (item.typeface == FontManager.getInstance().currentTypeface) {
            binding.preview.isLabelEnable = true
            binding.preview.labelText = context.getString(R.string.current)
            binding.preview.labelBackgroundColor = WidgetConstants.DEFAULT_COLOR
        } else if (item.isPremium() || UserInfoProvider.getInstance().isPremiumActive()) {
            binding.preview.isLabelEnable = false
        } else if (preferences.getBoolean(item.name, false)) {
            binding.preview.isLabelEnable = false
        } else {
            binding.preview.isLabelEnable = true
            binding.preview.labelText = "高级版"
            binding.preview.labelBackgroundColor = ContextCompat.getColor(
                context,
                R.color.premium_gold
            )
        }

        // Registers the click listeners again on each bind, passing view type 0.
        super.bindViewClickListener(holder, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        val binding = ItemFontBinding.inflate(LayoutInflater.from(context), parent, false)
        return DefaultViewHolder(binding)
    }

    inner class DefaultViewHolder(val binding: ViewBinding) :
        BaseViewHolder(binding.root)

    open class FontWrapper(val name: String, val id: Int, private val free: Boolean) {
        /**
         * Can be null; convert compares it by equality with the current typeface.
         */
        val typeface: Typeface? = FontManager.getInstance().loadTypeface(name)

        fun isPremium() = free
    }
}
