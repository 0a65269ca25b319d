/*
 * Turns a layout id into the binding object for an inflated view. Each of the three item layouts
 * gets its own ItemBinding subclass, built on the given component and root view. Every other
 * lookup answers null or zero, so the caller finds no binding there.
 */
package androidx.databinding;

import android.view.View;

import com.km.free.music.downloader.R;
import com.km.free.music.downloader.databinding.ItemArtistBinding;
import com.km.free.music.downloader.databinding.ItemFmaTrackBinding;
import com.km.free.music.downloader.databinding.ItemMixterBinding;

/**
 * The mapper that DataBindingUtil loads, written by hand in place of the generated one: it gives
 * each binding layout its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The ids are compared one by one. A layout id outside these three falls through to the
        // null return, so that layout gets no binding even when it is inflated through data
        // binding.
        if (layoutId == R.layout.item_mixter) {
            return new ItemMixterBinding(component, view);
        } else if (layoutId == R.layout.item_fma_track) {
            return new ItemFmaTrackBinding(component, view);
        } else if (layoutId == R.layout.item_artist) {
            return new ItemArtistBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no merge layouts
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // the layouts carry no binding tags
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
