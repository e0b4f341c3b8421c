/*
 * A no-op action for any place that requires a () -> Unit callback.
 */
package com.briverex.itime.ui.account

internal object EmptyAction : () -> Unit {

  override fun invoke() {

  }

}
