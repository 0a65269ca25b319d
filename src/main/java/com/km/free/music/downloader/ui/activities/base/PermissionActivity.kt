/*
 * Base activity that hands permission handling to an injected manager: the manager is attached
 * after creation, gets every permission request result, and is detached before destruction.
 * Subclasses reach it through permissionsManager.
 */
package com.km.free.music.downloader.ui.activities.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.km.free.music.downloader.permissions.IPermissionsManager
import org.koin.android.ext.android.inject

abstract class PermissionActivity : AppCompatActivity() {

    protected val permissionsManager: IPermissionsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsManager.attach(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionsManager.processResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        permissionsManager.detach(this)
        super.onDestroy()
    }

}
