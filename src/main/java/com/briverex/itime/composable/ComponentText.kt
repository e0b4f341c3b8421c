/*
 * Five composable wrappers around Material Text give each text level a fixed size: 24, 18, 16, 14
 * and 12 sp from TextH6 down to TextCaption. Each one forwards its text, modifier and color to a
 * single Text call, and the color defaults to the theme's primary color.
 */
package com.briverex.itime.composable

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The bold weight is fixed here and in TextTitle, so callers can vary only the text, modifier and
 * color.
 */
@Composable
fun TextH6(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.primary) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun TextTitle(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.primary) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Because modifier comes first, callers must name text when they skip modifier. Passing a null
 * weight leaves the weight to the Text style.
 */
@Composable
fun TextSubTitle(modifier: Modifier = Modifier, text: String, fontWeight: FontWeight? = FontWeight.Bold, color: Color = MaterialTheme.colors.primary) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        fontWeight = fontWeight
    )
}

/**
 * This is the only helper whose size can be changed. Its weight is always Normal.
 */
@Composable
fun TextContent(text: String, color: Color = MaterialTheme.colors.primary, fontSize: TextUnit = 14.sp, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
    )
}

/**
 * This mirrors TextSubTitle at 12 sp, with Normal as its default weight.
 */
@Composable
fun TextCaption(modifier: Modifier = Modifier, text: String, fontWeight: FontWeight? = FontWeight.Normal, color: Color = MaterialTheme.colors.primary) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = fontWeight,
    )
}
