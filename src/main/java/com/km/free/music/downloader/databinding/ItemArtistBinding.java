/*
 * Binds an FmaArtist into the artist item row. The constructor looks up the image and name views
 * once by id. bind runs from ItemBinding's pending-binding pass and writes only the artist's name;
 * the image view is not touched here.
 */
package com.km.free.music.downloader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.km.free.music.downloader.BR;
import com.km.free.music.downloader.R;
import com.km.free.music.downloader.models.fma.FmaArtist;

/** Binding of layout item_artist: an artist of the bundled catalogue. */
public class ItemArtistBinding extends ItemBinding<FmaArtist> {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;

    public ItemArtistBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, BR.artist);
        image = root.findViewById(R.id.image);
        name = root.findViewById(R.id.name);
    }

    @Override
    protected void bind(@NonNull FmaArtist artist) {
        name.setText(artist.getArtistName());
    }
}
