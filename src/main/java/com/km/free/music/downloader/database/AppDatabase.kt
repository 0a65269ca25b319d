/*
 * Room database holding the track and artist tables, with one DAO for each table; the schema is
 * version 1 and is not exported.
 */
package com.km.free.music.downloader.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.km.free.music.downloader.database.dao.ArtistDao
import com.km.free.music.downloader.database.dao.TrackDao
import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.models.fma.FmaTrack

@Database(
    entities = [FmaTrack::class, FmaArtist::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun trackDao(): TrackDao

    abstract fun artistDao(): ArtistDao

}
