/*
 * Resolves a MomentApi from the Koin scope tied to the given Android component, forwarding the
 * optional qualifier and parameter factory to the lookup, which runs again on every invocation.
 */
package com.briverex.itime.ui.account

import android.content.ComponentCallbacks
import com.briverex.itime.api.service.MomentApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MomentApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MomentApi {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): MomentApi {
        return callbacks.getKoinScope().get(MomentApi::class, qualifier, parameters)
    }
}
