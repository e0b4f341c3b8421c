/*
 * Provides Compose form widgets that pair a subtitle with either a tappable selector button or a
 * single-line text input. Both public form fields stack the title above the control with 8dp
 * spacing. Each control is 44dp tall on the theme surface color. The selector only reports clicks,
 * while the text field is controlled: it displays whatever value the caller passes in and reports
 * edits through onValueChange.
 */
package com.briverex.itime.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briverex.itime.R

/**
 * Renders the value as a flat, full-surface-colored button whose entire area triggers onClick,
 * with the text and a trailing chevron both tinted onSurface.
 */
@Composable
fun BaseFieldSelector(value: String, onClick:()->Unit) {
    val onSurface = MaterialTheme.colors.onSurface
    val surface = MaterialTheme.colors.surface
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = surface
    )
    // Zero default elevation, together with the surface background, keeps the button flat so it
    // matches the text field's look.
    Button(onClick = onClick,
        modifier = Modifier.height(44.dp),
        colors = buttonColors,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        )) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the text all remaining width, which keeps the 24dp chevron pinned to
            // the right edge whatever the text length.
            Text(
                text = value, modifier = Modifier.weight(1f),
                color = onSurface
            )
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(onSurface)
            )
        }
    }
}
/**
 * The field shows only the value the caller supplies, so the caller must store each string from
 * onValueChange and pass it back, or typing has no visible effect.
 */
@Composable
private fun BaseTextField(value:String, onValueChange: (String)->Unit, modifier: Modifier = Modifier,
                  leadingIcon:@Composable (()->Unit)? = null,
                  trailingIcon:@Composable (()->Unit)? = null,
                  placeholder:String = "",
    textSize: TextUnit = 14.sp,
){
    // The background is applied before padding, so the 12dp horizontal inset sits inside the
    // rounded surface rather than outside it.
    val newWidthModifier = modifier
        .background(color = MaterialTheme.colors.surface, shape = MaterialTheme.shapes.small)
        .fillMaxWidth()
        .padding(horizontal = 12.dp)
        .height(44.dp)
    val cursorBrush = SolidColor(MaterialTheme.colors.primary)
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChange(it)
        }, modifier = newWidthModifier,
        singleLine = true,
        cursorBrush = cursorBrush,
        textStyle = LocalTextStyle.current.copy(color = MaterialTheme.colors.onSurface, fontSize = textSize),
        decorationBox = { innerTextField ->
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                leadingIcon?.invoke()
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    // The placeholder replaces the input while the value is empty.
                    if (value.isEmpty() && placeholder.isNotEmpty()) {
                        val hintTextStyle = LocalTextStyle.current.copy(
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
                            fontSize = textSize
                        )
                        Text(text = placeholder, style = hintTextStyle)
                    } else
                        innerTextField()

                }
                trailingIcon?.invoke()
            }
        })
}

/**
 * The hint stands in for an empty value in the same onSurface color as real text, unlike the faded
 * placeholder of FormFieldText.
 */
@Composable
fun FormFieldSelector(title:String,value:String,hint:String = "", modifier: Modifier = Modifier, onClick: ()->Unit){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start){
        TextSubTitle(text = title)
        // For example, value "" with hint "test" displays "test", while value "sdf" displays
        // "sdf".
        BaseFieldSelector(value = if (value.isEmpty()) hint else value, onClick)
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun FormFieldSelectorPreview(){
    FormFieldSelector(title = "标题", value = "sdf", hint = "test"){

    }
}

/**
 * The modifier is applied to the surrounding Column, while the hint becomes the text field's faded
 * placeholder.
 */
@Composable
fun FormFieldText(title:String,value:String,hint:String = "", modifier: Modifier = Modifier, onValueChange: (String)->Unit){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start){
        TextSubTitle(text = title)
        BaseTextField(value = value,onValueChange = onValueChange, placeholder = hint)
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun FormFieldTextPreview(){
    // Because the value is non-empty, the placeholder stays hidden, and the empty lambda drops
    // edits, so the text never changes.
    FormFieldText(title = "标题", value = "sdf", hint = "test"){

    }
}
