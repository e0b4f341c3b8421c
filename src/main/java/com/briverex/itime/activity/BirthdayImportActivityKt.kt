/*
 * Compose UI for a birthday import screen. birthdayImportUI puts a top bar and content built from
 * a BirthdayImportModel inside AppTheme and a Scaffold. contactBirthdayUI draws one SimpleContact
 * as a tappable row, and actionButton stacks an icon over a caption. Each row's checkbox only
 * mirrors isChecked; the row's onClick is its only tap handler, so whoever passes that callback
 * owns the selection change.
 */
package com.briverex.itime.activity

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briverex.itime.composable.AppTheme
import com.briverex.itime.composable.ClickableSurface
import com.briverex.itime.composable.Clickable
import com.briverex.itime.composable.TextCaption
import com.briverex.itime.composable.TextSubTitle
import com.briverex.itime.composable.TextTitle
import com.briverex.itime.util.ContactBirthdayReader

@Composable
fun actionButton(res: Int, title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Both the icon and the caption use onPrimary, so this button reads properly only on a
    // primary-coloured background.
    Clickable(modifier = modifier, onClick = onClick) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = res),
                contentDescription = "",
                tint = MaterialTheme.colors.onPrimary
            )
            TextCaption(
                text = title,
                color = MaterialTheme.colors.onPrimary
            )
        }
    }
}

@Composable
fun birthdayImportUI(vm: BirthdayImportModel) {

    // The `as` cast throws ClassCastException if this composable is hosted by a context that is
    // not an Activity.
    val activity = LocalContext.current as Activity
    AppTheme {
        Scaffold(
            topBar = {
                TopBarContent(activity)
            },
            content = { padding ->
                BirthdayImportContent(vm, activity)(padding)
            }
        )
    }

}

// 渲染导入的一条联系人
@Composable
fun contactBirthdayUI(contact: ContactBirthdayReader.SimpleContact, onClick: () -> Unit) {
    ClickableSurface(
        onClick = onClick,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextTitle(text = contact.name)
                Spacer(modifier = Modifier.size(2.dp))
                TextSubTitle(
                    text = contact.formatForDisplay(),
                    fontWeight = FontWeight.Normal
                )
            }
            // A null onCheckedChange makes the checkbox display-only, so taps fall through to the
            // surface's onClick.
            Checkbox(checked = contact.isChecked, onCheckedChange = null)
        }
    }
}
