/*
 * Registers with Koin one shared preference store and, under the THEME_PREFERENCE name, a theme
 * preference built anew on each request. ThemePref wraps the store's string preference and
 * converts every read, write and emitted value between AppThemes and text. Callers deal only in
 * AppThemes while the file holds strings.
 */
package com.km.free.music.downloader

import android.app.Application
import com.afollestad.rxkprefs.Pref
import com.afollestad.rxkprefs.RxkPrefs
import com.afollestad.rxkprefs.rxkPrefs
import com.km.free.music.downloader.constants.AppThemes
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.koin.core.qualifier.named
import org.koin.dsl.module

val prefsModule = module {

    // The preferences that the settings screen writes: AndroidX Preference's default file.
    single {
        val app = get<Application>()
        rxkPrefs(app, "${app.packageName}_preferences")
    }

    factory<Pref<AppThemes>>(named(THEME_PREFERENCE)) {
        // The default is passed as text, because the underlying preference holds only strings;
        // ThemePref converts it back on every read.
        ThemePref(get<RxkPrefs>().string(THEME_PREFERENCE, AppThemes.toString(AppThemes.LIGHT)))
    }
}

/**
 * Key of the theme preference, and the name of its binding.
 */
const val THEME_PREFERENCE = "theme_preference"

/**
 * The theme preference, stored as the text of AppThemes.toString.
 */
private class ThemePref(private val pref: Pref<String>) : Pref<AppThemes> {
    override fun key() = pref.key()
    override fun defaultValue() = AppThemes.fromString(pref.defaultValue())
    override fun get() = AppThemes.fromString(pref.get())
    override fun set(value: AppThemes) = pref.set(AppThemes.toString(value))
    override fun isSet() = pref.isSet()
    override fun delete() = pref.delete()
    /**
     * Each string the underlying preference emits is mapped through fromString, so subscribers
     * only ever receive AppThemes values.
     */
    override fun observe(): Observable<AppThemes> = pref.observe().map { AppThemes.fromString(it) }
    @Deprecated("observe()", ReplaceWith("observe()"))
    override fun asObservable() = observe()
    @Deprecated("this", ReplaceWith("this"))
    override fun asConsumer() = this
    override fun accept(value: AppThemes) = set(value)
}
