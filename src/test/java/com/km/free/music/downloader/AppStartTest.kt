/*
 * Checks what FMDApp sets up when Robolectric starts it from the manifest. It covers the static
 * instance, every Koin definition, network state read from the connectivity manager, and the theme
 * preference read from shared preferences. It also checks that the audio permission result decides
 * whether the library appears, and that a call counter rations interstitials. Each test gets a new
 * application, and the base class tears down its Koin and database afterwards, so counters and
 * preferences start from their defaults.
 */
package com.km.free.music.downloader

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import com.afollestad.rxkprefs.Pref
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.km.free.music.downloader.constants.AppThemes
import com.km.free.music.downloader.permissions.PermissionsManager
import com.km.free.music.downloader.ui.activities.MainActivity
import com.km.free.music.downloader.ui.fragments.navigation.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTestBase() {

    @Test
    fun appStartsWithEveryModuleAndTellsTheNetwork() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is FMDApp)
        assertSame(app, FMDApp.instance)
        assertSame(app, FMDApp.context)

        val definitions = koin.rootScope.beanRegistry.getAllDefinitions()
        // The floor of ten keeps an empty or partly loaded registry from passing the loop below
        // without checking anything.
        assertTrue(definitions.size >= 10)
        // Building each definition throws on any dependency Koin cannot supply, which fails the
        // test.
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier, null) }

        val fmdApp = app as FMDApp
        assertTrue(fmdApp.isNetworkAvailable)
        // The active network starts connected here, and clearing it flips the flag, so
        // isNetworkAvailable is read on each access.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertFalse(fmdApp.isNetworkAvailable)
    }

    @Test
    fun themePreferenceReadsWhatTheSettingsWrite() {
        val pref = koin.get<Pref<AppThemes>>(named("theme_preference"))
        assertEquals(AppThemes.LIGHT, pref.get())
        // The test observer receives the current value first, so the written setting must arrive
        // as the second emission, index 1.
        val seen = pref.observe().test()

        // commit writes synchronously, so get on the next line already sees the stored string
        // "black" mapped to BLACK.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("theme_preference", "black").commit()

        assertEquals(AppThemes.BLACK, pref.get())
        seen.awaitCount(2).assertValueAt(1, AppThemes.BLACK)
    }

    @Test
    fun permissionResultReachesTheLauncher() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val permission = Manifest.permission.READ_MEDIA_AUDIO
        // Setting the activity up requests exactly one permission, and no fragment is placed
        // before a result arrives.
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))

        activity.onRequestPermissionsResult(PermissionsManager.REQUEST_AUDIO, arrayOf(permission), intArrayOf(PERMISSION_DENIED))
        idle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))

        // This is a fresh activity, since the first one already handled its result; the grant
        // places LibraryFragment through posted work, hence the wait.
        val granted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        granted.onRequestPermissionsResult(PermissionsManager.REQUEST_AUDIO, arrayOf(permission), intArrayOf(PERMISSION_GRANTED))
        waitFor { granted.supportFragmentManager.findFragmentById(R.id.fragment_container) is LibraryFragment }
    }

    @Test
    fun interstitialShowsOnEveryThirdCall() {
        val ad = FMDApp::class.java.getDeclaredField("mInterstitialAd")
            .apply { isAccessible = true }.get(null) as InterstitialAd
        // The app's own listener is kept and its onAdClosed is forwarded, so the reload it does on
        // close still happens while openings are counted.
        val appListener = ad.adListener!!
        var shown = 0
        ad.adListener = object : AdListener() {
            override fun onAdOpened() {
                shown++
            }

            override fun onAdClosed() = appListener.onAdClosed()
        }
        assertTrue(ad.isLoaded)

        // Calls one and two show nothing and call three shows; call four shows nothing again, so
        // only every third call shows.
        FMDApp.showInterstitial()
        FMDApp.showInterstitial()
        assertEquals(0, shown)
        FMDApp.showInterstitial()
        assertEquals(1, shown)
        // closing it loaded the next one
        assertTrue(ad.isLoaded)
        FMDApp.showInterstitial()
        assertEquals(1, shown)
    }
}
