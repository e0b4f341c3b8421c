/*
 * Deletes one moment by its uuid, records the deletion as a Umeng event with the activity's
 * current user, then has the activity show its trash dialog.
 */
package com.briverex.itime.ui.account

import com.briverex.itime.bean.Moment
import com.briverex.itime.util.UmengEventUtils
import app.moment.MomentRepository

internal class DeleteMomentAction(
    private val moment: Moment,
    private val activity: ProfileActivity
) : () -> Unit {

    override fun invoke() {
        val uuid = moment.uuid
        MomentRepository.deleteByUuid(uuid)
        UmengEventUtils.trackDeleteEvent(activity, moment, activity.currentUser)
        activity.showTrashDialog()
    }
}
