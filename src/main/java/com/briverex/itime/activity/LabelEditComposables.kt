/*
 * Holds button-content lambdas showing the platform's localized OK and Cancel text, each built
 * once when the object initialises and then shared.
 */
package com.briverex.itime.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Jetpack Compose lambdas for LabelEditActivity.
 */
object LabelEditComposables {

    /**
     * The RowScope receiver matches the content slot of Material buttons.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = android.R.string.ok))
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = android.R.string.cancel))
    }
}
