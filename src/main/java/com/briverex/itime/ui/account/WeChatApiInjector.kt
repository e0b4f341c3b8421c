/*
 * Returns the WeChatApi registered in the Koin scope of the held component, using the stored
 * qualifier and parameters.
 */
package com.briverex.itime.ui.account

import android.content.ComponentCallbacks
import com.briverex.itime.api.service.WeChatApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WeChatApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WeChatApi {

    /**
     * getKoinScope is flagged as Koin internal API, so this call must opt in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): WeChatApi {
        return callbacks.getKoinScope().get(WeChatApi::class, qualifier, parameters)
    }
}
