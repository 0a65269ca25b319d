/*
 * Room entity for one row of the artists table. Each property maps to the column named in its
 * ColumnInfo; artist_id is the primary key and never null, and every other column may be null.
 */
package com.km.free.music.downloader.models.fma

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.km.free.music.downloader.database.TableConstants
import com.km.free.music.downloader.models.IModel

@Entity(tableName = TableConstants.TABLE_NAME_ARTIST)
data class FmaArtist(
    @PrimaryKey @ColumnInfo(name = "artist_id") val artistId: Long,
    @ColumnInfo(name = "artist_image_file") val artistImageFile: String?,
    @ColumnInfo(name = "artist_name") val artistName: String?,
    @ColumnInfo(name = "artist_url") val artistUrl: String?,
    @ColumnInfo(name = "artist_website") val artistWebsite: String?,
    @ColumnInfo(name = "artist_wikipedia_page") val artistWikipediaPage: String?
) : IModel
