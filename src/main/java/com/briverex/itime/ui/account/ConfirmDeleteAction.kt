/*
 * Deletes the given moments through the repository, then dismisses the dialog it was built for.
 */
package com.briverex.itime.ui.account

import android.content.DialogInterface
import com.briverex.itime.bean.Moment
import app.moment.MomentRepository

internal class ConfirmDeleteAction(
    private val moments: List<Moment>,
    private val dialog: DialogInterface
) : () -> Unit {

    override fun invoke() {
        MomentRepository.deleteAll(moments)
        dialog.dismiss()
    }
}
