/*
 * Helpers for lists and LiveData: a lambda form of LiveData.observe, and RecyclerView item clicks
 * wired through child attach events.
 */
package com.km.free.music.downloader.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/** Observe live data with a lambda **/
fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: (T) -> Unit) =
    observe(owner, Observer<T> { onChanged(it) })

/** Calls onClick with the adapter position and the view of a clicked item **/
fun RecyclerView.addOnItemClick(onClick: (position: Int, view: View) -> Unit) {
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // The position is looked up at click time, so it matches the item shown now. It is
            // RecyclerView.NO_POSITION when the view is no longer bound to an adapter position.
            view.setOnClickListener { onClick(getChildAdapterPosition(it), it) }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // Clearing the listener on detach means a recycled row gets a fresh listener when it
            // attaches again.
            view.setOnClickListener(null)
        }
    })
}
