/*
 * The app's entry screen. It applies the saved theme, uses the toolbar as the action bar, and
 * shows the library only after audio access is granted. Its options menu opens the settings
 * screen.
 */
package com.km.free.music.downloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.afollestad.rxkprefs.Pref
import com.km.free.music.downloader.R
import com.km.free.music.downloader.THEME_PREFERENCE
import com.km.free.music.downloader.constants.AppThemes
import com.km.free.music.downloader.extensions.replaceFragment
import com.km.free.music.downloader.ui.activities.base.PermissionActivity
import com.km.free.music.downloader.ui.fragments.navigation.LibraryFragment
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class MainActivity : PermissionActivity() {

    private val appThemePreferences: Pref<AppThemes> by inject(named(THEME_PREFERENCE))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, because views inflated
        // afterwards take their style from it.
        setTheme(appThemePreferences.get().themeRes)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The toolbar comes from activity_main, so this must follow setContentView.
        setSupportActionBar(findViewById(R.id.toolbar))
        // The library reads the media store, so it is shown once reading it is allowed.
        permissionsManager.requestAudioPermission { granted ->
            if (granted) replaceFragment(fragment = LibraryFragment())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A settings click is consumed by returning true; every other item goes to the base class.
        return when (item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
