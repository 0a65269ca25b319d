/*
 * Gives the Robolectric tests shared plumbing: the current Koin container, looper helpers that run
 * until background work has posted its results, LiveData collection, and rendering of any adapter
 * into measured rows. Robolectric builds a new FMDApp for each test, so teardown stops Koin and
 * drops the database singleton, and the next application starts both afresh.
 */
package com.km.free.music.downloader

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Audio.Media
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.km.free.music.downloader.database.AppDatabase
import com.km.free.music.downloader.database.DatabaseBuilder
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs each test on the app that the manifest starts, FMDApp with its own Koin modules.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    /**
     * This is a getter, so each access reads the container of the current test's application, not
     * one captured earlier.
     */
    protected val koin get() = GlobalContext.get().koin

    @After
    fun stopApp() {
        // Koin refuses a second start while a global context is live, and the next test's
        // application starts it again.
        stopKoin()
        // the database of this test's app goes with it
        DatabaseBuilder::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until condition holds, for at most ten seconds. */
    protected fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles first so posted results land, and checks before the deadline so a
        // condition met at the last moment still passes. It then sleeps 10 ms so Room or network
        // threads can post. After ten seconds it throws IllegalStateException.
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Every value the live data gives until it gives count of them. */
    protected fun <T> LiveData<T>.values(count: Int): List<T> {
        val values = mutableListOf<T>()
        // observeForever needs no lifecycle owner, so values arrive without any activity.
        observeForever { values.add(it) }
        waitFor { values.size >= count }
        return values
    }

    /** Shows adapter's list in a plain activity and gives its rows. */
    protected fun show(adapter: RecyclerView.Adapter<*>): List<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        return list.rows()
    }

    /** Lays the list out on a phone-sized screen and gives its rows. */
    protected fun RecyclerView.rows(): List<View> {
        // RecyclerView creates rows only when laid out, so this pass fills it; only rows that fit
        // in 1920 pixels come back, not every item.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }
}

/**
 * Puts an audio file into the media store, as the device would find it; its URI comes back. The
 * store is Robolectric's FakeMediaProvider, which serves the "media" authority.
 */
fun ContentResolver.addAudio(title: String, artist: String, isMusic: Boolean = true): Uri =
    insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(Media.TITLE, title)
        put(Media.ARTIST, artist)
        put(Media.DURATION, 180_000L)
        // The flag lets a test add an entry that the library must leave out, as a ringtone.
        put(Media.IS_MUSIC, if (isMusic) 1 else 0)
    })!!
