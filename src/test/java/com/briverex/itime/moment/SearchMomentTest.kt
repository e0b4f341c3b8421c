/*
 * Robolectric tests for SearchActivity, driven through its data binding: the test types into
 * searchInput and reads the moment names in SearchMomentAdapter's rows. The first test stores two
 * moments, archives one, and checks name matching, the archived chip and reverting an archived
 * moment through its confirmation dialog. The second fixes Joda's clock and adds a public moment
 * to the test server. Its finally block removes that moment and restores the system clock, so
 * later tests see neither.
 */
package com.briverex.itime.moment

import android.content.DialogInterface
import app.moment.MomentRepository
import com.briverex.itime.activity.SearchActivity
import com.briverex.itime.api.result.enums.MomentType
import com.briverex.itime.Screen
import com.briverex.itime.api.ApiTestSupport
import com.briverex.itime.premium.PremiumTestSupport.idleUntil
import com.google.gson.JsonObject
import com.briverex.itime.bean.Moment
import com.briverex.itime.databinding.ActivitySearchBinding
import com.briverex.itime.ui.adapter.SearchMomentAdapter
import com.briverex.itime.util.ext.assignNewUuid
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Search finds a stored moment by name; the archived chip hides and shows it; an archived one found there is reverted to active. */
@RunWith(RobolectricTestRunner::class)
class SearchMomentTest {
    /**
     * Sets up the app as after consent, with a store and test server ready.
     */
    @Before fun boot() = MomentTestApp.boot()
    /**
     * Tears down WorkManager, Koin and the store after each test.
     */
    @After fun reset() = MomentTestApp.reset()

    /**
     * Saves a countdown three days ahead and returns its stored id.
     */
    private fun store(name: String) = MomentRepository.save(Moment().apply {
        this.name = name
        type = MomentType.COUNTDOWN
        solarDate = LocalDate.now().plusDays(3)
        createAt = DateTime.now()
        assignNewUuid()
    })

    @Test
    fun searchFindsByNameAndRevertsArchived() {
        store("Trip to Rome")
        val oldId = store("Old job")
        // Archiving sets archivedAt; the revert below is checked by that field returning to null.
        MomentRepository.archive(MomentRepository.findById(oldId)!!)

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Runs the search screen's posted initial load.
        ShadowLooper.idleMainLooper()
        val binding = MomentTestApp.binding<ActivitySearchBinding>(search)
        val adapter = binding.recyclerView.adapter as SearchMomentAdapter
        Screen.assertSeen(binding.searchInput)
        binding.searchInput.setText("Rome")
        // Rows without a moment are skipped by mapNotNull, so only moment names are compared.
        // "Rome" matches "Trip to Rome" only.
        assertEquals(listOf("Trip to Rome"), adapter.data.mapNotNull { it.moment?.name })

        binding.searchInput.setText("Old")
        // With "Old" typed, the first chip tap hides archived moments, which leaves the list
        // empty; the second tap shows "Old job" again.
        Screen.tap(binding.chipArchived)
        assertEquals(listOf<String>(), adapter.data.mapNotNull { it.moment?.name })
        Screen.tap(binding.chipArchived)
        val row = adapter.data.indexOfFirst { it.moment?.name == "Old job" }
        // The list must be laid out before it has a view holder for the row;
        // findViewHolderForAdapterPosition would return null otherwise.
        Screen.layout(binding.recyclerView)
        Screen.tap(binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView)
        // Confirms the revert dialog that the row tap opened.
        Screen.tap((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertNull(MomentRepository.findById(oldId)!!.archivedAt)
        // Two active moments: "Trip to Rome" and the reverted "Old job".
        assertEquals(2L, MomentRepository.countActive())
        Screen.tap(binding.closeImage)
        assertTrue(search.isFinishing)
    }

    /** A public solar moment on 29 February loads in a year without that day, dated its next 29 February. */
    @Test
    fun publicLeapDayMomentLoadsInAYearWithoutIt() {
        // Fixes "now" at 15 March 2027. 2027 has no 29 February, so the next one is 29 February
        // 2028.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2027, 3, 15, 12, 0).millis)
        // Describes a public solar countdown for day 29 of month 2, in the JSON fields the server
        // returns.
        val leapDay = JsonObject().apply {
            addProperty("name", "Leap day"); addProperty("dateType", "SOLAR"); addProperty("month", 2)
            addProperty("dayOfMonth", 29); addProperty("momentType", "COUNTDOWN"); addProperty("periodType", 1)
        }
        // Added before the activity starts, so its first request receives it.
        ApiTestSupport.server.publicMoments.add(leapDay)
        try {
            val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            val adapter = MomentTestApp.binding<ActivitySearchBinding>(search).recyclerView.adapter as SearchMomentAdapter
            // The public list arrives asynchronously; waits until the "Leap day" row appears.
            idleUntil { adapter.data.any { it.moment?.name == "Leap day" } }
            // single throws if "Leap day" appears twice or not at all.
            assertEquals(LocalDate(2028, 2, 29), adapter.data.mapNotNull { it.moment }.single { it.name == "Leap day" }.solarDate)
        } finally {
            // Runs even when an assert fails, so the shared server and clock are left as they
            // were.
            ApiTestSupport.server.publicMoments.remove(leapDay)
            DateTimeUtils.setCurrentMillisSystem()
        }
    }
}
