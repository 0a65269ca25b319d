/*
 * Reads the device's music from the media store through one query helper; listing and searching
 * differ only in the extra selection they add.
 */
package com.km.free.music.downloader.repository

import android.content.ContentResolver
import android.provider.MediaStore.Audio.Media
import com.km.free.music.downloader.models.local.Song

/**
 * The music in the device's media store, ordered by title.
 */
class SongRepository(private val contentResolver: ContentResolver) {

    fun loadSongs(): List<Song> = query(null, null)

    /** The music whose title or artist contains query. */
    fun searchSongs(query: String): List<Song> =
        query("(${Media.TITLE} LIKE ? OR ${Media.ARTIST} LIKE ?)", arrayOf("%$query%", "%$query%"))

    private fun query(selection: String?, selectionArgs: Array<String>?): List<Song> {
        // IS_MUSIC != 0 always applies. A search appends AND (title LIKE ? OR artist LIKE ?); for
        // example, the query rock binds %rock% to both, matching the text anywhere in either
        // field. A % or _ typed in the query also acts as a wildcard.
        val where = "${Media.IS_MUSIC} != 0" + (selection?.let { " AND $it" } ?: "")
        val projection = arrayOf(Media._ID, Media.TITLE, Media.ARTIST, Media.DURATION)
        // A null cursor yields an empty list instead of failing.
        val cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, where,
            selectionArgs, "${Media.TITLE} ASC") ?: return emptyList()
        return cursor.use {
            // Column indexes 0 to 3 follow the projection's order: id, title, artist, duration.
            generateSequence { if (it.moveToNext()) it else null }
                .map { Song(it.getLong(0), it.getString(1), it.getString(2), it.getLong(3)) }
                .toList()
        }
    }
}
