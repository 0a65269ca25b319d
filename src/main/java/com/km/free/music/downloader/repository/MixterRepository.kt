/*
 * Turns search text into a GET on baseUrl with f=json and the text as the search parameter, and
 * parses the JSON list into Mixter objects with Gson through Retrofit.
 */
package com.km.free.music.downloader.repository

import com.km.free.music.downloader.models.mixter.Mixter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Searches the uploads of ccMixter's query API at baseUrl.
 */
class MixterRepository(baseUrl: String) {

    private val api = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MixterApi::class.java)

    /**
     * Suspends until the response arrives; a network or HTTP failure is thrown to the caller.
     */
    suspend fun searchToMusic(query: String): List<Mixter> = api.search(query)

    interface MixterApi {
        @GET("?f=json")
        suspend fun search(@Query("search") query: String): List<Mixter>
    }
}
