/*
 * Creates the Room database lazily and caches it, copying its initial contents from a bundled
 * asset file when the database is first created.
 */
package com.km.free.music.downloader.database

import android.content.Context

import androidx.room.Room

object DatabaseBuilder {

    private var instance: AppDatabase? = null

    fun getInstance(context: Context): AppDatabase {
        if (instance == null) {
            synchronized(AppDatabase::class) {
                // Builds while holding a lock on the AppDatabase class; later calls skip this
                // block once instance is set.
                instance = buildRoomDB(context)
            }
        }
        return instance!!
    }

    /** Builds the database, pre-populated from the bundled asset **/
    private fun buildRoomDB(context: Context): AppDatabase {
        return Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "new_database"
        ).createFromAsset("databases/new_database.db")
            .build()
    }

}
