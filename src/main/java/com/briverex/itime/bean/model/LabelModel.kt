/*
 * Keeps the user's chosen label filter in shared preferences and exposes it as LiveData, next to a
 * live list of every stored label. loadSelectedLabels turns the stored id strings into named Label
 * objects and passes them to updateSelectedLabels, which reduces any built-in id to a single
 * entry, writes the result back under the same key and posts it to selectedLabelData.
 */
package com.briverex.itime.bean.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.briverex.itime.R
import com.briverex.itime.bean.Label
import com.briverex.itime.db.DBBox
import com.briverex.itime.ui.label.LabelSettingsAdapter
import io.objectbox.android.ObjectBoxLiveData
import app.moment.LabelRepository

class LabelModel(val context: Context) : ViewModel() {

    val selectedLabelData: MutableLiveData<List<Label>> = MutableLiveData<List<Label>>()

    /**
     * Built on first access; ObjectBoxLiveData re-runs the all-labels query when the label box
     * changes while it is observed.
     */
    val labelData by lazy {
        ObjectBoxLiveData(DBBox.labelBox.query().build())
    }

    fun loadSelectedLabels() {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // With nothing saved, this falls back to the single id 0, which maps to the all label
        // below; every stored entry must be a numeric string for toLong.
        val selectLabels = sp.getStringSet("ahVeD9ab", setOf("0"))!!
        val labels = selectLabels.map { it.toLong() }.map {
            val label = Label()
            label.id = it
            // Ids 0 and -1 to -5 are built-in categories named from string resources; any other id
            // takes its name from the matching stored label.
            when (it) {
                -1L -> label.name = context.getString(R.string.countdown)
                -2L -> label.name = context.getString(R.string.counting)
                -3L -> label.name = context.getString(R.string.birthday)
                -5L -> label.name = context.getString(R.string.time_progress)
                -4L -> label.name = context.getString(R.string.memorial_day)
                0L -> label.name = context.getString(R.string.all)
                else -> {
                    // When no stored label has this id, no name is set here, and the filter below
                    // drops the entry if its name is null or empty.
                    LabelRepository.getLabelById(label.id)?.let { dbLable ->
                        label.name = dbLable.name
                    }
                }
            }
            label
        }.filter { it.name.isNullOrEmpty().not() }

        updateSelectedLabels(labels)
    }

    fun updateSelectedLabels(selectedLabels: List<Label>) {
        val selectedLabelList = selectedLabels.toMutableList()

        // The first built-in id found wins, in the order 0, -2, -1, -4, -5, -3, and replaces the
        // whole list; for example, ids [-1, 7] become just countdownLabel. With no built-in id,
        // the list stays as given.
        when {
            selectedLabels.any { it.id == 0L } -> {
                selectedLabelList.clear()
                selectedLabelList.add(LabelSettingsAdapter.allLabel)
            }
            selectedLabels.any { it.id == -2L } -> {
                selectedLabelList.clear()
                selectedLabelList.add(LabelSettingsAdapter.countingLabel)
            }
            selectedLabels.any { it.id == -1L } -> {
                selectedLabelList.clear()
                selectedLabelList.add(LabelSettingsAdapter.countdownLabel)
            }
            selectedLabels.any { it.id == -4L } -> {
                selectedLabelList.clear()
                selectedLabelList.add(LabelSettingsAdapter.anniversaryLabel)
            }
            selectedLabels.any { it.id == -5L } -> {
                selectedLabelList.clear()
                selectedLabelList.add(LabelSettingsAdapter.timeProgressLabel)
            }
            selectedLabels.any { it.id == -3L } -> {
                selectedLabelList.clear()
                selectedLabelList.add(LabelSettingsAdapter.birthdayLabel)
            }
        }

        // An empty input matches no branch above, so it falls back to the all label.
        if (selectedLabels.isEmpty()) {
            selectedLabelList.add(LabelSettingsAdapter.allLabel)
        }

        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // Saved as a set of id strings, so duplicate ids collapse; loadSelectedLabels reads this
        // same key.
        sp.edit().putStringSet("ahVeD9ab", selectedLabelList.map { it.id.toString() }.toSet())
            .apply()

        selectedLabelData.postValue(selectedLabelList)
    }

}
