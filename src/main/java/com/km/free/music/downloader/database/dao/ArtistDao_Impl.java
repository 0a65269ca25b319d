/*
 * Fetches a random sample of artists from raw_artists through a suspending Room query. getAll
 * acquires a pooled statement, then CoroutinesRoom.execute runs the Callable outside a transaction
 * and resumes the continuation with the mapped list. The Callable reads six columns from each row
 * into an FmaArtist, and it frees the cursor and the statement in finally.
 */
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

public final class ArtistDao_Impl implements ArtistDao {
    /**
     * The Callable reaches this database as ArtistDao_Impl.this.db.
     */
    private final RoomDatabase db;

    public ArtistDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
    }

    @Override
    public Object getAll(Continuation<? super List<FmaArtist>> continuation) {
        // random() shuffles the whole table on each call, so each call returns a fresh sample of
        // at most 150 rows. A table of 40 rows gives all 40 in random order, and an empty table
        // gives an empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM raw_artists ORDER BY random() LIMIT 150", 0);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaArtist>>() {
            @Override
            public List<FmaArtist> call() throws Exception {
                Cursor cursor = DBUtil.query(ArtistDao_Impl.this.db, statement, false, null);
                try {
                    // Indexes are looked up by name once, before the loop. A column missing from
                    // raw_artists throws here rather than on each row.
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
                    int artistImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_image_file");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_name");
                    int artistUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_url");
                    int artistWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_website");
                    int artistWikipediaPageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_wikipedia_page");
                    ArrayList<FmaArtist> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long artistId = cursor.getLong(artistIdIndex);
                        String artistImageFile = cursor.getString(artistImageFileIndex);
                        String artistName = cursor.getString(artistNameIndex);
                        String artistUrl = cursor.getString(artistUrlIndex);
                        String artistWebsite = cursor.getString(artistWebsiteIndex);
                        String artistWikipediaPage = cursor.getString(artistWikipediaPageIndex);
                        FmaArtist fmaArtist = new FmaArtist(artistId, artistImageFile, artistName, artistUrl, artistWebsite, artistWikipediaPage);
                        arrayList.add(fmaArtist);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the pooled statement released even if a row fails
                    // to map. The statement must not be used after release.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
