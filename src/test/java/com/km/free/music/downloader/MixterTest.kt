/*
 * Exercises SearchViewModel's music search against MixterServer, a local HTTP server built from a
 * bundled JSON file. Koin's base-URL property is pointed at the server before the ViewModel is
 * first built, and each result LiveData must emit LOADING before its outcome.
 */
package com.km.free.music.downloader

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.km.free.music.downloader.models.mixter.Mixter
import com.km.free.music.downloader.repository.BASE_URL_PROPERTY
import com.km.free.music.downloader.stubs.MixterServer
import com.km.free.music.downloader.ui.adapters.MixterAdapter
import com.km.free.music.downloader.ui.viewmodels.SearchViewModel
import com.km.free.music.downloader.utils.Resource
import com.km.free.music.downloader.utils.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

class MixterTest : AppTestBase() {

    /**
     * JUnit builds a new instance for every test, so each test gets its own server on a free port,
     * stopped after it.
     */
    private val server = MixterServer().start()

    /**
     * This is lazy so the property is set before Koin first builds the ViewModel; the first use of
     * search fixes that order.
     */
    private val search by lazy {
        koin.setProperty(BASE_URL_PROPERTY, server.baseUrl)
        koin.get<SearchViewModel>()
    }

    @After
    fun stopServer() = server.stop()

    private fun results(query: String): List<Resource<List<Mixter>>> {
        val values = search.searchToMusic(query).values(2)
        assertEquals(Status.LOADING, values[0].status)
        return values
    }

    @Test
    fun searchGivesTheMatchingUploads() {
        val found = results("night")[1]
        assertEquals(Status.SUCCESS, found.status)
        // Results keep the data file's order, and "City Rain" matches by its artist, since its
        // name lacks the term.
        assertEquals(listOf("Night Drive", "City Rain"), found.data!!.map { it.uploadName })

        val none = results("nothing like it")[1]
        assertEquals(Status.SUCCESS, none.status)
        assertEquals(emptyList<Mixter>(), none.data)
    }

    @Test
    fun searchWithTheServerDownGivesAnError() {
        // Builds the ViewModel while the server is up, so the stop below makes the request itself
        // fail to connect.
        search
        server.stop()
        val failed = results("night")[1]
        assertEquals(Status.ERROR, failed.status)
        assertTrue(failed.message!!.isNotEmpty())
        assertNull(failed.data)
    }

    @Test
    fun resultsListShowsUploadsAndOpensTheirPages() {
        val uploads = search.searchToMusic("a").values(2)[1].data!!
        val rows = show(MixterAdapter(ArrayList(uploads)).apply { popupMenuListener = search.popupMenuListener })
        val activity = rows[0].context as Activity
        assertEquals(uploads.map { it.uploadName }, rows.map { it.findViewById<TextView>(R.id.title).text.toString() })

        fun choose(row: Int, item: Int) {
            rows[row].findViewById<TextView>(R.id.popupMenu).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }

        // The first upload has a file page, so choosing it sends an ACTION_VIEW intent for that
        // URL. The second has none, so nothing starts and a toast says so.
        choose(0, R.id.track_page)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(uploads[0].filePageUrl, opened.dataString)

        choose(1, R.id.track_page)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.track_no_url), ShadowToast.getTextOfLatestToast())
    }
}
