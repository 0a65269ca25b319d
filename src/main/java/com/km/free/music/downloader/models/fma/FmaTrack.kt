/*
 * Room entity for one row of the tracks table, with one property per column of TRACK_COLUMNS in
 * AppDatabase_Impl. track_id is the non-null primary key, and artist_id is a nullable Int. All
 * text columns may be null, including track_duration, which is held as text rather than a number.
 */
package com.km.free.music.downloader.models.fma

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.km.free.music.downloader.database.TableConstants
import com.km.free.music.downloader.models.IModel

@Entity(tableName = TableConstants.TABLE_NAME_TRACK)
data class FmaTrack(
    @PrimaryKey @ColumnInfo(name = "track_id") val trackId: Long,
    @ColumnInfo(name = "artist_id") val artistId: Int?,
    @ColumnInfo(name = "artist_name") val artistName: String?,
    @ColumnInfo(name = "artist_url") val artistUrl: String?,
    @ColumnInfo(name = "artist_website") val artistWebsite: String?,
    @ColumnInfo(name = "license_image_file") val licenseImageFile: String?,
    @ColumnInfo(name = "license_url") val licenseUrl: String?,
    @ColumnInfo(name = "track_duration") val trackDuration: String?,
    @ColumnInfo(name = "track_file") val trackFile: String?,
    @ColumnInfo(name = "track_image_file") val trackImageFile: String?,
    @ColumnInfo(name = "track_title") val trackTitle: String?,
    @ColumnInfo(name = "track_url") val trackUrl: String?
) : IModel
