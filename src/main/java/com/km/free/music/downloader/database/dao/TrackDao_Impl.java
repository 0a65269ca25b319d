package com.km.free.music.downloader.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.km.free.music.downloader.models.fma.FmaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the raw_tracks table. All three reads build FmaTrack objects from the same twelve
 * columns.
 */
public final class TrackDao_Impl implements TrackDao {
    private final RoomDatabase db;

    public TrackDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
    }

    /**
     * The returned Object is what a Kotlin suspend function yields: either the list itself or a
     * suspension marker, with the result then delivered through the continuation.
     */
    @Override
    public Object getAll(Continuation<? super List<FmaTrack>> continuation) {
        // At most 150 random tracks per call, so repeated calls may return overlapping rows.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM raw_tracks ORDER BY random() LIMIT 150", 0);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaTrack>>() {
            @Override
            public List<FmaTrack> call() throws Exception {
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                // false keeps the cursor uncopied, and null means no cancellation signal is
                // attached to the read.
                Cursor query = DBUtil.query(TrackDao_Impl.this.db, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "track_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "artist_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "artist_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "artist_url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "artist_website");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "license_image_file");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "license_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "track_duration");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "track_file");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "track_image_file");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "track_title");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "track_url");
                    // Sized from the row count so the list does not grow while it fills.
                    ArrayList<FmaTrack> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long trackId = query.getLong(columnIndexOrThrow);
                        // A NULL artist_id could read back as 0 through getInt, so isNull is
                        // checked first to keep a missing id as null.
                        Integer valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        String string = query.getString(columnIndexOrThrow3);
                        String string2 = query.getString(columnIndexOrThrow4);
                        String string3 = query.getString(columnIndexOrThrow5);
                        String string4 = query.getString(columnIndexOrThrow6);
                        String string5 = query.getString(columnIndexOrThrow7);
                        // track_duration is read as text, exactly as stored; it is not parsed into
                        // a number here.
                        String string6 = query.getString(columnIndexOrThrow8);
                        String string7 = query.getString(columnIndexOrThrow9);
                        String string8 = query.getString(columnIndexOrThrow10);
                        String string9 = query.getString(columnIndexOrThrow11);
                        String string10 = query.getString(columnIndexOrThrow12);
                        Integer num = valueOf;
                        // Twelve positional arguments, eleven of them strings or a nullable
                        // Integer. A swapped pair still compiles, so this order must stay in step
                        // with the FmaTrack constructor.
                        FmaTrack fmaTrack = new FmaTrack(trackId, num, string, string2, string3, string4, string5, string6, string7, string8, string9, string10);
                        arrayList.add(fmaTrack);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Release returns the query to Room's pool. It comes after close so the cursor
                    // is finished before the bindings are reused.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getArtistTracks(long artistId, Continuation<? super List<FmaTrack>> continuation) {
        // A bound number holds no % or _ wildcard, so LIKE here matches only rows whose artist_id
        // text equals the given id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM raw_tracks WHERE artist_id LIKE ?", 1);
        // Index 1 fills the single ? placeholder, since SQLite argument indexes start at 1.
        acquire.bindLong(1, artistId);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaTrack>>() {
            @Override
            public List<FmaTrack> call() throws Exception {
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(TrackDao_Impl.this.db, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "track_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "artist_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "artist_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "artist_url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "artist_website");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "license_image_file");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "license_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "track_duration");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "track_file");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "track_image_file");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "track_title");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "track_url");
                    ArrayList<FmaTrack> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long trackId = query.getLong(columnIndexOrThrow);
                        Integer valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        String string = query.getString(columnIndexOrThrow3);
                        String string2 = query.getString(columnIndexOrThrow4);
                        String string3 = query.getString(columnIndexOrThrow5);
                        String string4 = query.getString(columnIndexOrThrow6);
                        String string5 = query.getString(columnIndexOrThrow7);
                        String string6 = query.getString(columnIndexOrThrow8);
                        String string7 = query.getString(columnIndexOrThrow9);
                        String string8 = query.getString(columnIndexOrThrow10);
                        String string9 = query.getString(columnIndexOrThrow11);
                        String string10 = query.getString(columnIndexOrThrow12);
                        Integer num = valueOf;
                        FmaTrack fmaTrack = new FmaTrack(trackId, num, string, string2, string3, string4, string5, string6, string7, string8, string9, string10);
                        arrayList.add(fmaTrack);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchTracks(String title, Continuation<? super List<FmaTrack>> continuation) {
        // title may match anywhere in track_title. SQLite matches ASCII letters case-insensitively
        // by default, and at most 10 results come in random order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM raw_tracks WHERE track_title LIKE '%' || ? || '%' ORDER BY random() LIMIT 10", 1);
        // A null title binds SQL NULL. LIKE NULL is never true, so the search then returns an
        // empty list.
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaTrack>>() {
            @Override
            public List<FmaTrack> call() throws Exception {
                RoomSQLiteQuery roomSQLiteQuery = acquire;
                Cursor query = DBUtil.query(TrackDao_Impl.this.db, roomSQLiteQuery, false, null);
                try {
                    // Any column missing from raw_tracks throws IllegalArgumentException here,
                    // before a single row is turned into an object.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "track_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "artist_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "artist_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "artist_url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "artist_website");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "license_image_file");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "license_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "track_duration");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "track_file");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "track_image_file");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "track_title");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "track_url");
                    // With no matches the loop never runs, and an empty list is returned, never
                    // null.
                    ArrayList<FmaTrack> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long trackId = query.getLong(columnIndexOrThrow);
                        Integer valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        String string = query.getString(columnIndexOrThrow3);
                        String string2 = query.getString(columnIndexOrThrow4);
                        String string3 = query.getString(columnIndexOrThrow5);
                        String string4 = query.getString(columnIndexOrThrow6);
                        String string5 = query.getString(columnIndexOrThrow7);
                        String string6 = query.getString(columnIndexOrThrow8);
                        String string7 = query.getString(columnIndexOrThrow9);
                        String string8 = query.getString(columnIndexOrThrow10);
                        String string9 = query.getString(columnIndexOrThrow11);
                        String string10 = query.getString(columnIndexOrThrow12);
                        Integer num = valueOf;
                        FmaTrack fmaTrack = new FmaTrack(trackId, num, string, string2, string3, string4, string5, string6, string7, string8, string9, string10);
                        arrayList.add(fmaTrack);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
