/*
 * Sets up the app process: it stores static handles to the application and its context, loads an
 * interstitial ad that reloads itself after each close, and starts Koin with five modules.
 * showInterstitial in the companion shows the loaded ad only on every third call.
 * isNetworkAvailable asks the system connectivity service for the active network.
 */
package com.km.free.music.downloader

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.km.free.music.downloader.permissions.permissionsModule
import com.km.free.music.downloader.repository.repositoriesModule
import com.km.free.music.downloader.ui.viewmodels.viewModelsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class FMDApp : Application() {
    override fun onCreate() {
        super.onCreate()

        context = applicationContext
        instance = this

        val adRequest = AdRequest
            .Builder()
            .build()

        // Each time the ad closes, the listener loads a fresh request, so the next
        // showInterstitial can find an ad already loaded.
        mInterstitialAd = InterstitialAd(this).apply {
            adUnitId = INTERSTITIAL_UNIT_ID
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    mInterstitialAd.loadAd(
                        AdRequest.Builder().build()
                    )
                }
            }

        }.also {
            it.loadAd(adRequest)
        }


        //start dependency injection
        val appModules = listOf(
            mainModule,
            permissionsModule,
            prefsModule,
            viewModelsModule,
            repositoriesModule
        )
        // androidContext registers this Application, which Koin definitions such as the
        // ContentResolver factory resolve through get<Application>().
        startKoin {
            androidContext(this@FMDApp)
            modules(appModules)
        }
    }

    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // This is false when there is no active network, or when one exists but is not
            // connected.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    companion object {
        private var adCounter = 0
        protected lateinit var mInterstitialAd: InterstitialAd

        /**
         * The counter moves in finally, so a call counts even when the ad is not loaded or show
         * throws. Starting from 0, the first call leaves the counter at 1 and the second at 2. The
         * third call sees 2 and shows the ad, and its increment to 3 wraps to 0.
         */
        fun showInterstitial(){
            try {
                if ( adCounter == 2){
                    if ( mInterstitialAd.isLoaded){
                        mInterstitialAd.show()
                    }
                }
            } finally {
                adCounter++
                if ( adCounter > 2){
                    adCounter = 0
                }
                println("counter: $adCounter")
            }
        }


        var context: Context? = null
                private set
        /**
         * Only the getter is synchronized; the private setter is written once, in onCreate.
         */
        @get:Synchronized
        var instance: FMDApp? = null
                private set
    }
}

const val INTERSTITIAL_UNIT_ID  = "ca-app-pub-0000000000000000/0000000000"
