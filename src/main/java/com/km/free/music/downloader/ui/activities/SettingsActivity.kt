/*
 * Hosts the settings screen: it applies the stored theme before the activity is created, shows a
 * toolbar with an up button, and puts a SettingsFragment in the fragment container. It then
 * watches the theme preference, and when a value arrives whose theme resource differs from the one
 * applied, it relaunches the app's launch activity in a fresh task and finishes itself. The
 * subscription is passed to attachLifecycle with this activity.
 */
package com.km.free.music.downloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.afollestad.rxkprefs.Pref
import com.km.free.music.downloader.R
import com.km.free.music.downloader.constants.AppThemes
import com.km.free.music.downloader.extensions.attachLifecycle
import com.km.free.music.downloader.extensions.ioToMain
import com.km.free.music.downloader.extensions.replaceFragment
import com.km.free.music.downloader.ui.activities.base.PermissionActivity
import com.km.free.music.downloader.ui.fragments.SettingsFragment
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class SettingsActivity : PermissionActivity() {

    private val appThemePreferences: Pref<AppThemes> by inject(named("theme_preference"))

    /**
     * Holds the theme applied in onCreate, so later preference values can be compared against it;
     * reading it before it is assigned throws.
     */
    private var themeRes by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        themeRes = appThemePreferences.get().themeRes
        // setTheme runs before super.onCreate so the chosen theme is in place before any view is
        // inflated.
        setTheme(themeRes)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.settings)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        replaceFragment(R.id.fragment_container, SettingsFragment(), null, false)
        // Restart the app from its launcher entry when the selected theme changes
        appThemePreferences.observe()
                .ioToMain()
                .filter { it.themeRes != themeRes }.distinctUntilChanged()
                .subscribe {
                    packageManager.getLaunchIntentForPackage(packageName)?.run {
                        // CLEAR_TASK together with NEW_TASK drops the activities already in the
                        // task, so every screen is rebuilt under the new theme.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                        finish()
                    }
                }
                .attachLifecycle(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up in the toolbar closes this screen and reports the item as handled.
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
