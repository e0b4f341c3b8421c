/*
 * Material buttons share one look here: flat, with no elevation, and with colors taken from the
 * current MaterialTheme. ButtonDefault sets a fixed height and a text label. ButtonDefaultError
 * passes the theme's error colors through to it. Clickable and ClickableSurface wrap any row
 * content in an 8dp rounded button, on a transparent or surface background. The previews render
 * the labelled buttons with no-op click handlers.
 */
package com.briverex.itime.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ButtonDefault(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    onClick: () -> Unit
) {
    // Only backgroundColor goes into buttonColors, and contentColor is applied straight to the
    // Text, so it tints just the label. The 36dp height is chained after the caller's modifier.
    Button(
        onClick = onClick,
        modifier = modifier.height(36.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        )
    ) {
        Text(
            text = text,
            color = contentColor,
            fontSize = 14.sp
        )
    }
}

@Composable
fun ButtonDefaultError(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // It reuses ButtonDefault and swaps in error and onError from the theme, so it follows the
    // theme's palette.
    ButtonDefault(
        text = text,
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.error,
        contentColor = MaterialTheme.colors.onError,
        onClick = onClick
    )
}

@Preview
@Composable
fun ButtonNormalDangerPreview() {
    ButtonDefaultError(
        text = "删 除",
    ) {

    }
}

@Preview
@Composable
fun ButtonNormalPreview() {
    ButtonDefault(
        text = "确 定",
    ) {

    }
}

@Composable
fun Clickable(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent
    )
    // A transparent background with 4dp horizontal padding lets the ripple hug the caller's
    // content, such as an icon row.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
    ) {
        content()
    }
}

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.surface
    )
    // The wider 16dp horizontal padding, and having no modifier parameter, mean callers cannot
    // resize this button from outside.
    val values = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = shape,
        colors = colors,
        contentPadding = values
    ) {
        content()
    }
}
