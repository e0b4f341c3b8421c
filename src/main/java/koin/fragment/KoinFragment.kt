/*
 * Extensions for fragment setup: replacing a fragment by naming its reified class instead of an
 * instance, and installing a Koin fragment factory on an activity.
 */
package koin.fragment

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import org.koin.android.ext.android.getKoin
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.scope.Scope

inline fun <reified F : Fragment> FragmentTransaction.replaceFragment(
    @IdRes containerViewId: Int,
    args: Bundle? = null,
    tag: String? = null
): FragmentTransaction {
    return this.replace(containerViewId, F::class.java, args, tag)
}


fun FragmentActivity.setKoinFragmentFactory(scope: Scope? = null) {
    // With no scope, the factory comes from the global Koin container; with a scope, fragments are
    // resolved from that scope.
    if (scope == null)
        supportFragmentManager.fragmentFactory = getKoin().get()
    else
        supportFragmentManager.fragmentFactory = KoinFragmentFactory(scope)
}
