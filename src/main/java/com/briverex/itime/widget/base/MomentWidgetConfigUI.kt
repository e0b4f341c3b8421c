/*
 * Renders the settings screen for a moment widget, showing only the rows whose flags are set on
 * the model's config. The values shown come from two places. The label name, selected moments and
 * pomodoro scene are LiveData on WidgetConfigModel, observed as Compose state. The text color and
 * progress type are kept in local remembered state, and each change is written to both that state
 * and vm.widget. Moment and pomodoro choices are delegated to dialogs on the model, the label
 * dialog is built here, and the text color returns as an activity result.
 */
package com.briverex.itime.widget.base

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import app.moment.LabelRepository
import com.briverex.itime.R
import com.briverex.itime.activity.WidgetTextColorActivity
import com.briverex.itime.bean.Label
import com.briverex.itime.composable.AppTheme
import com.briverex.itime.composable.SettingsColor
import com.briverex.itime.composable.SettingsText
import com.briverex.itime.ui.label.LabelSettingsAdapter

@Composable
fun MomentWidgetConfigUI(
    vm: WidgetConfigModel,
) {
    val context = LocalContext.current
    // The cast throws if the composable is hosted outside a FragmentActivity; the activity is
    // needed both to show the model's dialogs and to build the color-picker Intent.
    val activity = context as FragmentActivity
    val progressTypes = activity.resources.getStringArray(R.array.time_progress_type)

    val textColor = remember { mutableStateOf(vm.widget.textColor) }
    // The stored progressType is used directly as an index into the string array, so a stored 1
    // shows the array's second entry and an out-of-range value throws.
    val progressType = remember { mutableStateOf(progressTypes[vm.widget.progressType]) }

    val labelName = vm.labelName.observeAsState()
    val config = vm.config.observeAsState()
    val selectedMoments = vm.selectedMomentStr.observeAsState()
    val selectedPomodoroScene = vm.selectedPomodoroSceneTitle.observeAsState()
    // Nothing is shown until config has a value; the later config.value!! reads depend on this
    // early return.
    if (config.value == null) return
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data
                if (data != null) {
                    // Int.MAX_VALUE marks a missing "color" extra, so a result without that extra,
                    // or one that isn't RESULT_OK, leaves the color unchanged.
                    val color = data.getIntExtra("color", Int.MAX_VALUE)
                    if (color != Int.MAX_VALUE) {
                        // Writing the widget and the local state together keeps what is saved in
                        // step with the swatch, which recomposes from textColor.
                        vm.widget.textColor = color
                        textColor.value = color
                    }
                }
            }
        }
    AppTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (config.value!!.timeProgressType) {
                SettingsText(
                    title = stringResource(id = R.string.time_progress),
                    icon = R.drawable.ic_progress,
                    value = progressType.value,
                    onClick = {
                        vm.showPickProgressTypeDialog(activity) {
                            // The dialog callback receives the chosen index, which is mapped
                            // through the same array used for the initial value above.
                            progressType.value = progressTypes[it]
                            vm.widget.progressType = it
                        }
                    }
                )
                Divider()
            }
            if (config.value!!.moment) {
                // The hint is shown only when the config allows more than one moment; singleMoment
                // is also passed on to the picker dialog.
                val tip = if (!config.value!!.singleMoment) {
                    stringResource(id = R.string.mutiple_moment_tip)
                } else {
                    null
                }
                SettingsText(
                    title = stringResource(id = R.string.events),
                    icon = R.drawable.ic_hourglass_empty_white_24dp,
                    value = selectedMoments.value.toString(),
                    desc = tip,
                    onClick = {
                        vm.showPickMomentsDialog(
                            activity,
                            config.value!!.singleMoment,
                            config.value!!.momentType
                        )
                    }
                )
                Divider()
            }
            if (config.value!!.pomodoroScene) {
                SettingsText(
                    title = stringResource(id = R.string.pomodoro),
                    icon = R.drawable.ic_bullseye_arrow,
                    value = selectedPomodoroScene.value.toString(),
                    desc = null,
                    onClick = {
                        vm.showPickPomodoroSceneDialog(activity, true)
                    }
                )
                Divider()
            }
            if (config.value!!.textColor) {
                SettingsColor(
                    title = stringResource(id = R.string.text_color),
                    icon = R.drawable.ic_color_lens_grey_600_48dp,
                    color = Color(textColor.value!!),
                    onClick = {
                        val intent = Intent(activity, WidgetTextColorActivity::class.java)
                        launcher.launch(intent)
                    }
                )
            }
            if (config.value!!.label) {
                SettingsText(
                    title = stringResource(id = R.string.label),
                    icon = R.drawable.ic_tag_multiple_outline,
                    value = labelName.value.toString(),
                    onClick = {
                        val labels = ArrayList<Label>()
                        labels.addAll(LabelSettingsAdapter.defaultLabels)
                        labels.addAll(LabelRepository.getAllLabels())
                        val list = labels.map { it.name }

                        val dialog = AlertDialog.Builder(
                            activity,
                            R.style.ListWidgetLabelDialogTheme
                        )
                            .setTitle(activity.getString(R.string.choose_label))
                            .setItems(list.toTypedArray()) { dialog, which ->
                                val label = labels[which]
                                // The whole Label object is handed to the model, not just the name
                                // shown in the list.
                                vm.updateLabel(label)
                            }
                            .create()
                        dialog.show()
                    }
                )
            }
        }
    }
}
