package com.briverex.itime.moment

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.Utils
import com.briverex.itime.forgetWorkManager
import com.briverex.itime.SerializedPrefDelegate
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.db.DBBox
import com.briverex.itime.db.ObjectBoxTestStore
import com.briverex.itime.util.AppInitializer
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** The real MyApplication after the user agreed to the privacy terms, as on a later start. */
object MomentTestApp {
    fun boot() {
        ObjectBoxTestStore.assumeStore()
        ApiTestSupport.server
        // blankj's Utils would keep the first test's application (preferences, top activity)
        Utils.init(RuntimeEnvironment.getApplication())
        var agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        agreed = false
        AppInitializer.initialize(RuntimeEnvironment.getApplication() as Application)
    }

    /** WorkManager, Koin, the consent pref and the store outlive Robolectric's per-test applications. */
    fun reset() {
        var agreed by SerializedPrefDelegate(SerializedPrefDelegate.PREF_I, true)
        agreed = true
        forgetWorkManager()
        stopKoin()
        DBBox.close()
        DBBox.boxStore.deleteAllFiles()
    }

    fun <T : ViewDataBinding> binding(activity: Activity): T =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
}
