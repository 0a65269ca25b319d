/*
 * Binds an FmaTrack into the track item row. The constructor finds the image, title, artist name
 * and popup menu views once by id. bind runs from ItemBinding's pending-binding pass and sets only
 * the title and artist name text; the image and popup menu views are not touched here.
 */
package com.km.free.music.downloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.km.free.music.downloader.BR;
import com.km.free.music.downloader.R;
import com.km.free.music.downloader.models.fma.FmaTrack;

/** Binding of layout item_fma_track: a track of the bundled catalogue. */
public class ItemFmaTrackBinding extends ItemBinding<FmaTrack> {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final TextView popupMenu;

    public ItemFmaTrackBinding(@Nullable Object bindingComponent, @NonNull View root) {
        // BR.track is the only id under which this binding's setVariable accepts an item.
        super(bindingComponent, root, BR.track);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        artistName = root.findViewById(R.id.artistName);
        popupMenu = root.findViewById(R.id.popupMenu);
    }

    @Override
    protected void bind(@NonNull FmaTrack track) {
        title.setText(track.getTrackTitle());
        artistName.setText(track.getArtistName());
    }
}
