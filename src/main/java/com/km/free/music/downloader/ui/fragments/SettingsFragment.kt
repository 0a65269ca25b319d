/*
 * Builds the settings screen from R.xml.preferences, starting at rootKey when a subscreen is
 * opened and at the root when it is null.
 */
package com.km.free.music.downloader.ui.fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.km.free.music.downloader.R

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}
