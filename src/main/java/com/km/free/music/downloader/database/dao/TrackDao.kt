/*
 * Room DAO for the track table: all rows, rows whose ar_id equals an artist id, and a title search
 * that wraps the query in % wildcards and returns at most 10 rows, so "rain" matches any
 * file_title containing it.
 */
package com.km.free.music.downloader.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.km.free.music.downloader.database.TableConstants
import com.km.free.music.downloader.models.fma.FmaTrack

@Dao
interface TrackDao {

    @Query("Select * from ${TableConstants.TABLE_NAME_TRACK}")
    suspend fun getAll(): List<FmaTrack>?

    @Query("Select * from ${TableConstants.TABLE_NAME_TRACK} where ar_id = :artistId")
    suspend fun getArtistTracks(artistId: Long): List<FmaTrack>?


    @Query("Select * from ${TableConstants.TABLE_NAME_TRACK} WHERE file_title LIKE '%'||:query||'%' limit 10")
    suspend fun searchTracks(query: String): List<FmaTrack>?


}
