/*
 * Edits a label's name and its set of moments on a Compose screen, then saves or deletes it
 * through LabelRepository. LabelEditActivity reads an optional id extra and loads that label into
 * LabelEditViewModel. It also answers the view model's pickMoments signal by opening a
 * multi-select PickMomentDialog, whose result flows back as the moments LiveData. LabelEditUI
 * reads nameState and moments, and on save writes them onto the loaded label or a new Label.
 * Deletion waits for a confirmation dialog, then calls back into the activity, which removes the
 * label and finishes.
 */
package com.briverex.itime.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
import com.briverex.itime.bean.Moment
import com.briverex.itime.ui.dialog.PickMomentDialog
import com.briverex.itime.composable.AppTheme
import com.briverex.itime.composable.ButtonDefaultError
import com.briverex.itime.composable.ButtonDefault
import com.briverex.itime.composable.FormFieldSelector
import com.briverex.itime.composable.FormFieldText
import com.briverex.itime.composable.TextContent
import com.briverex.itime.composable.TextTitle
import com.briverex.itime.db.DBBox
import app.moment.LabelRepository

@Composable
fun LabelEditUI(vm: LabelEditViewModel, onDeleteLabel: () -> Unit) {
    // The remembered object is the view model's own state, so typing writes straight into
    // vm.nameState rather than into a local copy.
    var title by remember { vm.nameState }
    var isDialogOpen by remember { mutableStateOf(false) }
    val tempMoments by vm.moments.observeAsState()
    val context = LocalContext.current

    AppTheme {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FormFieldText(
                title = stringResource(id = R.string.title),
                value = title,
                onValueChange = { title = it }
            )
            FormFieldSelector(
                title = stringResource(id = R.string.events),
                value = stringResource(id = R.string.label_event_count, tempMoments!!.size),
                onClick = { vm.openMomentPicker() }
            )
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                when {
                    // Only labels already stored (positive id) can be deleted
                    (vm.label.value?.id ?: -1L) > 0L -> ButtonDefaultError(
                        text = stringResource(id = R.string.delete),
                        modifier = Modifier.weight(1f)
                    ) {
                        // Nothing is deleted here; the button only opens the confirmation dialog
                        // below.
                        isDialogOpen = true
                    }
                }
                ButtonDefault(
                    text = stringResource(id = R.string.save),
                    modifier = Modifier.weight(1f),
                    onClick = {
                        when {
                            // Only a zero-length title is rejected, so a title of just spaces
                            // passes and is saved.
                            title.isEmpty() -> ToastUtils.showShort(R.string.error_empty_title)
                            else -> {
                                // When no stored label was loaded, a fresh Label is built, which
                                // LabelRepository.saveLabel then stores as a new label.
                                val label = vm.label.value ?: Label()
                                label.name = title
                                // The label is attached to DBBox.labelBox before its moments are
                                // replaced, so a Label created just above is tied to the box
                                // before its relation is edited.
                                DBBox.labelBox.attach(label)
                                // Clearing first and then adding every picked moment makes the
                                // stored set match the picker's list exactly, dropping any moment
                                // no longer chosen.
                                label.moments.clear()
                                label.moments.addAll(vm.moments.value!!)
                                LabelRepository.saveLabel(label)
                                // The screen closes after saving only when the composition's
                                // context is an Activity; otherwise it stays open.
                                if (context is Activity) {
                                    context.finish()
                                }
                            }
                        }
                    }
                )
            }

            when {
                // The dialog title is built from the current, possibly unsaved, text field value
                // rather than the stored name.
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
                        TextTitle(text = stringResource(id = R.string.dialog_title_remove_tag, title))
                    },
                    text = {
                        TextContent(text = stringResource(id = R.string.dialog_content_remove_tag))
                    })
            }
        }
    }
}

/**
 * Hosts LabelEditUI for the label whose id is in the "id" extra, or for a new label when there is
 * none.
 */
class LabelEditActivity : BaseActivity() {

    private val vm: LabelEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1, and any id of zero or below is treated as a new label.
        val labelId = intent.getLongExtra("id", -1L)
        // Loading is skipped when the view model already holds a label, so recreating the activity
        // keeps the loaded label and any edits.
        if (labelId > 0L && vm.label.value == null) {
            LabelRepository.getLabelById(labelId)?.let { vm.updateLabel(it) }
        }
        vm.pickMoments.observe(this) { open ->
            if (open) {
                // The open flag is reset before the dialog is shown, so the same signal does not
                // open a second dialog.
                vm.momentPickerShown()
                // The dialog is given the moments chosen so far, or an empty list when none are
                // set.
                PickMomentDialog(this, vm.moments.value ?: listOf(), selectAll = false,
                    listener = object : PickMomentDialog.MomentPickListener {
                        override fun onMomentPicked(moments: List<Moment>) {
                            // Picked moments are posted to the LiveData, and LabelEditUI's
                            // observeAsState then refreshes the event count.
                            vm.postMoments(moments)
                        }
                    },
                    isMultiSelect = true
                ).show()
            }
        }
        setContent {
            LabelEditUI(vm) {
                // With no loaded label there is nothing to remove, and the activity simply
                // finishes.
                vm.label.value?.let { LabelRepository.removeLabel(it) }
                finish()
            }
        }
    }

    companion object {
        /**
         * A null labelId adds no extra, so onCreate reads -1 and opens the screen for a new label.
         */
        fun start(context: Context, labelId: Long? = null) {
            context.startActivity(Intent(context, LabelEditActivity::class.java).apply {
                labelId?.let { putExtra("id", it) }
            })
        }
    }
}
