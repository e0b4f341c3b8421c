/*
 * Holds lock screen data that survives configuration changes: live query results for moments that
 * are neither deleted nor archived, and a separate list of moments.
 */
package com.briverex.itime.ui.lockscreen

import androidx.lifecycle.ViewModel
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.Moment_
import com.briverex.itime.db.DBBox
import io.objectbox.android.ObjectBoxLiveData

class LockScreenViewModel : ViewModel() {

    /**
     * Lazy, so the ObjectBox query is built on first access; ObjectBoxLiveData delivers fresh
     * results when the box changes while the data is observed.
     */
    val momentLiveData by lazy {
        ObjectBoxLiveData(
            DBBox.momentBox.query().isNull(Moment_.deleteAt).isNull(Moment_.archivedAt).build()
        )
    }

    /**
     * 锁屏界面的数据集
     */
    val moments = ArrayList<Moment>()
}
