/*
 * Connect RxJava streams to Android screens. One helper moves upstream work off the main thread
 * and brings results back to it; the other ends a subscription along with its owner's lifecycle.
 */
package com.km.free.music.downloader.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Subscribes on the io scheduler and delivers on the main thread **/
fun <T> Observable<T>.ioToMain(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Disposes the subscription when owner is destroyed **/
fun Disposable.attachLifecycle(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The observer removes itself before disposing, so the lifecycle keeps no reference to
            // it afterwards; every other event is ignored.
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                dispose()
            }
        }
    })
}
