/*
 * Shows FmaTrack items in a RecyclerView. Each row is bound to its track through data binding and
 * loads the track art through Coil, with a placeholder and a crossfade. The row's popup menu is
 * given the adapter's listener and a lambda that returns the bound track. New tracks are appended
 * to the list passed to the constructor.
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
import com.km.free.music.downloader.databinding.ItemFmaTrackBinding
import com.km.free.music.downloader.models.fma.FmaTrack
import com.km.free.music.downloader.ui.listeners.PopupMenuListener
import com.km.free.music.downloader.utils.Utils

class FmaTrackAdapter(private val tracks: ArrayList<FmaTrack>) : RecyclerView.Adapter<FmaTrackAdapter.ViewHolder>() {

    /**
     * Read only when a view holder is created, so it must be set before the first rows exist; a
     * later change does not reach holders that are already built.
     */
    var fmaTrackPopupMenuListener: PopupMenuListener? = null

    fun addData(_dataSet: List<FmaTrack>) {
        // Appends to the held list and sends no change notification here.
        tracks.addAll(_dataSet)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemFmaTrackBinding>(LayoutInflater.from(parent.context), R.layout.item_fma_track, parent, false)
        return ViewHolder(binding, fmaTrackPopupMenuListener)
    }

    override fun getItemCount() = tracks.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = tracks[position]
        holder.bind(item)
        val poster: ImageView = holder.binding.image
        val request = LoadRequestBuilder(poster.context)
                .data(Utils.getRawTrackAlbumArt(tracks[position]))
                .target(poster)
        request.crossfade(true)
        request.placeholder(R.drawable.default_track_art)
        // The request is built again on every bind, so recycled rows load art for their current
        // track.
        Coil.imageLoader(poster.context).execute(request.build())
    }

    fun getTrackForPosition(position: Int) = tracks[position]

    class ViewHolder(val binding: ItemFmaTrackBinding, private val fmaTrackPopupMenuListener: PopupMenuListener?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Any) {
            // generated data binding variable id
            binding.setVariable(BR.track, data)
            binding.executePendingBindings()
            // The lambda casts the bound item back to FmaTrack when it runs, so bind expects only
            // FmaTrack values; the listener may be null.
            binding.popupMenu.setupMenu(binding.root, fmaTrackPopupMenuListener) { data as FmaTrack }
        }
    }
}
