/*
 * Shows a list of Songs in a RecyclerView. updateData swaps in a copy and redraws every row, and
 * each ViewHolder writes a song's title and artist into the views of item_song.
 */
package com.km.free.music.downloader.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.km.free.music.downloader.R
import com.km.free.music.downloader.models.local.Song

class SongAdapter : RecyclerView.Adapter<SongAdapter.ViewHolder>() {

    private var songs: List<Song> = emptyList()

    /** Replaces the songs with a copy of the given list and refreshes the view. */
    fun updateData(songs: List<Song>) {
        // Copying means later changes to the caller's list cannot reach the adapter without a
        // notify.
        this.songs = songs.toList()
        // Every row is redrawn, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    /** Null for a position outside the list. */
    fun getSongForPosition(position: Int) = songs.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_song, parent, false))

    override fun getItemCount() = songs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(songs[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are found once per holder and reused for every song bound to it.
         */
        private val title: TextView = view.findViewById(R.id.title)
        private val artistName: TextView = view.findViewById(R.id.artistName)

        fun bind(song: Song) {
            title.text = song.title
            artistName.text = song.artist
        }
    }
}
