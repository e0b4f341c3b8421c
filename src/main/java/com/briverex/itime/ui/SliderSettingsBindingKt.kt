/*
 * Data-binding adapters that map layout attributes onto a SliderSettingsView. Title and icon go
 * straight to its binding, while the value and the limits go through the view's own setters.
 */
@file:JvmName("SliderSettingsBindingKt")

package com.briverex.itime.ui

import android.graphics.drawable.Drawable
import androidx.databinding.BindingAdapter

@BindingAdapter("sliderSettingsTitle")
fun bindTitle(view: SliderSettingsView, title: String) {
    view.binding.setTitle(title)
}

@BindingAdapter("sliderSettingsIcon")
fun bindIcon(view: SliderSettingsView, icon: Drawable) {
    view.binding.setIcon(icon)
}

@BindingAdapter("sliderSettingsMax")
fun bindMax(view: SliderSettingsView, max: Int) {
    // Changes only the upper end and keeps the current minimum, so 0..10 with max 20 becomes
    // 0..20.
    view.range = view.range.first..max
}

@BindingAdapter("sliderSettingsMin")
fun bindMin(view: SliderSettingsView, min: Int) {
    view.range = min..view.range.last
}

@BindingAdapter("sliderSettingsRange")
fun bindRange(view: SliderSettingsView, range: IntRange) {
    view.range = range
    // Progress is read after the range setter has recomputed it, then written back once max is
    // set.
    val progress = view.binding.seekBar.progress
    view.binding.seekBar.max = range.last - range.first
    view.binding.seekBar.progress = progress
}

@BindingAdapter("sliderSettingsValue")
fun bindValue(view: SliderSettingsView, value: Int) {
    view.setNewValue(value)
}
