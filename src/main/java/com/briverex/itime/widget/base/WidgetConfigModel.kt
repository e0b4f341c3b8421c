/*
 * View model for a widget's configuration screen. It holds the Widget being edited plus LiveData
 * for the id, the chosen label, the chosen style config, the font size and text summaries of
 * picked moments and pomodoro scenes. The show methods open pick dialogs that write selections
 * straight into widget; only the pomodoro picker also refreshes its summary LiveData, while moment
 * summaries are set separately through updateSelectedMomentStr. Setters use postValue, so they can
 * be called from any thread, and observers see the value later on the main thread.
 */
package com.briverex.itime.widget.base

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.Utils
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.PomodoroScene
import com.briverex.itime.bean.Widget
import com.briverex.itime.ui.dialog.PickMomentDialog
import com.briverex.itime.ui.dialog.PomodoroScenePickDialog

class WidgetConfigModel: ViewModel() {

    /**
     * Starts as a blank Widget; the pick dialogs read and write whichever instance is assigned
     * here.
     */
    var widget: Widget = Widget()


    //widget id
    val widgetId = MutableLiveData(AppWidgetManager.INVALID_APPWIDGET_ID)

    private val _labelName = MutableLiveData<String>("")
    val labelName: LiveData<String> = _labelName
    private val _labelId = MutableLiveData(0L)
    val labelId: LiveData<Long> = _labelId

    private val _config = MutableLiveData<WidgetLayoutStyleConfig>()
    val config: LiveData<WidgetLayoutStyleConfig> = _config

    private val _selectedMomentStr = MutableLiveData("")
    val selectedMomentStr: LiveData<String> = _selectedMomentStr

    private val _selectedPomodoroSceneTitle = MutableLiveData("")
    val selectedPomodoroSceneTitle: LiveData<String> = _selectedPomodoroSceneTitle

    fun updateSelectedMomentStr(str: String) {
        _selectedMomentStr.postValue(str)
    }

    val fontSize = MutableLiveData<Int>()

    fun updateSelectedMomentStr(moments: List<Moment>) {
        // Names are joined with commas, e.g. moments A and B give "A,B"; an empty list gives "".
        _selectedMomentStr.postValue(moments.map { it.name }.joinToString(","))
    }

    /**
     * Opens with no preselection, limited to TIME_PROGRESS moments, and on pick stores the moments
     * and sets progress type 4, the same index that opens this dialog below.
     */
    private fun showPickProgressMomentDialog(context: Context) {
        PickMomentDialog(
            context,
            arrayListOf(),
            selectAll = true,
            object : PickMomentDialog.MomentPickListener {
                override fun onMomentPicked(moments: List<Moment>) {
                    widget.setNewMoments(moments)
                    widget.setProgressType(4)
                }
            }, type = MomentType.TIME_PROGRESS).show()
    }

    /**
     * 选择纪念日
     * @param singleSelect true 为单选，否则为多选
     */
    fun showPickMomentsDialog(context: Context, singleSelect: Boolean, type: MomentType?) {

        // toList takes a copy, so the dialog's preselection is a list separate from the widget's
        // own.
        val oldMoments = widget.moments.toList()
        PickMomentDialog(
            context,
            oldMoments,
            selectAll = singleSelect,
            object : PickMomentDialog.MomentPickListener {
                override fun onMomentPicked(moments: List<Moment>) {
                    widget.setNewMoments(moments)
                }
            }, type = type).show()
    }

    fun showPickPomodoroSceneDialog(context: Context, singleSelect: Boolean) {
        val oldScenes = widget.pomodoroScenes
        PomodoroScenePickDialog(context,
            oldScenes,
            singleSelect = singleSelect,
            object : PomodoroScenePickDialog.OnScenesPickedListener {
                override fun onScenesPicked(scenes: List<PomodoroScene>) {
                    _selectedPomodoroSceneTitle.postValue(scenes.map { it.title }
                        .joinToString(","))
                    widget.setNewPomodoroScenes(scenes)
                }
            }).show()
    }

    fun showPickProgressTypeDialog(
        context: Context,
        listener: (which: Int) -> Unit
    ) {
        // Item order follows R.array.time_progress_type, and the listener gets that index.
        val stringArray = Utils.getApp()
            .resources
            .getStringArray(R.array.time_progress_type)

        AlertDialog.Builder(context).setItems(stringArray) { dialog, which ->
            listener.invoke(which)
            // The listener runs first; choosing index 4, the fifth item, then also opens the
            // moment picker.
            if (which == 4) {
                showPickProgressMomentDialog(context)
            }
        }.show()
    }

    /**
     * 更新widget样式
     */
    fun updateConfig(config: WidgetLayoutStyleConfig) {
        _config.postValue(config)
    }

    /**
     * Id and name are posted separately, so observers may see them change in two steps.
     */
    fun updateLabel(label: Label) {
        _labelId.postValue(label.id)
        _labelName.postValue(label.name)
    }
}
