/*
 * On the main thread, initializes FontManager and then makes the typeface at the path stored in
 * default preferences its current typeface, falling back to the bundled Futura file.
 */
package com.briverex.itime.util.boottask

import androidx.preference.PreferenceManager
import boot.BootTask
import com.briverex.itime.util.FontManager

class FontInitTask : BootTask() {

    override fun runOnMainThread() = true

    override fun run() {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        FontManager.init(context)
        val typeface = sp.getString("Ab0kiphi", "fonts/futura_book.ttf")
        FontManager.getInstance().currentTypeface = FontManager.getInstance().loadTypeface(typeface!!)
    }
}
