/*
 * Suspend data-access contract for tracks and artists, so callers can be given any implementation
 * instead of using the Room database directly.
 */
package com.km.free.music.downloader.database.helpers

import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.models.fma.FmaTrack

interface DatabaseHelper {

    suspend fun getTracks(): List<FmaTrack>?

    suspend fun getArtists(): List<FmaArtist>?

    suspend fun getArtistTracks(artistId: Long): List<FmaTrack>?

    suspend fun searchTracks(query: String): List<FmaTrack>?

}
