/*
 * Holds a mutable set of text styles, colors and a dark-mode flag for composables to read. Each
 * value lives in its own Compose MutableState. A getter called during composition therefore
 * subscribes that composable, and the matching setter recomposes only those readers. The Stable
 * annotation tells Compose that changes are reported through this state, which lets it skip
 * recomposition when the same instance is passed again.
 */
package com.briverex.itime.composable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Stable
class TextStyles(
  style: TextStyle,
  primaryStyle: TextStyle,
  secondaryStyle: TextStyle,
  titleColor: Color,
  subtitleColor: Color,
  bodyColor: Color,
  captionColor: Color,
  labelColor: Color,
  hintColor: Color,
  disabledColor: Color,
  accentColor: Color,
  linkColor: Color,
  highlightColor: Color,
  isDark: Boolean,
) {

  /**
   * Each field wraps the constructor argument of the same name. The fields are private, so all
   * access goes through the getter and setter pairs below.
   */
  private val primaryStyle: MutableState<TextStyle> = mutableStateOf(primaryStyle)

  private val secondaryStyle: MutableState<TextStyle> = mutableStateOf(secondaryStyle)

  private val titleColor = mutableStateOf(titleColor)

  private val subtitleColor = mutableStateOf(subtitleColor)

  private val bodyColor = mutableStateOf(bodyColor)

  private val captionColor = mutableStateOf(captionColor)

  private val labelColor = mutableStateOf(labelColor)

  private val hintColor = mutableStateOf(hintColor)

  private val disabledColor: MutableState<Color> = mutableStateOf(disabledColor)

  private val accentColor: MutableState<Color> = mutableStateOf(accentColor)

  private val linkColor: MutableState<Color> = mutableStateOf(linkColor)

  private val highlightColor: MutableState<Color> = mutableStateOf(highlightColor)

  private val isDark = mutableStateOf(isDark)

  /**
   * Reading .value here is what registers the caller with Compose. Called outside composition, it
   * simply returns the current color.
   */
  fun getBodyColor(): Color {
    return bodyColor.value
  }

  fun getLabelColor(): Color {
    return labelColor.value
  }

  fun getAccentColor(): Color {
    return accentColor.value
  }

  fun getHighlightColor(): Color {
    return highlightColor.value
  }

  fun getHintColor(): Color {
    return hintColor.value
  }

  fun getDisabledColor(): Color {
    return disabledColor.value
  }

  fun getLinkColor(): Color {
    return linkColor.value
  }

  fun getPrimaryStyle(): TextStyle {
    return primaryStyle.value
  }

  fun getSecondaryStyle(): TextStyle {
    return secondaryStyle.value
  }

  fun getTitleColor(): Color {
    return titleColor.value
  }

  fun getSubtitleColor(): Color {
    return subtitleColor.value
  }

  fun getCaptionColor(): Color {
    return captionColor.value
  }

  fun isDark(): Boolean {
    return isDark.value
  }

  /**
   * Writing .value notifies every composable that read this color. Under the default structural
   * equality policy, setting an equal value does not trigger recomposition.
   */
  fun setBodyColor(value: Color) {
    bodyColor.value = value
  }

  fun setLabelColor(value: Color) {
    labelColor.value = value
  }

  /**
   * This only changes the flag. No color or style is adjusted here when switching between dark and
   * light.
   */
  fun setDark(value: Boolean) {
    isDark.value = value
  }

  fun setAccentColor(value: Color) {
    accentColor.value = value
  }

  fun setHighlightColor(value: Color) {
    highlightColor.value = value
  }

  fun setHintColor(value: Color) {
    hintColor.value = value
  }

  fun setDisabledColor(value: Color) {
    disabledColor.value = value
  }

  fun setLinkColor(value: Color) {
    linkColor.value = value
  }

  fun setPrimaryStyle(value: TextStyle) {
    primaryStyle.value = value
  }

  fun setSecondaryStyle(value: TextStyle) {
    secondaryStyle.value = value
  }

  fun setTitleColor(value: Color) {
    titleColor.value = value
  }

  fun setSubtitleColor(value: Color) {
    subtitleColor.value = value
  }

  fun setCaptionColor(value: Color) {
    captionColor.value = value
  }

}
