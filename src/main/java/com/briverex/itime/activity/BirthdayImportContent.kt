/*
 * Renders a birthday import screen as a callable composable: a padded column holds either a lazy
 * list built from the model or an empty-state picture with a subtitle, and below it a row with a
 * pill of three action buttons and a floating button. Which branch shows is decided from
 * model.items each time this composes. Every click handler comes from a factory that receives the
 * same model, and the floating button's factory also receives the activity, so the list and the
 * buttons work on shared model state.
 */
package com.briverex.itime.activity

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briverex.itime.R
import com.briverex.itime.composable.TextSubTitle
import androidx.compose.foundation.layout.PaddingValues

/**
 * Holds the model and activity for the lifetime of the instance; the invoke operator lets a caller
 * use an instance like a composable function, as content(padding).
 */
class BirthdayImportContent(
    private val model: BirthdayImportModel,
    private val activity: Activity
) {

    /**
     * Must run inside composition, since it calls composables and reads stringResource and
     * MaterialTheme.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches take weight(1f), so the list or the placeholder fills the height left
            // over and the button row stays at the bottom of the column.
            if (model.items.isNotEmpty()) {
                LazyColumn(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Inside with, this means BirthdayImportComposables, so the label picks the
                    // list scope as the receiver for the extension importLazyContent.
                    with(BirthdayImportComposables) {
                        this@LazyColumn.importLazyContent(model)
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.box),
                        contentDescription = "",
                        modifier = Modifier.size(150.dp)
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    TextSubTitle(text = "没找到联系人生日数据")
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // RoundedCornerShape(50) is a percentage, so at the 56dp minimum height each
                // corner has a 28dp radius and the ends are full semicircles.
                Row(
                    Modifier
                        .weight(1f)
                        .heightIn(min = 56.dp)
                        .background(
                            MaterialTheme.colors.primary,
                            RoundedCornerShape(50)
                        )
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each action factory runs on every recomposition, and the handler it returns
                    // is what gets clicked. The last one takes its one-line width first; the other
                    // two share what is left.
                    actionButton(
                        R.drawable.ic_order_bool_ascending_variant,
                        stringResource(id = R.string.check_all),
                        checkAllAction(model),
                        Modifier.weight(1f)
                    )
                    actionButton(
                        R.drawable.ic_calendar_text_outline,
                        stringResource(id = R.string.convert_lunar),
                        convertLunarAction(model),
                        Modifier.weight(1f)
                    )
                    actionButton(
                        R.drawable.ic_delete_outline,
                        stringResource(id = R.string.remove_duplicate),
                        removeDuplicateAction(model)
                    )
                }
                Spacer(modifier = Modifier.size(16.dp))
                // Only the pill has a weight, so the floating button keeps its own size at the
                // right end after the 16dp gap.
                FloatingActionButton(
                    onClick = importAction(model, activity),
                    content = BirthdayImportComposables.checkIconLambda
                )
            }
        }
    }

}
