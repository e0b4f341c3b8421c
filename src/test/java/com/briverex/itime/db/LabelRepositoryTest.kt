/*
 * Links a label to two moments, one of them archived, on a fresh ObjectBox store. The label lists
 * only its non-archived moment as enabled, and the moment finds the label from its side. A second
 * label with the same name is refused.
 */
package com.briverex.itime.db

import app.moment.LabelRepository
import com.briverex.itime.bean.Label
import com.briverex.itime.bean.Moment
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MyApplication opens the ObjectBox store, whose native library loads on x86_64 only
class LabelRepositoryTest {

    @Before
    fun open() = ObjectBoxTestStore.open()

    @After
    fun close() = ObjectBoxTestStore.close()

    @Test
    fun labelLinksMoments() {
        val kept = Moment().apply { name = "kept" }
        val archived = Moment().apply { name = "archived"; archivedAt = DateTime.now() }
        // The moments are put first so they have ids before the label links them; kept.id is used
        // in the lookups below.
        DBBox.momentBox.put(listOf(kept, archived))

        val label = Label().apply { name = "work" }
        label.moments.add(kept)
        label.moments.add(archived)
        val labelId = LabelRepository.addLabel(label)
        // addLabel returns -1 for a name already in use, here the same "work".
        assertEquals(-1L, LabelRepository.addLabel(Label().apply { name = "work" }))

        val stored = LabelRepository.getLabelById(labelId)!!
        // Both moments are linked, but enabledMoments leaves out the one with archivedAt set.
        assertEquals(listOf("kept"), stored.enabledMoments.map { it.name })
        assertEquals(listOf("work"), LabelRepository.getLabelsForMoment(kept.id).map { it.name })
        // Reading the relation from the moment's side shows that the link is stored both ways.
        assertEquals(listOf("work"), DBBox.momentBox.get(kept.id).labels.map { it.name })
    }
}
