/*
 * Shows songs in a grid whose column count follows screen orientation, and plays a song when it is
 * tapped. onActivityCreated builds the adapter and grid, starts loading through the
 * activity-shared SongViewModel and observes its results. onConfigurationChanged resets the span
 * count and swaps in a new banner view.
 */
package com.km.free.music.downloader.ui.fragments.navigation

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.km.free.music.downloader.R
import com.km.free.music.downloader.extensions.addOnItemClick
import com.km.free.music.downloader.extensions.observe
import com.km.free.music.downloader.playback.AppPlayer
import com.km.free.music.downloader.ui.adapters.SongAdapter
import com.km.free.music.downloader.ui.fragments.base.MainFragment
import com.km.free.music.downloader.ui.viewmodels.SongViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LibraryFragment : MainFragment() {

    /**
     * Taken from the hosting activity's ViewModel store, so fragments of that activity asking this
     * way share one instance and its loaded songs.
     */
    private val songViewModel: SongViewModel by lazy { getSharedViewModel<SongViewModel>(
        from = { this.activity as ViewModelStoreOwner }) }

    private lateinit var songAdapter: SongAdapter
    /**
     * Assigned in onActivityCreated, which must run before onConfigurationChanged changes its span
     * count.
     */
    private lateinit var gridLayoutManager: GridLayoutManager


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // show the empty-state text until songs are loaded
        view!!.findViewById<TextView>(R.id.noResults).isVisible = true

        songAdapter = SongAdapter()

        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {

            gridLayoutManager = GridLayoutManager(requireActivity(), getGridSpan())
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()


            adapter = songAdapter

            // A null song for the tapped position is ignored; otherwise an AppPlayer is built for
            // it and create() is called.
            addOnItemClick { position, _ ->
                songAdapter.getSongForPosition(position)?.let {
                    AppPlayer(requireActivity(), it).create()
                }
            }
        }

        songViewModel.loadSongs()
        // Each emission replaces the adapter data; zero songs shows noResults, one or more hides
        // it.
        songViewModel.searchLiveData.observe(this) {
            songAdapter.updateData(it.songs)
            if (it.songs.size == 0) {
                view!!.findViewById<TextView>(R.id.noResults).isVisible = true
            } else {
                view!!.findViewById<TextView>(R.id.noResults).isVisible = false
            }
        }
    }


    /**
     * Landscape uses song_land_grid_span; any other orientation falls back to song_grid_span.
     */
    private fun getGridSpan() = if (requireActivity().resources.configuration.orientation ==
        Configuration.ORIENTATION_LANDSCAPE) {
            resources.getInteger(R.integer.song_land_grid_span)
    } else {
        resources.getInteger(R.integer.song_grid_span)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        gridLayoutManager.spanCount = getGridSpan()
        // The same layout manager is kept, so requestLayout makes the grid re-measure with the new
        // column count.
        gridLayoutManager.requestLayout()

        // make adjustments for banners
        mAdView.destroy()
        // The old banner is destroyed first, and a destroyed banner loads no more ads, so a new
        // one, hidden until it loads, takes its place. A new ad request is loaded into the view
        // found by id.
        val destroyedAdView = mAdView
        (destroyedAdView.parent as ViewGroup).apply {
            val newAdView = AdView(requireContext(), null).apply { id = R.id.adView; isVisible = false }
            // The new view takes the old one's index and layout params before that is removed,
            // keeping the banner's place among its siblings.
            addView(newAdView, indexOfChild(destroyedAdView), destroyedAdView.layoutParams)
            removeView(destroyedAdView)
        }
        // After removal only the new view carries R.id.adView, and it has no listener until one is
        // set below.
        mAdView = requireView().findViewById(R.id.adView)
        val mAdRequest = AdRequest.Builder().build()
        mAdView.adListener = mAdMobAdListener
        mAdView.loadAd(mAdRequest)
    }

}
