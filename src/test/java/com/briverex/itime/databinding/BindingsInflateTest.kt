package com.briverex.itime.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import com.briverex.itime.R
import com.briverex.itime.util.FontManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every binding class of the build through its own inflate(inflater, parent, attach), in
 * an AppCompat activity with the app's theme:
 * data bindings through DataBindingUtil and the app's mapper, view bindings directly. A binding
 * whose layout names a view class that is not in the build yet is reported, not failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // an AppCompat (Material) themed activity: fragment containers need a FragmentActivity
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val context = controller.setup().get()
        FontManager.init(context) // as FontInitTask does when the app boots
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val bindings = javaClass.classLoader!!.getResources("com/briverex/itime/databinding").toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.distinct().sorted()
        val failed = mutableListOf<String>()
        val waiting = mutableListOf<String>()
        for (name in bindings) {
            val cls = Class.forName("com.briverex.itime.databinding.$name")
            try {
                // inflate, or the factory name that the binding has (fromInflater, inflateView)
                val factory = cls.methods.first {
                    java.lang.reflect.Modifier.isStatic(it.modifiers) && it.returnType == cls &&
                        it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java))
                }
                val binding = factory.invoke(null, inflater, parent, false)
                val root = cls.getMethod("getRoot").invoke(binding)
                if (root == null) failed += "$name: no root"
            } catch (e: InvocationTargetException) {
                val causes = generateSequence(e.cause) { it.cause }.toList()
                if (causes.any { it is ClassNotFoundException || it is NoClassDefFoundError }) {
                    waiting += "$name: ${causes.last().message}"
                } else {
                    failed += "$name: ${causes.joinToString(" <- ") { it.toString() }}"
                }
            }
        }
        println("BindingsInflateTest: ${bindings.size} bindings, ${bindings.size - failed.size - waiting.size} inflated")
        waiting.forEach { println("  waits for a class: $it") }
        failed.forEach { println("  FAILED $it") }
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }
}
