package com.briverex.itime.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briverex.itime.R

/**
 * Jetpack Compose lambdas for BirthdayImportActivity.
 */
object BirthdayImportComposables {

    /**
     * Each lambda is created once when this object is initialised and shared by every caller. The
     * close icon is sized to 32dp and tinted with the theme's primary colour; each icon carries its word.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_white_24dp),
                contentDescription = "",
                modifier = Modifier.size(32.dp),
                tint = MaterialTheme.colors.primary,
            )
            Text(stringResource(id = R.string.close), Modifier.padding(horizontal = 8.dp))
        }
    }

    /**
     * No size modifier, so Icon's default size applies. Tinted onPrimary for contrast on a
     * primary-coloured surface.
     */
    val checkIconLambda: @Composable () -> Unit = {
        Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_white_24dp),
                contentDescription = "",
                tint = MaterialTheme.colors.onPrimary
            )
            Text(stringResource(id = R.string._import), fontSize = 12.sp)
        }
    }

    /** One row a contact; a tap toggles its check. */
    fun LazyListScope.importLazyContent(model: BirthdayImportModel) {
        itemsIndexed(model.items) { index, contact ->
            contactBirthdayUI(contact) {
                model.items[index] = contact.copy(isChecked = !contact.isChecked)
            }
        }
    }
}
