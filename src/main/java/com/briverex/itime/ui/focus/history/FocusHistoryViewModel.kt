/*
 * Holds one scene's focus history for its screen. Callers set sceneId, then loadHistories posts
 * the repository's ordered list to observers of histories. deleteHistory removes a record but does
 * not post a new list.
 */
package com.briverex.itime.ui.focus.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.briverex.itime.bean.PomodoroHistory
import com.briverex.itime.db.repository.PomodoroHistoryRepository

class FocusHistoryViewModel : ViewModel() {

    private val mutableHistories = MutableLiveData<List<PomodoroHistory>>()

    var sceneId: Long = -1

    val histories: LiveData<List<PomodoroHistory>>
        get() = mutableHistories

    fun loadHistories() {
        mutableHistories.postValue(PomodoroHistoryRepository.findBySceneIdWithOrder(sceneId))
    }

    fun deleteHistory(history: PomodoroHistory) {
        PomodoroHistoryRepository.remove(history)
    }
}
