/*
 * Shows FmaArtist items in a RecyclerView. Each row is inflated through data binding and gets its
 * artist bound to the layout. A Coil request then loads the artist art into the row image, with a
 * placeholder and a crossfade. The list passed to the constructor is kept and grown in place.
 */
package com.km.free.music.downloader.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.LoadRequestBuilder
import com.km.free.music.downloader.BR
import com.km.free.music.downloader.R
import com.km.free.music.downloader.databinding.ItemArtistBinding
import com.km.free.music.downloader.models.fma.FmaArtist
import com.km.free.music.downloader.utils.Utils

class FmaArtistAdapter(private val artists: ArrayList<FmaArtist>) : RecyclerView.Adapter<FmaArtistAdapter.ViewHolder>() {

    /**
     * Appends to the held list and sends no change notification here, so rows appear only once the
     * adapter is notified.
     */
    fun addData(_dataSet: List<FmaArtist>) {
        artists.addAll(_dataSet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemArtistBinding>(LayoutInflater.from(parent.context), R.layout.item_artist, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = artists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = artists[position]
        holder.bind(item)
        val poster: ImageView = holder.binding.image
        val request = LoadRequestBuilder(poster.context)
                .data(Utils.getRawArtistAlbumArt(artists[position]))
                .target(poster)
        request.crossfade(true)
        request.placeholder(R.drawable.default_track_art)
        // A fresh request is built and run on every bind, so a recycled row reloads art for its
        // new position.
        Coil.imageLoader(poster.context).execute(request.build())
    }

    /**
     * Positions outside 0 until itemCount throw an index error.
     */
    fun getArtistForPosition(position: Int) = artists[position]

    class ViewHolder(val binding: ItemArtistBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Any) {
            // generated data binding variable id
            binding.setVariable(BR.artist, data)
            // Applies the bound value at once, so the row shows this artist in the current layout
            // pass instead of a later frame.
            binding.executePendingBindings()
        }
    }
}
