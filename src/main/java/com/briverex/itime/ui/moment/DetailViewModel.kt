/*
 * Keeps detail screen state across configuration changes: a boolean flag exposed read-only as
 * LiveData, plus a position and a colour.
 */
package com.briverex.itime.ui.moment

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DetailViewModel : ViewModel() {
    private val flagLiveData = MutableLiveData<Boolean>(false)
    val flag: LiveData<Boolean>
        get() = flagLiveData

    /**
     * A value of -1 means no position has been set yet.
     */
    var position = -1

    var color = Color.BLACK

    fun toggleFlag() {
        // The flag starts as false, so the first toggle sets it to true.
        val f = flagLiveData.value!!
        flagLiveData.value = !f
    }
}
