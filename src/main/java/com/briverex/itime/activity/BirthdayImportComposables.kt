package com.briverex.itime.activity

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briverex.itime.R

/**
 * Jetpack Compose lambdas for BirthdayImportActivity.
 */
object BirthdayImportComposables {

    /**
     * Each lambda is created once when this object is initialised and shared by every caller. The
     * close icon is sized to 32dp and tinted with the theme's primary colour.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_white_24dp),
            contentDescription = "",
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary,
        )
    }

    /**
     * No size modifier, so Icon's default size applies. Tinted onPrimary for contrast on a
     * primary-coloured surface.
     */
    val checkIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_check_white_24dp),
            contentDescription = stringResource(id = R.string._import),
            tint = MaterialTheme.colors.onPrimary
        )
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
