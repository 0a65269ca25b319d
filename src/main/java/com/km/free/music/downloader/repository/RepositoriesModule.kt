/*
 * Registers the repositories with Koin as singletons. The song repository gets its ContentResolver
 * from Koin. The search client takes its base URL from a Koin property, falling back to
 * Constants.BASE_URL. The database helper wraps DatabaseBuilder's instance.
 */
package com.km.free.music.downloader.repository

import com.km.free.music.downloader.constants.Constants
import com.km.free.music.downloader.database.DatabaseBuilder
import com.km.free.music.downloader.database.helpers.DatabaseHelper
import com.km.free.music.downloader.database.helpers.DatabaseHelperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoriesModule = module {
    single { SongRepository(get()) }
    single { MixterRepository(getProperty(BASE_URL_PROPERTY, Constants.BASE_URL)) }
    single<DatabaseHelper> { DatabaseHelperImpl(DatabaseBuilder.getInstance(androidContext())) }
}

/**
 * Koin property that overrides the ccMixter query API's base URL, Constants.BASE_URL.
 */
const val BASE_URL_PROPERTY = "base_url"
