/*
 * Drives MainActivity's library screen over songs seeded into Robolectric's media store. The
 * permission is granted before every test, and songs are added before start builds the activity.
 * shownTitles polls until the adapter holds the expected count, then lays the list out and reads
 * each row's title. Views are looked up through getters on each use, so after a configuration
 * change they come from whatever activity the controller holds.
 */
package com.km.free.music.downloader

import android.Manifest
import android.content.res.Configuration
import android.media.MediaPlayer
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.km.free.music.downloader.ui.activities.MainActivity
import com.km.free.music.downloader.ui.activities.SettingsActivity
import com.km.free.music.downloader.ui.fragments.navigation.LibraryFragment
import com.km.free.music.downloader.ui.viewmodels.SongViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

class LibraryTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    private val noResults get() = activity.findViewById<TextView>(R.id.noResults)

    @Before
    fun grantAudio() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
    }

    private fun addSongs() {
        app.contentResolver.addAudio("Zebra Crossing", "The Lanterns")
        app.contentResolver.addAudio("Abba Cadabra", "Ana Sol")
        app.contentResolver.addAudio("Morning Light", "Ana Sol")
        // The non-music entry never appears, which is why three rows are expected from four
        // inserts.
        app.contentResolver.addAudio("Ringtone", "Phone", isMusic = false)
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun shownTitles(count: Int): List<String> {
        waitFor { list.adapter?.itemCount == count }
        return list.rows().map { it.findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun launcherShowsTheLibraryAndOpensSettings() {
        start()
        // With no stored preference the theme is the light one.
        assertEquals(R.style.AppTheme_Light, activity.themeResId)
        assertEquals(app.getString(R.string.app_name), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is LibraryFragment)

        // Robolectric records the started intent instead of launching SettingsActivity, so the
        // test reads it back.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun libraryShowsTheMusicOfTheMediaStoreByTitle() {
        addSongs()
        start()
        // Titles come sorted alphabetically, not in insertion order.
        assertEquals(listOf("Abba Cadabra", "Morning Light", "Zebra Crossing"), shownTitles(3))
        assertFalse(noResults.isVisible)
        assertTrue(activity.findViewById<AdView>(R.id.adView).isVisible)
    }

    @Test
    fun libraryWithoutSongsShowsNoResults() {
        start()
        waitFor { list.adapter?.itemCount == 0 && noResults.isVisible }
    }

    @Test
    fun searchClearsShortQueriesAndFiltersLongerOnes() {
        addSongs()
        start()
        shownTitles(3)
        val songs = activity.getViewModel<SongViewModel>()

        // A two-letter query empties the list even though "Abba Cadabra" contains it, while the
        // three-letter "sol" below filters.
        songs.searchToSongs("ab")
        assertEquals(emptyList<String>(), shownTitles(0))
        assertTrue(noResults.isVisible)

        // "sol" appears only in the artist Ana Sol, so the search covers artists and keeps title
        // order.
        songs.searchToSongs("sol")
        assertEquals(listOf("Abba Cadabra", "Morning Light"), shownTitles(2))
        songs.searchToSongs("zebra")
        assertEquals(listOf("Zebra Crossing"), shownTitles(1))
        songs.searchToSongs("no such song")
        assertEquals(emptyList<String>(), shownTitles(0))
        assertTrue(noResults.isVisible)
    }

    @Test
    fun clickOnASongPlaysIt() {
        val uri = app.contentResolver.addAudio("Morning Light", "Ana Sol")
        // ShadowMediaPlayer rejects a data source with no registered MediaInfo; this one lasts 180
        // seconds and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(180_000, 0))
        var player: MediaPlayer? = null
        // Captures the player the app creates, which the test has no other handle on.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        start()
        shownTitles(1)

        // The click both sets the song's URI as the data source and starts playback, reaching the
        // STARTED state.
        list.rows().single().performClick()
        assertEquals(DataSource.toDataSource(app, uri), shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    }

    @Test
    fun landscapeReSpansTheGridAndReloadsTheBanner() {
        addSongs()
        start()
        shownTitles(3)
        // Hiding the banner first means that seeing it visible afterwards shows the configuration
        // change brought it back.
        activity.findViewById<AdView>(R.id.adView).isVisible = false

        // The +land qualifier changes the resource configuration and configurationChange delivers
        // it, so the span must match the landscape integer resource.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange(Configuration(app.resources.configuration))

        assertEquals(app.resources.getInteger(R.integer.song_land_grid_span), (list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(activity.findViewById<AdView>(R.id.adView).isVisible)
    }
}
