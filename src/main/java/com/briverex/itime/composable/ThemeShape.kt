/*
 * Declares a composable that builds an 8 dp rounded-corner shape in a local value.
 */
package com.briverex.itime.composable

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun RoundedRectangle() {
    // your custom shape
    val rectangleShape = RoundedCornerShape(CornerSize(8.dp))
}
