/*
 * Asks the system for audio-read access on behalf of one attached activity and reports the answer
 * through a single pending callback. requestAudioPermission answers at once when access is already
 * granted; otherwise it stores the callback and starts the request. The activity must pass its
 * permission result to processResult, which invokes the callback and then clears it. Koin builds a
 * new instance on every request, so each activity holds its own state.
 */
package com.km.free.music.downloader.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.koin.dsl.module

/**
 * One manager for each activity, which attaches it.
 */
val permissionsModule = module {
    factory<IPermissionsManager> { PermissionsManager() }
}

class PermissionsManager : IPermissionsManager {

    private var activity: Activity? = null
    private var onAudioResult: ((Boolean) -> Unit)? = null

    override fun attach(activity: Activity) {
        this.activity = activity
    }

    override fun detach(activity: Activity) {
        this.activity = null
        onAudioResult = null
    }

    override fun requestAudioPermission(onResult: (granted: Boolean) -> Unit) {
        // With no attached activity the request is dropped, and onResult never runs.
        val activity = activity ?: return
        if (ContextCompat.checkSelfPermission(activity, AUDIO_PERMISSION) == PERMISSION_GRANTED) {
            onResult(true)
            return
        }
        // A second request made before the answer arrives replaces the earlier callback, so only
        // the latest caller hears the result.
        onAudioResult = onResult
        ActivityCompat.requestPermissions(activity, arrayOf(AUDIO_PERMISSION), REQUEST_AUDIO)
    }

    override fun processResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_AUDIO) return
        // An empty result array, as an interrupted request yields, counts as denied; otherwise
        // every entry must be granted.
        onAudioResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED })
        onAudioResult = null
    }

    companion object {
        const val REQUEST_AUDIO = 1

        /**
         * From TIRAMISU on, audio is read with READ_MEDIA_AUDIO; older releases use
         * READ_EXTERNAL_STORAGE.
         */
        val AUDIO_PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
}
