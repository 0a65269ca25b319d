/*
 * Plays one Song from start to end through the platform MediaPlayer, keeping no handle for pausing
 * or stopping.
 */
package com.km.free.music.downloader.playback

import android.app.Activity
import android.media.MediaPlayer
import com.km.free.music.downloader.models.local.Song

class AppPlayer(private val activity: Activity, private val song: Song) {

    /** Starts playing the song's audio; the player is released once it completes. */
    fun create() {
        // MediaPlayer.create returns null when the URI can't be prepared, and then nothing plays.
        MediaPlayer.create(activity, song.uri)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
