package com.briverex.itime.api

import com.briverex.itime.api.result.WebMoment
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.api.service.MomentApi
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class MomentApiTest {

    /**
     * Every moment gets the same type, date and update time, so only uuid and name tell them apart
     * in the assertions.
     */
    private fun moment(uuid: String, name: String) = WebMoment().apply {
        this.uuid = uuid
        this.name = name
        type = MomentType.ANNIVERSARY
        solarDate = LocalDate(2020, 5, 17)
        // A fixed millisecond time, so the round trip can be compared exactly on the updateAt
        // line.
        updateAt = DateTime(1_700_000_000_000L)
    }

    @Test
    fun uploadListDeleteAndPublicData() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000003")
        val api = ApiTestSupport.v1.create(MomentApi::class.java)

        assertEquals(0, api.uploadMoments(listOf(moment("m1", "Wedding"), moment("m2", "Trip"))).code)
        val stored = api.getMoments().data.associateBy { it.uuid }
        assertEquals(setOf("m1", "m2"), stored.keys)
        assertEquals(MomentType.ANNIVERSARY, stored.getValue("m1").type)
        assertEquals(LocalDate(2020, 5, 17), stored.getValue("m1").solarDate)
        assertEquals(1_700_000_000_000L, stored.getValue("m1").updateAt.millis)

        // Delete takes whole moment objects; only m1 is sent, so m2 must survive.
        assertEquals(0, api.delete(listOf(moment("m1", "Wedding"))).code)
        assertEquals(listOf("m2"), api.getMoments().data.map { it.uuid })

        assertTrue(api.getPublicMoments().data.any { it.name == "春节" })
        assertEquals(0, api.getPublicToh().code)
        val today = java.time.LocalDate.now()
        val almanac = api.getCalendar().data[0]
        assertEquals(today.dayOfMonth, almanac.dayOfMonth)
        assertTrue(almanac.gzDate.length == 2)
    }

    /**
     * Moves Joda's default zone to Tokyo, east of Shanghai, and checks that the solar date comes
     * back as 2020-05-17 and not shifted by a day.
     */
    @Test
    fun aDateSyncedFromAZoneEastOfShanghaiComesBackTheSame() = runBlocking {
        ApiTestSupport.init()
        ApiTestSupport.signIn("13800000013")
        val api = ApiTestSupport.v1.create(MomentApi::class.java)
        // The old default zone is saved so finally can restore it; without that, later tests in
        // the same JVM would run in Tokyo time.
        val zone = DateTimeZone.getDefault()
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"))
        try {
            assertEquals(0, api.uploadMoments(listOf(moment("m3", "Wedding"))).code)
            assertEquals(LocalDate(2020, 5, 17), api.getMoments().data.single().solarDate)
        } finally {
            DateTimeZone.setDefault(zone)
        }
    }
}
