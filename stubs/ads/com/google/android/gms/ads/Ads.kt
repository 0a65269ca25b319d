/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
 * serves: only the members the app uses, and no ad network behind them. Loading an ad marks it
 * loaded and tells its listener; showing a loaded interstitial tells the listener that it opened
 * and closed. A destroyed banner loads nothing more.
 */
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
        adListener?.onAdLoaded()
    }

    /**
     * Here the ad opens and closes at once, unlike the real SDK, where onAdClosed comes only when
     * the user dismisses the ad.
     */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}

/** A banner: a view that a layout can hold. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adListener: AdListener? = null
    private var destroyed = false

    fun loadAd(request: AdRequest) {
        if (!destroyed) adListener?.onAdLoaded()
    }

    fun destroy() {
        destroyed = true
    }
}
