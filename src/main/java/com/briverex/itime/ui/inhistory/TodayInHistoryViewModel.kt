package com.briverex.itime.ui.inhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briverex.itime.api.result.TodayHistory
import com.briverex.itime.api.service.MomentApi
import com.briverex.itime.db.repository.HuangLiRepository
import com.briverex.itime.util.ext.networkRequest
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Today's almanac entry (historyData) and the public "today in history" events (items). The screen
 * shows historyData first, then items, with native ads placed among the items.
 */
class TodayInHistoryViewModel : ViewModel(), KoinComponent {

    private val momentApi: MomentApi by inject()

    /** Events from the server; the activity inserts ads into this list. */
    val items: MutableList<Any> = ArrayList()

    val historyData = MutableLiveData<MutableList<Any>>()

    val isLoading = MutableLiveData(false)

    /** Whether the daily reminder worker is on; the activity stores it in the preferences. */
    val reminderEnabled = MutableLiveData(false)

    fun loadData() {
        isLoading.value = true
        viewModelScope.launch {
            networkRequest<TodayHistory>(
                { momentApi.getPublicToh() },
                onSuccess = {
                    items.clear()
                    items.addAll(it.data)
                    historyData.value = localData()
                },
                onError = {
                    historyData.postValue(localData())
                },
                showError = false
            )
        }
    }

    private fun localData(): MutableList<Any> {
        val list = ArrayList<Any>()
        HuangLiRepository.findByDate(LocalDate.now())?.let { list.add(it) }
        return list
    }
}
