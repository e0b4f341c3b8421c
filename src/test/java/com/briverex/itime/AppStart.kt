/*
 * Drives one Robolectric start-up run and records it. The test builds the launcher activity, idles
 * the main looper, snapshots the screen with show, clicks agree, then builds and snapshots
 * whatever activity was started. show lays the window out at a fixed size and writes two files
 * into out: a text tree from dump, and a PNG with any showing dialog painted on top.
 */
package com.briverex.itime

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briverex.itime.stubserver.StubServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start under Robolectric (README): the server replacement starts, Robolectric boots the
 * Application class that the manifest names, then this launches the launcher activity as Android
 * would, writes what the screen shows to target/start/ (consent.txt, a view-tree dump, and
 * consent.png), presses the consent dialog's agree button for the user, and shows the activity
 * that opens next (main.txt, main.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private val out = File("target/start").apply { mkdirs() }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Started once for the class, before the test runs.
            StubServer().start()
        }
    }

    @Test
    fun start() {
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName("com.briverex.itime.activity.SplashActivity") as Class<Activity>
        val splash = Robolectric.buildActivity(launcher).setup().get()
        // Runs the tasks the activity posted while starting, so a dialog it posts is showing
        // before it is read.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        show("consent", splash.window.decorView, dialog)
        dialog?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_agree)?.performClick()
        ShadowLooper.idleMainLooper()
        // If nothing was started, the run ends after the consent snapshot.
        val next = shadowOf(splash).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        ShadowLooper.idleMainLooper()
        show("main", main.window.decorView, null)
    }

    private fun show(name: String, root: View, dialog: Dialog?) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val text = StringBuilder()
        dump(root, 0, text)
        dialog?.takeIf { it.isShowing }?.window?.decorView?.let { text.append("-- dialog --\n"); dump(it, 0, text) }
        File(out, "$name.txt").writeText(text.toString())
        val top = dialog?.takeIf { it.isShowing }?.window?.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (top != null && top.width > 0) {
            // The dialog is not part of root's tree, so it is drawn afterwards, centred by the
            // difference in sizes: a 900x600 dialog lands at 90,660.
            canvas.translate((root.width - top.width) / 2f, (root.height - top.height) / 2f)
            top.draw(canvas)
        }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(text)
    }

    private fun dump(v: View, depth: Int, text: StringBuilder) {
        // Hidden and gone views are skipped together with all their children.
        if (v.visibility != View.VISIBLE) return
        // Ids that resolve to no resource entry are left out rather than failing the dump.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        // Each level indents two spaces, giving lines such as: TextView #title "Hi".
        text.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        id?.let { text.append(" #").append(it) }
        (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { text.append(" \"").append(it).append('"') }
        text.append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, text)
    }
}
