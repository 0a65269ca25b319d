/*
 * Provides the search screen's popup-menu actions and its music search. Each menu action casts the
 * clicked item to Mixter and opens one of its URLs with an ACTION_VIEW intent from the view's
 * context, or shows a long toast when that URL is empty. The search wraps the repository call in a
 * LiveData that reports progress and then either the results or an error.
 */
package com.km.free.music.downloader.ui.viewmodels

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.km.free.music.downloader.R
import com.km.free.music.downloader.models.mixter.Mixter
import com.km.free.music.downloader.repository.MixterRepository
import com.km.free.music.downloader.ui.listeners.PopupMenuListener
import com.km.free.music.downloader.utils.Resource
import kotlinx.coroutines.Dispatchers

class SearchViewModel(
    private val mainRepository: MixterRepository
) : ViewModel() {

    /**
     * Each callback casts data to Mixter, so the menu must pass Mixter items or the cast throws
     * ClassCastException.
     */
    val popupMenuListener: PopupMenuListener = object : PopupMenuListener {

        override fun goToArtistPage(view: View, data: Any) {
            val mixter = data as Mixter
            // Only emptiness is checked here; any non-empty string is parsed and handed to
            // startActivity.
            if (mixter.artistPageUrl.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mixter.artistPageUrl))
                view.context.startActivity(intent)
            } else {
                Toast.makeText(view.context, R.string.artist_no_url, Toast.LENGTH_LONG)
                        .show()
            }
        }

        override fun goToTrackPage(view: View, data: Any) {
            val mixter = data as Mixter
            if (mixter.filePageUrl.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mixter.filePageUrl))
                view.context.startActivity(intent)
            } else {
                Toast.makeText(
                    view.context, R.string.track_no_url,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        override fun goToTrackLicensePage(view: View, data: Any) {
            val mixter = data as Mixter
            if (mixter.licenseUrl.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mixter.licenseUrl))
                view.context.startActivity(intent)
            } else {
                Toast.makeText(view.context, R.string.no_license_url, Toast.LENGTH_LONG)
                        .show()
            }
        }

    }

    /**
     * Every call returns a new LiveData whose block runs on the IO dispatcher once it gains an
     * active observer. It emits loading first, then exactly one success or error.
     */
    fun searchToMusic(query: String): LiveData<Resource<List<Mixter>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            emit(Resource.success(mainRepository.searchToMusic(query)))
        } catch (exception: Exception) {
            // Both loading and error carry null data; an exception with no message still produces
            // the fixed fallback text.
            emit(Resource.error(null, exception.message ?: "Error Occurred!"))
        }
    }
}
