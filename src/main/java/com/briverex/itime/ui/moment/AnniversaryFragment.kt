package com.briverex.itime.ui.moment

import android.os.Bundle

/**
 * The detail card of an anniversary: the name above the time counted since the date.
 */
class AnniversaryFragment : MomentFragment() {

    companion object {
        const val TAG = "AnniversaryFragment"

        fun newInstance(id: Long): AnniversaryFragment = AnniversaryFragment().apply {
            arguments = Bundle().apply { putLong("id", id) }
        }
    }
}
