/*
 * Builds a view-bound screen: the close image finishes it, and a compose view shows a lazy list of
 * labels fed by the repository's LiveData. A row opens LabelEditActivity with that label's id,
 * while the floating button opens it with no id.
 */
package com.briverex.itime.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.moment.LabelRepository
import com.briverex.itime.R
import com.briverex.itime.composable.AppTheme
import com.briverex.itime.composable.LabelItem
import com.briverex.itime.databinding.ActivityLabelConfigBinding

/**
 * Lists the labels with their moment counts; a tap edits a label and the button adds one.
 */
class LabelConfigActivity : BaseActivity() {

    private lateinit var binding: ActivityLabelConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLabelConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeImage.setOnClickListener { finish() }
        binding.fab.setOnClickListener { LabelEditActivity.start(this) }
        // Fetched once here, outside setContent, so recomposition keeps observing the same
        // LiveData instead of asking the repository again.
        val labelsLiveData = LabelRepository.observeLabels()
        binding.composeView.setContent {
            // Starts from an empty list, so the column shows no rows until the LiveData first
            // emits.
            val labels by labelsLiveData.observeAsState(listOf())
            AppTheme {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null name shows as empty text, and the count of enabled moments is
                    // formatted into label_event_count.
                    items(labels) { label ->
                        LabelItem(
                            title = label.name ?: "",
                            desc = stringResource(id = R.string.label_event_count, label.enabledMoments.size),
                            onClick = { LabelEditActivity.start(this@LabelConfigActivity, label.id) }
                        )
                    }
                }
            }
        }
    }
}
