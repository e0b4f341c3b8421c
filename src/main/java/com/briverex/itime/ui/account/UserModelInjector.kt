/*
 * Looks up the UserModel in the Koin scope of the given component each time it is invoked; a null
 * qualifier or parameter factory is passed unchanged to the lookup.
 */
package com.briverex.itime.ui.account

import android.content.ComponentCallbacks
import com.briverex.itime.bean.model.UserModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserModelInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UserModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): UserModel {
        return callbacks.getKoinScope().get(UserModel::class, qualifier, parameters)
    }
}
