/*
 * Fetches show listings and per-video streaming data by delegating directly to ContentApiService,
 * with no mapping or caching in between.
 */
package com.example.dwkidsandroid.data.source.remote

import com.example.dwkidsandroid.data.api.ContentApiService
import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.streamingdata.StreamingDataDto
import com.example.dwkidsandroid.data.source.ContentDataSource

import javax.inject.Inject

class ContentRemoteDataSource @Inject constructor(
    private val api: ContentApiService
) : ContentDataSource {

    override suspend fun getShowsData(): ContentModelDto = api.getShowsData()

    /**
     * The token and the video id are passed through in this order. The service decides how they
     * are sent.
     */
    override suspend fun getStreamingData(
        token: String,
        videoId: String
    ): StreamingDataDto = api.getStreamingData(token, videoId)

}
