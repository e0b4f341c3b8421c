package com.briverex.itime.ui.fragment

import com.briverex.itime.bean.TimeSpan
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData

/**
 * Every stored time span, live: observers hear of each change to the time-span box.
 */
class TimeSpanLiveData : ObjectBoxLiveData<TimeSpan>(DBBox.timeSpanBox.query().build())
