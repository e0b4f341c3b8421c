/*
 * Holds the state of a label editing screen: the editable name as Compose state, plus LiveData for
 * a loading flag, the label, its moments and a one-shot request to open the moment picker.
 * updateLabel fills the name, label and moments from a single Label. The postValue calls deliver
 * on the main thread later, while the picker methods use setValue, which applies at once and must
 * be called on the main thread.
 */
package com.briverex.itime.activity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment

class LabelEditViewModel : ViewModel() {
    var nameState = mutableStateOf("")
    private val loadingData = MutableLiveData(false)
    var loading: LiveData<Boolean> = loadingData

    fun hideLoading() {
        loadingData.postValue(false)
    }

    fun toggleLoading() {
        // Reads the current value, which starts as false, so a toggle that runs before an earlier
        // post is delivered still sees the old value.
        loadingData.postValue(!loadingData.value!!)
    }

    private val momentsData = MutableLiveData<List<Moment>>(listOf())
    var moments: LiveData<List<Moment>> = momentsData
    private val labelData = MutableLiveData<Label>()
    val label: LiveData<Label> = labelData

    fun postMoments(data: List<Moment>) {
        // Posts a fresh copy, so later changes to the caller's list do not alter what observers
        // receive.
        momentsData.postValue(mutableListOf<Moment>().also { it.addAll(data) })
    }

    fun updateLabel(newLabel: Label) {
        labelData.postValue(newLabel)
        // The name field is set at once, while the label and its moments arrive later through
        // postValue; a null name becomes an empty string.
        nameState.value = newLabel.name ?: ""
        postMoments(newLabel.enabledMoments)
    }

    private val pickMomentsData = MutableLiveData(false)

    /** True once the UI asks for the moment picker; the host activity shows it and resets this. */
    val pickMoments: LiveData<Boolean> = pickMomentsData

    fun openMomentPicker() {
        pickMomentsData.value = true
    }

    fun momentPickerShown() {
        pickMomentsData.value = false
    }
}
