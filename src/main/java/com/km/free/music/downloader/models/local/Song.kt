/*
 * Holds one audio entry read from the media store, with a content URI derived from its id.
 */
package com.km.free.music.downloader.models.local

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.km.free.music.downloader.models.IModel

/**
 * A song of the device's media store; duration in milliseconds.
 */
data class Song(val id: Long, val title: String, val artist: String, val duration: Long) : IModel {

    /**
     * Built anew on each read by appending the id to the external audio collection's URI; for
     * example, id 7 gives that URI ending in /7.
     */
    val uri: Uri
        get() = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
}
