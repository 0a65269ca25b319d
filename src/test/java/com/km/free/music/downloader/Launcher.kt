/*
 * Seeds the media store and grants the audio permission before the activity exists, so
 * MainActivity loads the library at once. It then waits until the list holds three songs, lays the
 * list out so its rows exist, and walks the window's view tree printing every visible non-empty
 * text.
 */
package com.km.free.music.downloader

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.km.free.music.downloader.ui.activities.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start, not a test: runs the real FMDApp and MainActivity in the Robolectric host with three
 * songs in the media store and the audio permission granted, as a user would, then prints the
 * text that the screen shows. The README's start command runs it.
 */
class Launcher : AppTestBase() {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        app.contentResolver.addAudio("Night Train", "The Lanterns")
        app.contentResolver.addAudio("Morning Light", "Ana Sol")
        app.contentResolver.addAudio("City Rain", "Mika Reed")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val songs = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { songs.adapter?.itemCount == 3 }
        // Without this layout the list has no row views, and no song titles would be printed.
        songs.rows()

        println("---- the screen ----")
        printText(activity.window.decorView)
        println("--------------------")
    }

    private fun printText(view: View) {
        // A hidden view ends the walk for its whole subtree, so text inside hidden containers is
        // never printed.
        if (!view.isVisible) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printText(view.getChildAt(it)) }
    }
}
