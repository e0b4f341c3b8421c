package com.briverex.itime.ui.account

/**
 * Callback that does nothing, for callers that require an action.
 */
internal object EmptyAction : () -> Unit {

    override fun invoke() {
    }
}
