/*
 * Covers MomentRepository on a fresh ObjectBox store. It saves and reads back a moment with its
 * typed fields, checks the order of active moments, and runs the archive, soft-delete and delete
 * paths with a linked time span. A helper builds a birthday moment whose uuid comes from its name,
 * so a uuid lookup can be written from the name alone.
 */
package com.briverex.itime.db

import app.moment.MomentRepository
import app.moment.TimeSpanRepository
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.bean.CountdownFormat
import com.briverex.itime.bean.Moment
import com.briverex.itime.bean.TimeSpan
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class MomentRepositoryTest {

    @Before
    fun open() = ObjectBoxTestStore.open()

    @After
    fun close() = ObjectBoxTestStore.close()

    /**
     * moment("trip") gets uuid "uuid-trip". createAt defaults to now and can be set to order the
     * moments.
     */
    private fun moment(name: String, createAt: DateTime = DateTime.now()) = Moment().apply {
        this.name = name
        uuid = "uuid-$name"
        type = MomentType.BIRTHDAY
        solarDate = LocalDate(2030, 5, 17)
        time = LocalTime(8, 30)
        // The format is compared by value after the reload, so two fromString("dHm") calls must
        // give equal objects.
        countdownFormat = CountdownFormat.fromString("dHm")
        this.createAt = createAt
    }

    @Test
    fun saveAndFindMoment() {
        val id = MomentRepository.save(moment("trip"))
        assertTrue(id > 0)

        val found = MomentRepository.findById(id)!!
        assertEquals("trip", found.name)
        assertEquals(MomentType.BIRTHDAY, found.type)
        assertEquals(LocalDate(2030, 5, 17), found.solarDate)
        assertEquals(LocalTime(8, 30), found.time)
        assertEquals(CountdownFormat.fromString("dHm"), found.countdownFormat)
        // The helper never sets updateAt, so save must fill it.
        assertNotNull(found.updateAt)
        assertEquals(id, MomentRepository.findByUuid("uuid-trip")!!.id)
    }

    @Test
    fun activeMomentsNewestFirst() {
        val now = DateTime.now()
        // The moments are saved as old, new, mid, so the expected new, mid, old order can only
        // come from sorting on createAt, not from insertion order.
        MomentRepository.save(moment("old", now.minusDays(2)))
        MomentRepository.save(moment("new", now))
        MomentRepository.save(moment("mid", now.minusDays(1)))

        assertEquals(listOf("new", "mid", "old"), MomentRepository.findActive().map { it.name })
    }

    @Test
    fun archiveAndDelete() {
        val archived = moment("archived")
        val deleted = moment("deleted")
        val removed = moment("removed")
        // All three start active; only the two changed below leave the active list.
        listOf(archived, deleted, removed).forEach { MomentRepository.save(it) }
        TimeSpanRepository.save(TimeSpan().apply {
            uuid = "span"
            startAt = DateTime.now()
            // The span is linked to "removed" so the check below can see that deleting that moment
            // also takes its spans.
            moment.target = removed
        })

        MomentRepository.archive(archived)
        MomentRepository.markDeleted(deleted)
        assertEquals(listOf("archived"), MomentRepository.findArchived().map { it.name })
        // markDeleted keeps the moment, which now appears only through findDeleted and is kept
        // apart from the archived and active lists.
        assertEquals(listOf("deleted"), MomentRepository.findDeleted().map { it.name })
        assertEquals(listOf("removed"), MomentRepository.findActive().map { it.name })

        assertEquals(1, TimeSpanRepository.findByMomentId(removed.id).size)
        // deleteByUuid removes the moment for good and also its time span, as the next two checks
        // show.
        MomentRepository.deleteByUuid("uuid-removed")
        assertNull(MomentRepository.findById(removed.id))
        assertTrue(TimeSpanRepository.findAll().isEmpty())
    }
}
