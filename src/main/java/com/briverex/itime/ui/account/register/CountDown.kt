/*
 * Runs a resend-code countdown: a coroutine in the given scope emits one number per second, and
 * each number is formatted into text. isOpen is posted false at start, then posted true when the
 * flow ends, together with the resend label.
 */
package com.briverex.itime.ui.account.register

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.briverex.itime.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun countDown(
    text: MutableLiveData<String>,
    scope: CoroutineScope,
    isOpen: MutableLiveData<Boolean>?,
    time: Int
) {
    scope.launch {
        flow {
            // Counts inclusively, so time = 60 gives 61 ticks, 60 down to 0. Each tick follows a
            // one-second wait, so the first number shows after one second, not at once.
            for (i in time downTo 0) {
                delay(1000L)
                emit(i.toString())
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart {
                isOpen?.postValue(false)
            }
            .onCompletion {
                // Countdown finished: re-enable the button and offer a resend
                isOpen?.postValue(true)
                text.postValue(ActivityUtils.getTopActivity().getString(R.string.re_send))
            }
            .collect {
                text.postValue(
                    String.format(
                        ActivityUtils.getTopActivity().getString(R.string.count_down_btn),
                        it
                    )
                )
            }
    }
}
