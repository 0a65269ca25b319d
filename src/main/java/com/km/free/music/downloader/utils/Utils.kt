/*
 * Hands back the image URLs held on FMA track and artist models, unchanged.
 */
package com.km.free.music.downloader.utils

import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.models.fma.FmaTrack

object Utils {

    /** The URL of a track's album art. */
    fun getRawTrackAlbumArt(track: FmaTrack) = track.trackImageFile

    /** The URL of an artist's image. */
    fun getRawArtistAlbumArt(artist: FmaArtist) = artist.artistImageFile
}
