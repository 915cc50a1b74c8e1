/*
 * Retrofit interface for fetching the content feed and the streaming data of a single video.
 */
package com.example.dwkidsandroid.data.api

import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.streamingdata.StreamingDataDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ContentApiService {

    @GET("kids/content/feed")
    suspend fun getShowsData(): ContentModelDto

    @GET("kids/content/video")
    suspend fun getStreamingData(
        @Header("Authorization") authToken: String,
        @Query("id") videoId: String
    ): StreamingDataDto
}
