/*
 * Room DAO with one suspend query that returns every row of the artist table.
 */
package com.km.free.music.downloader.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.km.free.music.downloader.database.TableConstants
import com.km.free.music.downloader.models.fma.FmaArtist

@Dao
interface ArtistDao {

    @Query("Select * from ${TableConstants.TABLE_NAME_ARTIST}")
    suspend fun getAll(): List<FmaArtist>?

}
