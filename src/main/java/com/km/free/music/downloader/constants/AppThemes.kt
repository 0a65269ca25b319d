/*
 * Pairs each theme with a stored string key and a style resource, and converts between the enum
 * and its key in both directions.
 */
package com.km.free.music.downloader.constants

import com.km.free.music.downloader.R

/**
 *
 * Contains different themes for the app
 *
 */
@Suppress("unused")
enum class AppThemes(val rawValue: String, val themeRes: Int) {
    LIGHT("light", R.style.AppTheme_Light),
    DARK("dark", R.style.AppTheme_Dark),
    BLACK("black", R.style.AppTheme_Black);

    companion object {
        fun fromString(raw: String): AppThemes {
            // single throws when no entry matches, so an unknown key such as "blue" fails instead
            // of falling back to a default theme.
            return values().single { it.rawValue == raw }
        }
        fun toString(value: AppThemes): String {
            return value.rawValue
        }
    }
}
