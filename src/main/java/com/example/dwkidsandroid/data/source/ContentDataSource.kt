/*
 * Declares suspend calls for the shows content model and for one video's streaming data, which
 * needs a token.
 */
package com.example.dwkidsandroid.data.source

import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.streamingdata.StreamingDataDto

interface ContentDataSource {
    suspend fun getShowsData(): ContentModelDto
    suspend fun getStreamingData(token: String, videoId: String): StreamingDataDto
}
