/*
 * Checks RoomDBViewModel's queries against the database bundled with the app, and the adapters
 * that show their results. Each query gives LiveData that emits LOADING and then SUCCESS or ERROR,
 * read through the base class's values helper. The test then changes the database directly through
 * Room's open helper to drive row limits and failures.
 */
package com.km.free.music.downloader

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.km.free.music.downloader.database.DatabaseBuilder
import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.models.fma.FmaTrack
import com.km.free.music.downloader.ui.adapters.FmaArtistAdapter
import com.km.free.music.downloader.ui.adapters.FmaTrackAdapter
import com.km.free.music.downloader.ui.listeners.PopupMenuListener
import com.km.free.music.downloader.ui.viewmodels.RoomDBViewModel
import com.km.free.music.downloader.utils.Resource
import com.km.free.music.downloader.utils.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class CatalogueTest : AppTestBase() {

    /**
     * Asserts the LOADING then SUCCESS order and returns the second emission's list.
     */
    private fun <T> rows(resource: androidx.lifecycle.LiveData<Resource<List<T>>>): List<T> {
        val values = resource.values(2)
        assertEquals(Status.LOADING, values[0].status)
        assertEquals(Status.SUCCESS, values[1].status)
        return values[1].data!!
    }

    @Test
    fun queriesReadTheBundledDatabase() {
        val catalogue = koin.get<RoomDBViewModel>()

        assertEquals(7, rows(catalogue.fetchTracks()).size)
        assertEquals(listOf("Ana Sol", "Blue Harbor", "Mika Reed", "The Lanterns"),
            rows(catalogue.fetchArtists()).mapNotNull { it.artistName }.sorted())
        assertEquals(listOf(102L, 103L, 104L), rows(catalogue.fetchArtistTracks(2)).map { it.trackId }.sorted())
        // The lowercase query finds titles with "Night" anywhere in them, so matching ignores
        // case.
        assertEquals(listOf("Lantern Night", "Night Train", "Silent Night Drive"),
            rows(catalogue.searchTracks("night")).mapNotNull { it.trackTitle }.sorted())
        assertEquals(emptyList<FmaTrack>(), rows(catalogue.searchTracks("no such title")))

        val database = DatabaseBuilder.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        // Each INSERT copies every title and doubles the table, so three night titles become six,
        // then twelve rows. Ten come back below, so the search returns at most ten rows.
        repeat(2) { database.execSQL("INSERT INTO raw_tracks (track_title) SELECT track_title FROM raw_tracks") }
        assertEquals(10, rows(catalogue.searchTracks("night")).size)

        // Dropping the table makes the next query fail inside SQLite, and the ViewModel turns that
        // into an ERROR carrying the exception's message instead of crashing.
        database.execSQL("DROP TABLE raw_artists")
        val failed = catalogue.fetchArtists().values(2)[1]
        assertEquals(Status.ERROR, failed.status)
        assertTrue(failed.message!!.contains("no such table"))
    }

    @Test
    fun listsShowTracksAndArtistsWithThePlaceholder() {
        val catalogue = koin.get<RoomDBViewModel>()
        val tracks = rows(catalogue.fetchArtistTracks(2))
        val artists = rows(catalogue.fetchArtists())

        var chosen: Any? = null
        val trackRows = show(FmaTrackAdapter(ArrayList(tracks)).apply {
            fmaTrackPopupMenuListener = object : PopupMenuListener {
                override fun goToTrackPage(view: View, data: Any) {
                    chosen = data
                }

                override fun goToArtistPage(view: View, data: Any) = Unit
                override fun goToTrackLicensePage(view: View, data: Any) = Unit
            }
        })
        assertEquals(tracks.map { it.trackTitle }, trackRows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // Nothing downloads an image here, so a drawable shows that the row sets a placeholder.
        assertNotNull(trackRows[0].findViewById<ImageView>(R.id.image).drawable)
        trackRows[1].findViewById<View>(R.id.popupMenu).performClick()
        // Robolectric shows no real menu, so the test calls the latest popup's click listener on
        // the track_page item directly.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.track_page))
        // assertSame shows that the listener gets the row's own track object, the second one for
        // row 1.
        assertSame(tracks[1], chosen)

        val artistRows = show(FmaArtistAdapter(ArrayList<FmaArtist>(artists)))
        assertEquals(artists.map { it.artistName }, artistRows.map { it.findViewById<TextView>(R.id.name).text.toString() })
        assertNotNull(artistRows[0].findViewById<ImageView>(R.id.image).drawable)
    }
}
