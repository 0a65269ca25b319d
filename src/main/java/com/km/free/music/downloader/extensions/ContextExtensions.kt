package com.km.free.music.downloader.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Get drawable from resources **/
fun Fragment.drawable(res: Int): Drawable? {
    // Null when the fragment is not attached to an activity.
    return activity?.drawable(res)
}

/** Get drawable from resources **/
fun Activity?.drawable(res: Int): Drawable? {
    this ?: return null
    return ContextCompat.getDrawable(this, res)
}

/** For getting system service from context **/
@Suppress("UNCHECKED_CAST")
fun <T> Context.systemService(name: String): T {
    // The cast is unchecked, so a mismatched T throws ClassCastException where the result is used.
    return getSystemService(name) as T
}
