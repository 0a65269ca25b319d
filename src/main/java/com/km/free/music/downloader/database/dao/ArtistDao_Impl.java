package com.km.free.music.downloader.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.km.free.music.downloader.models.fma.FmaArtist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO that reads random samples of artist rows; every query runs against the database passed
 * in.
 */
public final class ArtistDao_Impl implements ArtistDao {
    private final RoomDatabase db;

    public ArtistDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
    }

    @Override
    public Object getAll(Continuation<? super List<FmaArtist>> continuation) {
        // Each call returns at most 150 rows in a fresh random order, and an empty table gives an
        // empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM raw_artists ORDER BY random() LIMIT 150", 0);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaArtist>>() {
            @Override
            public List<FmaArtist> call() throws Exception {
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(ArtistDao_Impl.this.db, roomSQLiteQuery, false, null);
                try {
                    // Column indexes are resolved once before the loop, so a missing column throws
                    // here rather than partway through reading rows.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "artist_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "artist_image_file");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "artist_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "artist_url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "artist_website");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "artist_wikipedia_page");
                    ArrayList<FmaArtist> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long artistId = query.getLong(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        String string2 = query.getString(columnIndexOrThrow3);
                        String string3 = query.getString(columnIndexOrThrow4);
                        String string4 = query.getString(columnIndexOrThrow5);
                        String string5 = query.getString(columnIndexOrThrow6);
                        FmaArtist fmaArtist = new FmaArtist(artistId, string, string2, string3, string4, string5);
                        arrayList.add(fmaArtist);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Release hands the pooled query back to Room. It runs after the cursor
                    // closes, and the Callable must not run twice.
                    acquire.release();
                }
            }
        }, continuation);
    }
}
