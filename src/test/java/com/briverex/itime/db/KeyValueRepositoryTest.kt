/*
 * Checks the key-value repository on a fresh ObjectBox store. A second put to the same key
 * replaces the value, and objects are stored serialized. Putting null removes the key.
 */
package com.briverex.itime.db

import com.briverex.itime.db.repository.KeyValueRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class KeyValueRepositoryTest {

    @Before
    fun open() = ObjectBoxTestStore.open()

    @After
    fun close() = ObjectBoxTestStore.close()

    @Test
    fun keyValue() {
        KeyValueRepository.put("ics", "https://a.example/cal.ics")
        KeyValueRepository.put("ics", "https://b.example/cal.ics")
        // Only the latest value remains, and the count check below shows the key still has a
        // single row.
        assertEquals("https://b.example/cal.ics", KeyValueRepository["ics"]!!.value)
        assertEquals(1L, DBBox.keyValueBox.count())

        KeyValueRepository.putObject("list", listOf(1, 2))
        // The integers come back as Doubles, because the value is read as a raw List with no
        // element type to restore Int.
        assertEquals(listOf(1.0, 2.0), KeyValueRepository["list", List::class.java])
        KeyValueRepository.putObject("list", null)
        assertNull(KeyValueRepository["list"])
    }
}
