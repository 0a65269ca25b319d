/*
 * Base for the main list screens. It inflates the shared fragment_main layout and requests a
 * banner for its AdView once the view exists.
 */
package com.km.free.music.downloader.ui.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.km.free.music.downloader.R

/**
 * A main screen: a list, its empty-state text and a banner below them.
 */
abstract class MainFragment : Fragment() {

    protected lateinit var mAdView: AdView

    /** Shows the banner once an ad has loaded into it. */
    protected val mAdMobAdListener = object : AdListener() {
        override fun onAdLoaded() {
            mAdView.isVisible = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mAdView is lateinit and assigned here, so subclasses may use it only from onViewCreated
        // on. The listener is attached before loadAd so that the first load is not missed.
        mAdView = view.findViewById(R.id.adView)
        mAdView.adListener = mAdMobAdListener
        mAdView.loadAd(AdRequest.Builder().build())
    }
}
