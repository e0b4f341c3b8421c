package com.briverex.itime

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * What a user sees at 1080x1920 (or on the phone that a test's qualifiers name, e.g. w360dp-h640dp-xxhdpi:
 * its display's pixels): the window of a view is laid out at that size (a dialog's within it),
 * and a control counts as seen only when it is shown, has its own width and height on the screen (or
 * in a list or scroll view that the user can move), and holds a word or an image.
 */
object Screen {
    const val WIDTH = 1080
    const val HEIGHT = 1920

    /** The screen in px: a phone's display when the test's qualifiers set a density, else 1080x1920. */
    private fun size(view: View) = view.resources.displayMetrics.run { if (density > 1f) widthPixels to heightPixels else WIDTH to HEIGHT }

    fun layout(view: View) {
        val root = view.rootView
        val full = root.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT
        val (width, height) = size(view)
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, if (full) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    /** Fails unless [view] can be seen by a user; [what] names it in the message. */
    fun assertSeen(view: View, what: String = name(view)) {
        layout(view)
        assertTrue("$what is not shown", view.isShown)
        assertTrue("$what is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
        var x = view.scrollX // a view's own scroll moves its content (e.g. a centred one-line button text), not the view
        var y = view.scrollY
        var scrolls = false
        var v: View? = view
        while (v != null && v !== view.rootView) {
            x += v.left - v.scrollX
            y += v.top - v.scrollY
            v = v.parent as? View
            if (v is ScrollView || v is NestedScrollView || v is RecyclerView) scrolls = true
        }
        val (width, height) = size(view)
        assertTrue("$what lies off the screen at $x,$y", x < width && x + view.width > 0 && (scrolls || (y < height && y + view.height > 0)))
        assertTrue("$what shows no word or image", holdsWordOrImage(view))
    }

    /** A user's tap: the control must be seen first. */
    fun tap(view: View, what: String = name(view)) {
        assertSeen(view, what)
        val checked = (view as? android.widget.Checkable)?.isChecked // a chip or check box takes a tap by toggling
        assertTrue("$what does not take a tap", view.performClick() || (view is android.widget.Checkable && view.isChecked != checked))
        ShadowLooper.idleMainLooper()
    }

    /** Writes the screen that holds [view] to target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    fun shot(view: View, name: String) {
        layout(view)
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun holdsWordOrImage(v: View): Boolean = v.isShown && v.width > 0 && v.height > 0 && when (v) {
        is TextView -> v.text.isNotBlank() || !v.hint.isNullOrBlank() || v.compoundDrawables.any { it != null }
        is ImageView -> v.drawable != null
        is ComposeView -> true
        is ViewGroup -> (0 until v.childCount).any { holdsWordOrImage(v.getChildAt(it)) }
        else -> v.javaClass != View::class.java // a view of its own kind draws itself
    }

    private fun name(v: View) = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("view") else v.javaClass.simpleName
}
