/*
 * Koin definitions supply the Application's ContentResolver and the Android main-thread Scheduler,
 * both unqualified and under the MAIN name; factories create a value on every lookup.
 */
package com.km.free.music.downloader

import android.app.Application
import android.content.ContentResolver
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mainModule = module {

    factory<ContentResolver> {
        val app = get<Application>()
        app.contentResolver
    }

    factory<Scheduler> {
        AndroidSchedulers.mainThread()
    }

    factory<Scheduler>(named(MAIN)) {
        AndroidSchedulers.mainThread()
    }
}

const val MAIN = "main"
