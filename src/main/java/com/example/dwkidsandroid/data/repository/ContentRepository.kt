/*
 * Supplies the show catalogue and the streaming data for one id as cold flows of Result, both
 * fetched through the content data source. getShowModelData runs through catchResponse, so HTTP
 * and network errors arrive as failure results.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.streamingdata.StreamingDataDto
import com.example.dwkidsandroid.data.source.ContentDataSource
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContentRepository @Inject constructor(
    private val remote: ContentDataSource,
    gson: Gson
) : DefaultRepository(gson) {

    fun getShowModelData(): Flow<Result<ContentModelDto>> = flow {
        val showsData = remote.getShowsData()
        emitSuccess(showsData)
    }.catchResponse()

    // Errors are not caught here; they reach the collector
    fun getMovieUrl(id: String, token: String): Flow<Result<StreamingDataDto>> = flow {
        // The data source takes the token first and the id second, the reverse of this method's
        // parameter order.
        val streamData = remote.getStreamingData(token, id)
        emitSuccess(streamData)
    }
}
