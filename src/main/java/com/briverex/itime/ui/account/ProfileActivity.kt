package com.briverex.itime.ui.account

import android.content.ComponentCallbacks
import com.briverex.itime.api.result.Result
import com.briverex.itime.bean.model.PremiumModel
import com.briverex.itime.util.ext.networkRequestV2
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class UnbindWechatRequest(val activity: ProfileActivity) : suspend CoroutineScope.() -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        return activity.weChatApi
            .unbindWeChat()
    }

}

/**
 * The result value is never read; whenever this runs it calls updateLastSync(false).
 */
private class UnbindWechatCallback(val activity: ProfileActivity) : (Result<Any>) -> Unit {
    override fun invoke(it: Result<Any>) {
        activity.updateLastSync(false)
    }

}

private class UnbindPhoneRequest(val activity: ProfileActivity) : suspend CoroutineScope.() -> Result<Any> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any> {
        return activity.smsApi
            .unbindPhone()

    }

}

private class UnbindPhoneCallback(val activity: ProfileActivity) : (Result<Any>) -> Unit {
    override fun invoke(it: Result<Any>) {
        activity.updateLastSync(false)
    }

}

/**
 * Each call asks Koin for a PremiumModel with the stored qualifier and parameters. Whether the
 * same instance comes back depends on how PremiumModel is defined in Koin.
 */
private class PremiumModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PremiumModel> {
    override fun invoke(): PremiumModel {
        return callbacks.get<PremiumModel>(qualifier, parameters)
    }
}

/**
 * Unlike UnbindPhoneTask, this task never calls showLoading itself. It only dismisses loading.
 */
private class UnbindWechatTask(val activity: ProfileActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        networkRequestV2(
            request = UnbindWechatRequest(activity),
            callback = UnbindWechatCallback(activity)
        )

        activity.dismissLoading()
    }

}

private class UnbindPhoneTask(val activity: ProfileActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is shown before the request and cleared only after networkRequestV2 returns.
        activity.showLoading()

        networkRequestV2(
            request = UnbindPhoneRequest(activity),
            callback = UnbindPhoneCallback(activity)
        )

        activity.dismissLoading()
    }

}
