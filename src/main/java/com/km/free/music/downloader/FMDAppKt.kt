package com.km.free.music.downloader

/**
 * Ad unit id the interstitial loads with in FMDApp.onCreate.
 */
const val INTERSTITIAL_UNIT_ID  = "ca-app-pub-0000000000000000/0000000000"
