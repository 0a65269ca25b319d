/*
 * Callbacks that open a track, artist or license page for a clicked view and its data.
 */
package com.km.free.music.downloader.ui.listeners

import android.view.View

interface PopupMenuListener {

    fun goToTrackPage(view: View, data: Any)

    fun goToArtistPage(view: View, data: Any)

    fun goToTrackLicensePage(view: View, data: Any)
}
