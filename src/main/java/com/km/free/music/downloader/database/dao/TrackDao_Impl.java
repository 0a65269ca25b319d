/*
 * Runs three suspending read queries against raw_tracks and maps each result row to an FmaTrack.
 * Each method acquires a pooled statement and binds its parameters on the caller's thread. It then
 * passes a Callable to CoroutinesRoom.execute, which runs the query outside a transaction and
 * resumes the continuation with the list. All three Callables map rows the same way: they resolve
 * column indexes by name, read twelve columns per row in constructor order, and free the cursor
 * and statement in finally. getAll returns a random sample, getArtistTracks filters by artist, and
 * searchTracks matches a title fragment.
 */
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

public final class TrackDao_Impl implements TrackDao {
    /**
     * All three queries share this database, and each Callable reaches it as
     * TrackDao_Impl.this.db.
     */
    private final RoomDatabase db;

    public TrackDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
    }

    @Override
    public Object getAll(Continuation<? super List<FmaTrack>> continuation) {
        // With no WHERE clause, random() shuffles every track, so each call yields a different
        // sample of at most 150. With 12 rows, all 12 come back in random order; with none, the
        // list is empty.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM raw_tracks ORDER BY random() LIMIT 150", 0);
        // false runs the Callable outside a transaction. The method returns whatever
        // CoroutinesRoom.execute returns for the suspended call, and the list reaches the caller
        // through continuation.
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaTrack>>() {
            @Override
            public List<FmaTrack> call() throws Exception {
                // The trailing arguments tell DBUtil not to copy the cursor and pass no
                // cancellation signal.
                Cursor cursor = DBUtil.query(TrackDao_Impl.this.db, statement, false, null);
                try {
                    // Resolving every index once before the loop keeps per-row reads cheap. A
                    // renamed or dropped column throws IllegalArgumentException here.
                    int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_name");
                    int artistUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_url");
                    int artistWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_website");
                    int licenseImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_image_file");
                    int licenseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_url");
                    int trackDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_duration");
                    int trackFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_file");
                    int trackImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_image_file");
                    int trackTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_title");
                    int trackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_url");
                    // getCount sizes the list to the row count, so adding rows never has to grow
                    // it.
                    ArrayList<FmaTrack> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long trackId = cursor.getLong(trackIdIndex);
                        // artist_id is nullable, so isNull is checked first. A track without an
                        // artist then keeps null instead of getting a number read from an empty
                        // column.
                        Integer artistId = cursor.isNull(artistIdIndex) ? null : Integer.valueOf(cursor.getInt(artistIdIndex));
                        String artistName = cursor.getString(artistNameIndex);
                        String artistUrl = cursor.getString(artistUrlIndex);
                        String artistWebsite = cursor.getString(artistWebsiteIndex);
                        String licenseImageFile = cursor.getString(licenseImageFileIndex);
                        String licenseUrl = cursor.getString(licenseUrlIndex);
                        String trackDuration = cursor.getString(trackDurationIndex);
                        String trackFile = cursor.getString(trackFileIndex);
                        String trackImageFile = cursor.getString(trackImageFileIndex);
                        String trackTitle = cursor.getString(trackTitleIndex);
                        String trackUrl = cursor.getString(trackUrlIndex);
                        // The twelve values are passed by position, so their order must match the
                        // FmaTrack constructor. Swapping two String columns would still compile
                        // but would mix up the fields.
                        FmaTrack fmaTrack = new FmaTrack(trackId, artistId, artistName, artistUrl, artistWebsite, licenseImageFile, licenseUrl, trackDuration, trackFile, trackImageFile, trackTitle, trackUrl);
                        arrayList.add(fmaTrack);
                    }
                    return arrayList;
                } finally {
                    // finally closes the cursor and then returns the statement to the pool, even
                    // when mapping a row throws. A released statement can't be reused, which is
                    // why each call acquires its own.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists every track whose artist_id matches artistId, with no limit and in whatever order
     * SQLite returns the rows.
     */
    @Override
    public Object getArtistTracks(long artistId, Continuation<? super List<FmaTrack>> continuation) {
        // LIKE compares text, so both artistId and the stored artist_id are turned into text. A
        // number holds no % or _, so the pattern matches only an equal value: 42 matches 42 but
        // not 420. Rows with a null artist_id never match.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM raw_tracks WHERE artist_id LIKE ?", 1);
        // Parameter positions start at 1. Binding happens on the calling thread, before the
        // Callable runs.
        statement.bindLong(1, artistId);
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaTrack>>() {
            @Override
            public List<FmaTrack> call() throws Exception {
                Cursor cursor = DBUtil.query(TrackDao_Impl.this.db, statement, false, null);
                try {
                    int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_name");
                    int artistUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_url");
                    int artistWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_website");
                    int licenseImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_image_file");
                    int licenseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_url");
                    int trackDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_duration");
                    int trackFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_file");
                    int trackImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_image_file");
                    int trackTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_title");
                    int trackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_url");
                    ArrayList<FmaTrack> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long trackId = cursor.getLong(trackIdIndex);
                        Integer artistId = cursor.isNull(artistIdIndex) ? null : Integer.valueOf(cursor.getInt(artistIdIndex));
                        String artistName = cursor.getString(artistNameIndex);
                        String artistUrl = cursor.getString(artistUrlIndex);
                        String artistWebsite = cursor.getString(artistWebsiteIndex);
                        String licenseImageFile = cursor.getString(licenseImageFileIndex);
                        String licenseUrl = cursor.getString(licenseUrlIndex);
                        String trackDuration = cursor.getString(trackDurationIndex);
                        String trackFile = cursor.getString(trackFileIndex);
                        String trackImageFile = cursor.getString(trackImageFileIndex);
                        String trackTitle = cursor.getString(trackTitleIndex);
                        String trackUrl = cursor.getString(trackUrlIndex);
                        FmaTrack fmaTrack = new FmaTrack(trackId, artistId, artistName, artistUrl, artistWebsite, licenseImageFile, licenseUrl, trackDuration, trackFile, trackImageFile, trackTitle, trackUrl);
                        arrayList.add(fmaTrack);
                    }
                    // When no track has this artist, an empty list comes back, not null.
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchTracks(String title, Continuation<? super List<FmaTrack>> continuation) {
        // title may match anywhere in track_title. SQLite matches ASCII letters case-insensitively
        // by default, and at most 10 results come in random order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM raw_tracks WHERE track_title LIKE '%' || ? || '%' ORDER BY random() LIMIT 10", 1);
        // A null title binds NULL, which makes the concatenated pattern NULL. LIKE then yields
        // NULL for every row, so the query returns an empty list rather than all tracks.
        if (title == null) {
            statement.bindNull(1);
        } else {
            // The text is not escaped, so % and _ in title act as wildcards: a search for a_c also
            // matches abc.
            statement.bindString(1, title);
        }
        return CoroutinesRoom.execute(this.db, false, new Callable<List<FmaTrack>>() {
            @Override
            public List<FmaTrack> call() throws Exception {
                Cursor cursor = DBUtil.query(TrackDao_Impl.this.db, statement, false, null);
                try {
                    int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
                    int artistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
                    int artistNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_name");
                    int artistUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_url");
                    int artistWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist_website");
                    int licenseImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_image_file");
                    int licenseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "license_url");
                    int trackDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_duration");
                    int trackFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_file");
                    int trackImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_image_file");
                    int trackTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_title");
                    int trackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_url");
                    ArrayList<FmaTrack> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long trackId = cursor.getLong(trackIdIndex);
                        // Nulls are handled the same way as in getAll: a row with no artist_id
                        // yields a track whose artistId is null.
                        Integer artistId = cursor.isNull(artistIdIndex) ? null : Integer.valueOf(cursor.getInt(artistIdIndex));
                        String artistName = cursor.getString(artistNameIndex);
                        String artistUrl = cursor.getString(artistUrlIndex);
                        String artistWebsite = cursor.getString(artistWebsiteIndex);
                        String licenseImageFile = cursor.getString(licenseImageFileIndex);
                        String licenseUrl = cursor.getString(licenseUrlIndex);
                        String trackDuration = cursor.getString(trackDurationIndex);
                        String trackFile = cursor.getString(trackFileIndex);
                        String trackImageFile = cursor.getString(trackImageFileIndex);
                        String trackTitle = cursor.getString(trackTitleIndex);
                        String trackUrl = cursor.getString(trackUrlIndex);
                        FmaTrack fmaTrack = new FmaTrack(trackId, artistId, artistName, artistUrl, artistWebsite, licenseImageFile, licenseUrl, trackDuration, trackFile, trackImageFile, trackTitle, trackUrl);
                        arrayList.add(fmaTrack);
                    }
                    // The list is never null, and the LIMIT in the statement keeps it to at most
                    // 10 entries.
                    return arrayList;
                } finally {
                    // Releasing the statement after the cursor is closed lets Room's pool hand it
                    // to a later query.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
