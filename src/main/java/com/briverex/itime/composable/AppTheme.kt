/*
 * Wraps Compose content in a MaterialTheme whose colors come from one of two fixed palettes, dark
 * or light, chosen by a flag that defaults to the system dark-mode setting.
 */
package com.briverex.itime.composable

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Primary and secondary share one color and one on-color, so content drawn on either looks the
 * same.
 */
@SuppressLint("ConflictingOnColor")
private val LightColorPalette: Colors = lightColors(
    primary = Color(0xFF494644),
    secondary = Color(0xFF494644),
    background = Color.White,
    surface = Color(0xFFF3F5F5),
    error = Color(0xFFFF555E),
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color(0xFF494644),
    onSurface = Color(0xFF53504D),
    onError = Color.White
)

@SuppressLint("ConflictingOnColor")
private val DarkColorPalette: Colors = darkColors(
    primary = Color(0xFFE9E9E9),
    secondary = Color(0xFFE9E9E9),
    background = Color(0xFF010101),
    surface = Color(0xFF3B3B3B),
    error = Color(0xFFFF555E),
    onPrimary = Color(0xFF9495A0),
    onSecondary = Color(0xFF9495A0),
    onBackground = Color(0xFFE9E9E9),
    onSurface = Color(0xFFECECEC),
    onError = Color.White
)

/**
 * Passing darkTheme overrides the system setting: true gives the dark palette even when the device
 * is in light mode.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable
    () -> Unit
) {
    MaterialTheme(
        colors = when (darkTheme) {
            true -> DarkColorPalette
            false -> LightColorPalette
        },
        content = content
    )
}
