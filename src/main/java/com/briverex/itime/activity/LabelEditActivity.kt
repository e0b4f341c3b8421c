package com.briverex.itime.activity

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.ToastUtils
import com.briverex.itime.R
import com.briverex.itime.bean.Label
import com.briverex.itime.composable.AppTheme
import com.briverex.itime.composable.ErrorButton
import com.briverex.itime.composable.FilledButton
import com.briverex.itime.composable.formFieldSelector
import com.briverex.itime.composable.formFieldText
import com.briverex.itime.composable.textContent
import com.briverex.itime.composable.textTitle
import com.briverex.itime.db.DBBox
import app.moment.LabelRepository

@Composable
fun LabelEditUI(vm: LabelEditViewModel, onDeleteLabel: () -> Unit) {
    // remember keeps the state object across recompositions, so typing writes straight into the
    // view model's title state.
    var title by remember { vm.titleState() }
    var isDialogOpen by remember { mutableStateOf(false) }
    // observeAsState starts from the LiveData's current value, which is null until one is set; the
    // !! uses below throw in that case.
    val tempMoments by vm.moments().observeAsState()
    val context = LocalContext.current

    AppTheme.applyTheme {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            formFieldText(
                label = stringResource(id = R.string.title),
                value = title,
                onValueChange = { title = it }
            )
            formFieldSelector(
                label = stringResource(id = R.string.events),
                value = stringResource(id = R.string.label_event_count, tempMoments!!.size),
                onClick = { vm.openMomentPicker() }
            )
            // weight(1f) lets the row take the Column's remaining height, and Alignment.Bottom
            // keeps the buttons at the bottom of the screen.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                when {
                    // Only labels already stored (positive id) can be deleted
                    (vm.label().value?.id ?: -1L) > 0L -> ErrorButton(
                        text = stringResource(id = R.string.delete),
                        modifier = Modifier.weight(1f)
                    ) {
                        isDialogOpen = true
                    }
                }
                FilledButton(
                    text = stringResource(id = R.string.save),
                    modifier = Modifier.weight(1f),
                    onClick = {
                        when {
                            // Only an empty title is rejected; a title of just spaces is saved.
                            title.isEmpty() -> ToastUtils.T(R.string.error_empty_title)
                            else -> {
                                // Edits an existing label when the view model holds one; otherwise
                                // a new label is built, so the same path both creates and updates.
                                val label = vm.label().value ?: Label()
                                label.name = title
                                // Attaches the label to its box before its moments relation is
                                // cleared and refilled below.
                                DBBox.labelBox.attach(label)
                                // Clearing first makes the saved set exactly the current
                                // selection, so moments removed in the picker are also dropped
                                // from the label.
                                label.moments.clear()
                                label.moments.addAll(vm.moments().value!!)
                                LabelRepository.saveLabel(label)
                                // The screen closes after saving only when hosted by an Activity.
                                if (context is Activity) {
                                    context.finish()
                                }
                            }
                        }
                    }
                )
            }

            when {
                isDialogOpen -> AlertDialog(onDismissRequest = { isDialogOpen = false },
                    confirmButton = {
                        TextButton(onClick = {
                            onDeleteLabel()
                            isDialogOpen = false
                        }) {
                            androidx.compose.material.Text(text = "OK")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { isDialogOpen = false },
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = MaterialTheme.colors.primary.copy(alpha = 0.5f)
                            )
                            ) {
                            androidx.compose.material.Text(text = "Cancel")
                        }
                    },
                    title = {
                        textTitle(text = stringResource(id = R.string.dialog_title_remove_tag, title))
                    },
                    text = {
                        textContent(text = stringResource(id = R.string.dialog_content_remove_tag))
                    })
            }
        }
    }
}
