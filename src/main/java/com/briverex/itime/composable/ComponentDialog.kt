/*
 * Shows a Material confirm/cancel dialog with a title and message. Callers pass three callbacks:
 * one for back or outside-tap dismissal, one per button. Button labels default to the platform's
 * OK and Cancel strings.
 */
package com.briverex.itime.composable

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun DefaultAlertDialog(
    title: String,
    message: String,
    onDismissRequest: () -> Unit,
    confirmButtonText: String = stringResource(id = android.R.string.ok),
    onConfirmClick: () -> Unit,
    dismissButtonText: String = stringResource(id = android.R.string.cancel),
    onDismissClick: () -> Unit
) {
    // onDismissRequest is separate from onDismissClick, so back or outside taps run the dismiss
    // button's handler only if the caller passes the same lambda.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(confirmButtonText)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismissClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary.copy(alpha = 0.5f)
                )
            ) {
                // The dismiss label uses the primary color at half alpha, so it looks lighter than
                // the confirm button.
                Text(dismissButtonText)
            }
        },
        title = { TextTitle(title) },
        text = { TextContent(message) }
    )
}
