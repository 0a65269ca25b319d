/*
 * Exposes database reads to the UI as LiveData. Each method runs a liveData block on the IO
 * dispatcher that emits loading, calls one DatabaseHelper query, then emits success with its list
 * or error with the exception message. No state is shared, so each call builds a new LiveData that
 * runs its query again.
 */
package com.km.free.music.downloader.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.km.free.music.downloader.database.helpers.DatabaseHelper
import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.models.fma.FmaTrack
import com.km.free.music.downloader.utils.Resource
import kotlinx.coroutines.Dispatchers

class RoomDBViewModel(private val dbHelper: DatabaseHelper) : ViewModel() {

    fun fetchTracks(): LiveData<Resource<List<FmaTrack>>> = liveData(Dispatchers.IO) {
        // Loading is emitted first so observers can show progress before the query runs off the
        // main thread.
        emit(Resource.loading(null))
        try {
            val tracks = dbHelper.getTracks()
            emit(Resource.success(tracks))
        } catch (e: Exception) {
            // A null exception message falls back to the fixed text, so an error result always
            // carries a message.
            emit(Resource.error(null, e.message ?: "Error Occurred!"))
        }
    }

    fun fetchArtists(): LiveData<Resource<List<FmaArtist>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            val artists = dbHelper.getArtists()
            emit(Resource.success(artists))
        } catch (e: Exception) {
            emit(Resource.error(null, e.message ?: "Error Occurred!"))
        }
    }

    fun fetchArtistTracks(artistId: Long): LiveData<Resource<List<FmaTrack>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            val artistTracks = dbHelper.getArtistTracks(artistId)
            emit(Resource.success(artistTracks))
        } catch (e: Exception) {
            emit(Resource.error(null, e.message ?: "Error Occurred!"))
        }
    }

    fun searchTracks(query: String): LiveData<Resource<List<FmaTrack>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            // The query string reaches the helper unchanged; blank input is not filtered here.
            val tracks = dbHelper.searchTracks(query)
            emit(Resource.success(tracks))
        } catch (e: Exception) {
            emit(Resource.error(null, e.message ?: "Error Occurred!"))
        }
    }
}
