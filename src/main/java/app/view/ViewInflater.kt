/*
 * Inflates an item layout with the parent's context and layout params, leaving the view unattached
 * for the caller to add.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewInflater {
    @JvmStatic
    fun inflateItemView(viewGroup: ViewGroup, @LayoutRes id: Int): View {
        return LayoutInflater.from(viewGroup.context).inflate(id, viewGroup, false)
    }
}
