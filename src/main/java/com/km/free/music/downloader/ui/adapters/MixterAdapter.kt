/*
 * Shows Mixter items in a RecyclerView. Each row binds its item through data binding and sets up a
 * popup menu with the adapter's listener. addMixters replaces the whole contents of the held list.
 */
package com.km.free.music.downloader.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.km.free.music.downloader.BR
import com.km.free.music.downloader.R
import com.km.free.music.downloader.databinding.ItemMixterBinding
import com.km.free.music.downloader.models.mixter.Mixter
import com.km.free.music.downloader.ui.listeners.PopupMenuListener

class MixterAdapter(private val mixters: ArrayList<Mixter>) : RecyclerView.Adapter<MixterAdapter.ViewHolder>() {

    /**
     * Captured by each view holder at creation, so set it before rows are built.
     */
    var popupMenuListener: PopupMenuListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemMixterBinding>(LayoutInflater.from(parent.context), R.layout.item_mixter, parent, false)
        return ViewHolder(binding, popupMenuListener)
    }

    override fun getItemCount() = mixters.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mixters[position]
        holder.bind(item)
    }

    fun addMixters(mixters: List<Mixter>) {
        // Clears before adding, so each call replaces the list rather than extending it; no change
        // notification is sent here.
        this.mixters.clear()
        this.mixters.addAll(mixters)
    }

    fun getMixterForPosition(position: Int) = mixters[position]

    class ViewHolder(val binding: ItemMixterBinding, private var popupMenuListener: PopupMenuListener?) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Any) {
            // generated data binding variable id
            binding.setVariable(BR.mixter, data)
            binding.executePendingBindings()
            // The lambda casts the bound item back to Mixter when the menu asks for it.
            binding.popupMenu.setupMenu(binding.root, popupMenuListener) { data as Mixter }
        }
    }
}
