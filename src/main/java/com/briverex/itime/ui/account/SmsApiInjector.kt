/*
 * Supplies an SmsApi by looking it up in the Koin scope of the component passed in, using the
 * given qualifier and parameter factory; each invocation repeats the lookup.
 */
package com.briverex.itime.ui.account

import android.content.ComponentCallbacks
import com.briverex.itime.api.service.SmsApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SmsApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SmsApi {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): SmsApi {
        return callbacks.getKoinScope().get(SmsApi::class, qualifier, parameters)
    }
}
