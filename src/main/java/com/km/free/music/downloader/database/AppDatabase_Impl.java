/*
 * Builds the Room database behind AppDatabase for two tables, tracks and artists, at schema
 * version 1. createOpenHelper gives RoomOpenHelper a delegate that creates, drops and validates
 * both tables from the same name/type arrays, so the CREATE statements and the schema check cannot
 * drift apart. The identity hash is written into room_master_table when the tables are created and
 * is handed to RoomOpenHelper for the check on later opens. The DAOs are built lazily, once each,
 * and clearAllTables empties both tables in one transaction.
 */
package com.km.free.music.downloader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.km.free.music.downloader.database.dao.ArtistDao;
import com.km.free.music.downloader.database.dao.ArtistDao_Impl;
import com.km.free.music.downloader.database.dao.TrackDao;
import com.km.free.music.downloader.database.dao.TrackDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written by hand in the style of Room's generated implementation (Room's compiler is not run):
 * the schema of both tables, its check against the opened database, and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "5c1f0e4a2b7d9c3e8f6a1b2c3d4e5f60";

    /** Each column's name and type; the first one of a table is its primary key. */
    private static final String[] TRACK_COLUMNS = {
            "track_id", "INTEGER", "artist_id", "INTEGER", "artist_name", "TEXT", "artist_url", "TEXT",
            "artist_website", "TEXT", "license_image_file", "TEXT", "license_url", "TEXT",
            "track_duration", "TEXT", "track_file", "TEXT", "track_image_file", "TEXT",
            "track_title", "TEXT", "track_url", "TEXT"};
    /**
     * Laid out like TRACK_COLUMNS. Both arrays must hold an even number of entries, because
     * createTableSql and validateTable read them in name/type pairs; an odd length would make
     * index i + 1 run past the end.
     */
    private static final String[] ARTIST_COLUMNS = {
            "artist_id", "INTEGER", "artist_image_file", "TEXT", "artist_name", "TEXT",
            "artist_url", "TEXT", "artist_website", "TEXT", "artist_wikipedia_page", "TEXT"};

    /**
     * Cached DAOs. They are volatile so that the unlocked null check in trackDao and artistDao
     * sees an instance that another thread has fully published.
     */
    private volatile TrackDao _trackDao;
    private volatile ArtistDao _artistDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. RoomOpenHelper calls these methods when the file is created, opened or
        // checked.
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(createTableSql(TableConstants.TABLE_NAME_TRACK, TRACK_COLUMNS));
                db.execSQL(createTableSql(TableConstants.TABLE_NAME_ARTIST, ARTIST_COLUMNS));
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id, holding the hash that
                // RoomOpenHelper compares on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops exactly the two tables that createAllTables makes; room_master_table is
                // left in place.
                db.execSQL("DROP TABLE IF EXISTS `" + TableConstants.TABLE_NAME_TRACK + "`");
                db.execSQL("DROP TABLE IF EXISTS `" + TableConstants.TABLE_NAME_ARTIST + "`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first so the RoomDatabase base class works on this connection.
                // The invalidation tracker is then set up on the same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Tracks are checked first. A mismatch there is returned at once and artists are
                // never read, so the message names only the first table that differs.
                final RoomOpenHelper.ValidationResult tracks = validateTable(db, TableConstants.TABLE_NAME_TRACK, TRACK_COLUMNS);
                return tracks.isValid ? validateTable(db, TableConstants.TABLE_NAME_ARTIST, ARTIST_COLUMNS) : tracks;
            }
        };
        // The same hash is given as both the identity hash and the legacy hash, so an existing
        // file passes the check only if its stored row holds this value.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // The configured factory opens the file under configuration.name with this callback, so
        // every open passes through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    /**
     * Builds the CREATE statement from the name/type pairs, with each name quoted in backticks.
     * For example, table t with {"id","INTEGER","n","TEXT"} gives CREATE TABLE IF NOT EXISTS t (id
     * INTEGER NOT NULL, n TEXT, PRIMARY KEY(id)). Only the first column is NOT NULL and the key.
     * Every column ends in a comma so that the PRIMARY KEY clause can follow the last one.
     */
    private static String createTableSql(String table, String[] columns) {
        final StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table).append("` (");
        for (int i = 0; i < columns.length; i += 2) {
            sql.append('`').append(columns[i]).append("` ").append(columns[i + 1]).append(i == 0 ? " NOT NULL, " : ", ");
        }
        return sql.append("PRIMARY KEY(`").append(columns[0]).append("`))").toString();
    }

    /**
     * Builds the TableInfo that Room expects from the pairs. The first column is the not-null
     * primary key at position 1; the rest are nullable at position 0, with no foreign keys or
     * indexes. This is compared with what TableInfo.read finds in the file, and any difference
     * fails with both descriptions in the message.
     */
    private static RoomOpenHelper.ValidationResult validateTable(SupportSQLiteDatabase db, String table, String[] columns) {
        final HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>(columns.length / 2);
        for (int i = 0; i < columns.length; i += 2) {
            expectedColumns.put(columns[i], new TableInfo.Column(columns[i], columns[i + 1], i == 0, i == 0 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo expected = new TableInfo(table, expectedColumns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo existing = TableInfo.read(db, table);
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; the tracker watches only the two table names.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                TableConstants.TABLE_NAME_TRACK, TableConstants.TABLE_NAME_ARTIST);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM all
        // block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `" + TableConstants.TABLE_NAME_TRACK + "`");
            db.execSQL("DELETE FROM `" + TableConstants.TABLE_NAME_ARTIST + "`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file. VACUUM runs only when no outer transaction is still open, because SQLite
            // rejects VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TrackDao trackDao() {
        // Double-checked creation. The first check skips the lock once a DAO exists; the second,
        // inside the lock, keeps two threads from each building one.
        if (_trackDao != null) {
            return _trackDao;
        }
        synchronized (this) {
            if (_trackDao == null) {
                _trackDao = new TrackDao_Impl(this);
            }
            return _trackDao;
        }
    }

    @Override
    public ArtistDao artistDao() {
        if (_artistDao != null) {
            return _artistDao;
        }
        synchronized (this) {
            if (_artistDao == null) {
                _artistDao = new ArtistDao_Impl(this);
            }
            return _artistDao;
        }
    }
}
