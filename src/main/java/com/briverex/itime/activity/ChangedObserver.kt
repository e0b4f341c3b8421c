/*
 * Adapts a plain function into a lifecycle Observer, passing each changed value straight to it.
 */
package com.briverex.itime.activity

import androidx.lifecycle.Observer

class ChangedObserver(private val function: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Observers wrapping the same function compare equal.
    override fun equals(other: Any?): Boolean =
        other is ChangedObserver && function == other.function

    /**
     * Matches equals by hashing the wrapped function.
     */
    override fun hashCode(): Int = function.hashCode()
}
