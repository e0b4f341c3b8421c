/*
 * Holds the overlay's state as LiveData: the moment, a time string from ClockWork, a paused flag
 * and the window alpha. Writes use postValue, so they can come from any thread and are applied
 * later on the main thread.
 */
package com.briverex.itime.ui.overlap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lzf.easyfloat.EasyFloat
import com.briverex.itime.bean.Moment
import com.briverex.itime.ui.focus.ClockWork

class OverlapCountdownViewModel : ViewModel() {

    private val momentData = MutableLiveData<Moment>(Moment())
    private val timeStringData = MutableLiveData<String>(ClockWork.getInstance().getTimeString())
    private val pausedData = MutableLiveData<Boolean>(true)
    private val alphaData = MutableLiveData<Float>(1f)

    val moment: LiveData<Moment> = momentData
    val timeString: LiveData<String> = timeStringData
    val paused: LiveData<Boolean> = pausedData
    val alpha: LiveData<Float> = alphaData

    fun togglePaused() {
        // This reads the last applied value, so a toggle that is posted but not yet applied is not
        // seen.
        val newPaused = !paused.value!!
        pausedData.postValue(newPaused)
        // When paused, the overlay fades to 0.3 alpha; running restores it to 1.
        if (newPaused) {
            alphaData.postValue(.3f)
        } else {
            alphaData.postValue(1f)
        }
        // Asks the floating window tagged "overlap" to refresh.
        EasyFloat.updateFloat("overlap")
    }

    fun setMoment(moment: Moment) {
        momentData.postValue(moment)
    }
}
