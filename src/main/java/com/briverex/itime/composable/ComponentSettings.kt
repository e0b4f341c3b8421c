/*
 * Reusable settings-list rows in Compose, each laid out the same way: a 40dp white circular icon
 * tinted with a fixed color resource, then a title area that takes the spare width, then a
 * trailing element. SettingsColor ends with a color swatch, SettingsSeekBar with a slider plus its
 * whole-number value, and SettingsText with a text value and an optional description line. The
 * color and text rows sit inside a flat TextButton so the whole row is clickable. The slider row
 * keeps no state, so a caller must store each value from onValueChanged and pass it back before
 * the thumb moves.
 */
package com.briverex.itime.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.briverex.itime.R

@Composable
internal fun SettingsColor(
    title: String,
    @DrawableRes icon: Int,
    color: Color,
    onClick: () -> Unit
) {
    // Zero for the default, pressed and disabled elevations gives the button no shadow, so the row
    // reads as a flat list item; zero content padding lets the Row's own 12dp vertical padding set
    // the height.
    val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    TextButton(
        onClick = onClick,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.White,
                        shape = MaterialTheme.shapes.small.copy(CornerSize(50))
                    )
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.black_space_shuttle_2)
                )
            )
            // Weight 1f makes the title fill the leftover width, which pushes the swatch to the
            // row's end.
            TextSubTitle(
                text = title,
                modifier = Modifier.weight(1f)
            )
            // The 36dp swatch is clipped to the theme's small shape before the fill, so the color
            // follows the rounded outline.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(color)
            )
        }
    }
}

@Composable
@Preview
fun SettingsColorPreview() {
    // Preview with sample title, icon and black swatch; the click does nothing.
    SettingsColor(
        title = "字体颜色",
        icon = R.drawable.ic_chevron_right,
        color = Color.Black,
        onClick = {}
    )
}

@Composable
internal fun SettingsSeekBar(
    title: String,
    @DrawableRes icon: Int,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChanged: (Float) -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .size(40.dp)
                .background(
                    Color.White,
                    shape = MaterialTheme.shapes.small.copy(CornerSize(50))
                )
                .padding(8.dp),
            colorFilter = ColorFilter.tint(
                colorResource(id = R.color.black_space_shuttle_2)
            )
        )
        // The weighted column lets the title and slider share the width between the icon and the
        // trailing number.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextSubTitle(text = title)
            // One step adds one tick between the ends, so the slider snaps to three values; with
            // the default 0f..1f these are 0, 0.5 and 1, and onValueChange receives the snapped
            // value.
            Slider(
                value = value,
                onValueChange = onValueChanged,
                modifier = Modifier
                    .height(16.dp),
                valueRange = valueRange,
                steps = 1
            )
        }
        // toInt truncates, so with the default range both 0 and 0.5 show "0" and only 1 shows "1".
        TextSubTitle(text = value.toInt().toString())
    }
}

@Composable
@Preview
fun SettingsSeekBarPreview() {
    // Preview with sample title and icon and a fixed value; changes are ignored, so the thumb does
    // not move.
    SettingsSeekBar(
        title = "标签",
        icon = R.drawable.ic_tag_multiple_outline,
        value = 10f,
        onValueChanged = {}
    )
}

@Composable
internal fun SettingsText(
    title: String,
    @DrawableRes icon: Int,
    value: String,
    desc: String? = null,
    onClick: () -> Unit
) {
    val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    TextButton(
        onClick = onClick,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp),
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.White,
                        shape = MaterialTheme.shapes.small.copy(CornerSize(50))
                    )
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.black_space_shuttle_2)
                )
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextSubTitle(text = title)
                // The description line is drawn only when desc is non-null; an empty string still
                // adds a TextContent.
                desc?.run {
                    TextContent(
                        text = desc,
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
                    )
                }

            }

            // The value has no weight, so it keeps its natural width at the row's end and the
            // title column gives up the space.
            TextSubTitle(
                text = value
            )

        }
    }
}

@Composable
@Preview
fun SettingsTextPreview() {
    // Preview showing a value together with a description line.
    SettingsText(
        title = "标签",
        icon = R.drawable.ic_tag_multiple_outline,
        value = "全部",
        desc = "描述文字",
        onClick = {}
    )
}
