package com.briverex.itime.ui.moment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.model.MomentModel

/**
 * Base of the detail screen's fragments: it observes the moment whose id is in the "id" argument
 * (through the activity's MomentModel) and keeps the latest one in [moment].
 */
open class BaseDetailFragment : Fragment(), Observer<List<Moment>>, RotationListener.RotationCallback {

    protected val momentModel: MomentModel by activityViewModels()

    protected val detailViewModel: DetailViewModel by activityViewModels()

    /** Null until the first data arrives, and again when the moment is gone. */
    var moment: Moment? = null

    /** Set by the host activity when it listens to device rotation. */
    var rotationListener: RotationListener? = null

    protected val momentId: Long
        get() = arguments?.getLong("id", -1L) ?: -1L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        momentModel.getMomentLiveData(momentId).observe(viewLifecycleOwner, this)
    }

    override fun onChanged(moments: List<Moment>) {
        moment = moments.firstOrNull()
    }

    /** Called as the background pages scroll; offset goes from 0 to 1. */
    open fun onBackgroundOffset(position: Int, offset: Float) {
    }

    override fun onRotationChanged(orientation: Int, rotation: Float) {
    }
}
