/*
 * Resolves the UserApi from the Koin scope of the supplied component, forwarding the optional
 * qualifier and parameters.
 */
package com.briverex.itime.ui.account

import android.content.ComponentCallbacks
import com.briverex.itime.api.service.UserApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserApi {

    /**
     * The opt-in is required because getKoinScope carries Koin's internal-API marker.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): UserApi {
        return callbacks.getKoinScope().get(UserApi::class, qualifier, parameters)
    }
}
