package com.briverex.itime.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.moment.MomentRepository
import com.briverex.itime.R
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.composable.TextTitle
import com.briverex.itime.util.ContactBirthdayReader
import com.briverex.itime.util.CountdownBuilder
import com.briverex.itime.util.ext.assignNewUuid
import com.briverex.itime.util.ext.dpToPx

/**
 * Reads the birthdays in the contacts (after the contacts permission is granted) and saves the
 * checked ones as birthday moments.
 */
class BirthdayImportActivity : BaseActivity() {

    private val model: BirthdayImportModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            birthdayImportUI(model)
        }
        // Below the status bar that initSystemBar makes translucent, as the layouts' 24dp top padding keeps theirs.
        findViewById<View>(android.R.id.content).setPadding(0, dpToPx(24), 0, 0)
        ContactBirthdayReader.requestContacts {
            model.items.clear()
            model.items.addAll(ContactBirthdayReader.getContactBirthdays(this))
        }
    }
}

/** The contacts found, each with its check state; a state list so the UI follows changes. */
class BirthdayImportModel : ViewModel() {
    val items = mutableStateListOf<ContactBirthdayReader.SimpleContact>()
}

@Composable
fun TopBarContent(activity: Activity) {
    TopAppBar(backgroundColor = MaterialTheme.colors.background, elevation = 0.dp) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { activity.finish() }, content = BirthdayImportComposables.closeIconLambda)
            Spacer(modifier = Modifier.width(8.dp))
            TextTitle(text = stringResource(id = R.string.birthday_import))
        }
    }
}

/** Checks every contact, or unchecks them all when all are already checked. */
fun checkAllAction(model: BirthdayImportModel): () -> Unit = {
    val check = !model.items.all { it.isChecked }
    model.items.replaceAll { it.copy(isChecked = check) }
}

/** Switches the checked contacts between a solar and a lunar birthday. */
fun convertLunarAction(model: BirthdayImportModel): () -> Unit = {
    model.items.replaceAll {
        if (it.isChecked) it.copy(dateType = if (it.dateType == 1) 0 else 1) else it
    }
}

/** Drops the contacts whose name already has a birthday moment. */
fun removeDuplicateAction(model: BirthdayImportModel): () -> Unit = {
    val names = MomentRepository.findActive()
        .filter { it.type == MomentType.BIRTHDAY }
        .map { it.name }
        .toSet()
    model.items.removeAll { it.name in names }
}

/** Saves each checked contact as a yearly birthday moment and closes the screen. */
fun importAction(model: BirthdayImportModel, activity: Activity): () -> Unit = {
    model.items.filter { it.isChecked }.forEach { contact ->
        val moment = Moment().apply {
            assignNewUuid()
            name = contact.name
            expiryAction = 0
            needUpdate = true
            type = MomentType.BIRTHDAY
            dateType = contact.dateType
            periodType = -3
            image = activity.getString(R.string.url_birthday_image)
            solarDate = contact.solarDate
            sourceSolarDate = contact.solarDate
        }
        MomentRepository.saveMomentDefault(CountdownBuilder(activity).setMoment(moment).getMoment())
    }
    activity.finish()
}
