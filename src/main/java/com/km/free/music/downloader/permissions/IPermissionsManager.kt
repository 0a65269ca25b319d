/*
 * The contract an activity uses to ask for audio access. attach and detach set the activity the
 * manager works with, and processResult feeds the system's permission answer back in.
 */
package com.km.free.music.downloader.permissions

import android.app.Activity

interface IPermissionsManager {

    fun attach(activity: Activity)

    fun detach(activity: Activity)

    fun processResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    /**
     * Asks for the permission to read the device's audio; onResult gets whether it is granted, at
     * once when it already is.
     */
    fun requestAudioPermission(onResult: (granted: Boolean) -> Unit)
}
