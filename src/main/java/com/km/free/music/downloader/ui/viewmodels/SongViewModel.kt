/*
 * Loads and filters songs through SongRepository. The repository runs on the IO dispatcher inside
 * coroutines launched on Main, and results are posted to LiveData. One SearchData instance is
 * mutated and re-posted every time, so observers always receive the same object.
 */
package com.km.free.music.downloader.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.km.free.music.downloader.models.local.Song
import com.km.free.music.downloader.repository.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SongViewModel(private val songRepository: SongRepository) : CoroutineViewModel(Dispatchers.Main) {

    data class SearchData(var songs: MutableList<Song> = mutableListOf()) {
        fun clear(): SearchData {
            songs.clear()
            return this
        }
    }

    /**
     * Because this single instance is reused, an observer keeping a reference will see its songs
     * change on later loads or searches.
     */
    private val searchData = SearchData()

    private val _searchLiveData = MutableLiveData<SearchData>()

    val searchLiveData: MutableLiveData<SearchData>
        get() = _searchLiveData

    fun loadSongs() {
        launch {
            val songs = withContext(Dispatchers.IO) { songRepository.loadSongs() }
            // An empty load leaves the previously held songs in place and re-posts them.
            if (songs.isNotEmpty()) {
                searchData.songs = songs.toMutableList()
            }
            _searchLiveData.postValue(searchData)
        }
    }

    fun searchToSongs(query: String) {
        // Queries shorter than three characters clear the results instead of searching
        if (query.length < 3) {
            // For example, "ab" empties the shared list in place and posts it without calling the
            // repository.
            _searchLiveData.postValue(searchData.clear())
            return
        }
        launch {
            val songs = withContext(Dispatchers.IO) { songRepository.searchSongs(query) }
            // Unlike loadSongs, an empty result clears the list.
            if (songs.isNotEmpty()) {
                searchData.songs = songs.toMutableList()
            } else {
                searchData.clear()
            }
            _searchLiveData.postValue(searchData)
        }
    }
}
