/*
 * An action callback whose invocation has no effect at all.
 */
package com.briverex.itime.ui.account

internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
