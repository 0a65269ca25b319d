/*
 * Activity helpers: one sets a data-binding layout as the content view, and two run a fragment
 * transaction that adds or replaces a fragment in a container.
 */
package com.km.free.music.downloader.extensions

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.km.free.music.downloader.R

/** Inflate view using data binding **/
fun <T : ViewDataBinding> Activity.setDataBindingContentView(res: Int): T {
    // The caller picks T, and it must be the binding class generated for res.
    return DataBindingUtil.setContentView(this, res)
}

/** Add a fragment to activity **/
fun Activity?.addFragment(
    id: Int = R.id.fragment_container,
    fragment: Fragment,
    tag: String? = null,
    addToBackStack: Boolean = true
) {
    (this as? AppCompatActivity)?.run {
        // A null or non-AppCompat receiver makes the safe cast null, so nothing happens.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(id, fragment, tag)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Defaults to true, so Back pops the added fragment.
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}

/** Replace a fragment of activity **/
fun Activity?.replaceFragment(
    id: Int = R.id.fragment_container,
    fragment: Fragment,
    tag: String? = null,
    addToBackStack: Boolean = false
) {
    (this as? AppCompatActivity)?.run {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(id, fragment, tag)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Defaults to false, so Back does not restore the replaced fragment.
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
