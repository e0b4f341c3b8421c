package com.briverex.itime.moment

import android.content.Intent
import app.moment.MomentRepository
import com.briverex.itime.activity.MomentActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.Moment
import com.briverex.itime.util.ext.assignNewUuid
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail screen opens for a stored moment and shows its card. */
@RunWith(RobolectricTestRunner::class)
class MomentDetailTest {
    @Before fun boot() = MomentTestApp.boot()
    @After fun reset() = MomentTestApp.reset()

    @Test
    fun detailOpensForStoredMoment() {
        val id = MomentRepository.save(Moment().apply {
            name = "Exam"
            type = MomentType.COUNTDOWN
            solarDate = LocalDate.now().plusDays(10)
            createAt = DateTime.now()
            assignNewUuid()
        })
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(MomentActivity::class.java,
            Intent(app, MomentActivity::class.java).putExtra("id", id)).setup().get()
        assertFalse(detail.isFinishing)
        assertNotNull(detail.supportFragmentManager.findFragmentById(com.briverex.itime.R.id.card_container))
    }
}
