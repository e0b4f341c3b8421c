/*
 * Renders a tappable card-like entry as a flat Material button with rounded corners and the
 * theme's surface background. Its content stacks a title above a description, and both are tinted
 * with the theme's onSurface color. Taps go straight to the caller's onClick.
 */
package com.briverex.itime.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LabelItem(title: String, desc: String, onClick: () -> Unit) {
    val backGroundColor = MaterialTheme.colors.surface
    val foreground = MaterialTheme.colors.onSurface
    val shape = RoundedCornerShape(8.dp)
    // Only the background is overridden, so the button blends with the theme surface while its
    // other colors keep the Material defaults.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backGroundColor
    )
    // Zero default elevation keeps the button flat. The padding is 16 dp horizontally and 8 dp
    // vertically.
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(16.dp, 8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TextTitle(title, color = foreground)
            TextContent(desc, color = foreground, fontSize = 16.sp)
        }
    }
}

@Preview
@Composable
fun LabelItemPreview() {
    LabelItem(
        title = "学习", desc = "10个",
        onClick = {}
    )
}
