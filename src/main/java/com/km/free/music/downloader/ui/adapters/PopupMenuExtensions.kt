/*
 * Builds a three-entry popup menu on a view and routes the chosen entry to a PopupMenuListener.
 */
package com.km.free.music.downloader.ui.adapters

import android.view.View
import android.widget.PopupMenu
import com.km.free.music.downloader.R
import com.km.free.music.downloader.ui.listeners.PopupMenuListener

/**
 * A click opens the track, artist and license menu; the chosen entry calls listener with root and
 * item(). Without a listener the view does nothing.
 */
fun View.setupMenu(root: View, listener: PopupMenuListener?, item: () -> Any) {
    // Clearing the click listener matters for reused views: a view set up earlier with a listener
    // would otherwise keep opening the old menu.
    if (listener == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener {
        // A new PopupMenu anchored to this view is built on every click. item() is read only when
        // an entry is chosen, so it gives the value current at that moment.
        PopupMenu(context, this).apply {
            inflate(R.menu.popup_menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.track_page -> listener.goToTrackPage(root, item())
                    R.id.artist_page -> listener.goToArtistPage(root, item())
                    R.id.license_page -> listener.goToTrackLicensePage(root, item())
                }
                // Every selection is reported as handled, including ids not listed above.
                true
            }
        }.show()
    }
}
