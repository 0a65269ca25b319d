/*
 * Table names shared by the Room entities and the database schema code.
 */
package com.km.free.music.downloader.database

object TableConstants {
    const val TABLE_NAME_TRACK = "raw_tracks"
    const val TABLE_NAME_ARTIST = "raw_artists"
}
