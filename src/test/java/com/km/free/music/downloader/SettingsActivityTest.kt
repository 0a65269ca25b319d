/*
 * Checks that choosing a theme in SettingsActivity restarts MainActivity in that theme, and that
 * choosing the current theme does nothing. chooseTheme drives the ListPreference as its dialog
 * would. The tests then watch for the restart intent that the activity posts.
 */
package com.km.free.music.downloader

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.km.free.music.downloader.ui.activities.MainActivity
import com.km.free.music.downloader.ui.activities.SettingsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

class SettingsActivityTest : AppTestBase() {

    /**
     * This is lazy, so each test builds and resumes one activity on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }

    private fun chooseTheme(value: String) {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        val themes = fragment.findPreference<ListPreference>("theme_preference")!!
        assertArrayEquals(arrayOf("Light", "Dark", "Black"), themes.entries.map { it.toString() }.toTypedArray())
        // what the list's dialog does with the chosen entry
        if (themes.callChangeListener(value)) themes.value = value
    }

    @Test
    fun choosingAnotherThemeRestartsTheLauncherInIt() {
        assertEquals("Settings", activity.findViewById<Toolbar>(R.id.toolbar).title)
        chooseTheme("dark")

        var restart: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept for the checks below.
        waitFor { shadowOf(activity).nextStartedActivity?.also { restart = it } != null }
        assertEquals(MainActivity::class.java.name, restart!!.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart!!.flags)
        assertTrue(activity.isFinishing)

        // Starting from the restart intent shows that the stored "dark" value becomes the dark
        // theme.
        val launcher = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals(R.style.AppTheme_Dark, launcher.themeResId)
    }

    @Test
    fun sameThemeRestartsNothingAndUpFinishes() {
        chooseTheme("light")
        // No event marks that a restart did not happen, so a fixed pause and an idle give a
        // delayed restart time to post before asserting none.
        Thread.sleep(200)
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        // android.R.id.home is the toolbar's Up button.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }
}
