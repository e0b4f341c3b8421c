/*
 * Runs repository round trips on an ObjectBox store that each test opens before it runs and
 * deletes afterwards. One test stores a calendar event with a new moment attached and reads both
 * back. The other checks that the detail settings stay a single row after a change is saved.
 */
package com.briverex.itime.db

import com.briverex.itime.bean.CalendarEvent
import com.briverex.itime.bean.Moment
import com.briverex.itime.db.repository.CalendarEventRepository
import com.briverex.itime.db.repository.DetailSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class CalendarEventRepositoryTest {

    @Before
    fun open() = ObjectBoxTestStore.open()

    @After
    fun close() = ObjectBoxTestStore.close()

    @Test
    fun calendarEventKeepsItsMoment() {
        val event = CalendarEvent().apply {
            id = 42L
            eventId = 7L
            setMoment(Moment().apply { name = "exam" })
        }
        // A preset id is kept, and put returns it, so the event can be fetched by 42 afterwards.
        assertEquals(42L, CalendarEventRepository.put(event))

        assertTrue(CalendarEventRepository.exists(42L))
        val stored = CalendarEventRepository.get(42L)!!
        assertEquals(7L, stored.eventId)
        // The test never sets updateAt, so put must fill it.
        assertNotNull(stored.updateAt)
        // The moment is never stored on its own, so saving the event must also keep the moment
        // reachable through its to-one target.
        assertEquals("exam", stored.moment.target.name)
    }

    @Test
    fun detailSettingsKeepOneRow() {
        // findFirst returns settings even in a fresh store. After the change is put, a count of
        // one shows that the put replaced that row rather than adding another.
        val settings = DetailSettingsRepository.findFirst()
        settings.oledMode = true
        DetailSettingsRepository.put(settings)

        assertEquals(true, DetailSettingsRepository.findFirst().isOledMode)
        assertEquals(1L, DBBox.detailSettingsBox.count())
    }
}
