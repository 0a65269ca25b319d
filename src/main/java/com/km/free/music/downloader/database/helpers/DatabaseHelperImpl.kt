/*
 * Implements DatabaseHelper by passing each call unchanged to the matching DAO of the given
 * AppDatabase, with no caching or mapping.
 */
package com.km.free.music.downloader.database.helpers

import com.km.free.music.downloader.database.AppDatabase
import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.models.fma.FmaTrack

class DatabaseHelperImpl(private val appDatabase: AppDatabase) : DatabaseHelper {

    override suspend fun getTracks(): List<FmaTrack>? {
        return appDatabase.trackDao().getAll()
    }

    override suspend fun getArtists(): List<FmaArtist>? {
        return appDatabase.artistDao().getAll()
    }

    override suspend fun getArtistTracks(artistId: Long): List<FmaTrack>? {
        return appDatabase.trackDao().getArtistTracks(artistId)
    }

    /**
     * The query reaches the DAO as-is, so the wildcard wrapping and the 10-row limit come from
     * TrackDao.
     */
    override suspend fun searchTracks(query: String): List<FmaTrack>? {
        return appDatabase.trackDao().searchTracks(query)
    }

}
