/*
 * Binds a Mixter upload into its item row. The constructor finds the title, artist name, license
 * name and popup menu views once by id. bind fills the first three from the upload's name, user
 * name and license name. The popup menu view is only exposed as a field and is not set up here.
 */
package com.km.free.music.downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.km.free.music.downloader.BR;
import com.km.free.music.downloader.R;
import com.km.free.music.downloader.models.mixter.Mixter;

/** Binding of layout item_mixter: a ccMixter upload. */
public class ItemMixterBinding extends ItemBinding<Mixter> {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView artistName;
    @NonNull
    public final TextView licenseName;
    @NonNull
    public final TextView popupMenu;

    public ItemMixterBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, BR.mixter);
        title = root.findViewById(R.id.title);
        artistName = root.findViewById(R.id.artistName);
        licenseName = root.findViewById(R.id.licenseName);
        popupMenu = root.findViewById(R.id.popupMenu);
    }

    @Override
    protected void bind(@NonNull Mixter mixter) {
        title.setText(mixter.getUploadName());
        artistName.setText(mixter.getUserName());
        licenseName.setText(mixter.getLicenseName());
    }
}
