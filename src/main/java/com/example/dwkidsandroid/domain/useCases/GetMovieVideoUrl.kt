/*
 * Turns the repository's flow of Result-wrapped movie streaming data for an id and token into a
 * flow of domain StreamingData. Each emitted Result is mapped and then unwrapped with getOrThrow.
 */
package com.example.dwkidsandroid.domain.useCases

import com.example.dwkidsandroid.data.repository.ContentRepository
import com.example.dwkidsandroid.domain.model.content.video.StreamingData
import com.example.dwkidsandroid.domain.model.mapper.content.video.StreamingDataDomainMapper

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetMovieVideoUrl @Inject constructor(
    private val repository: ContentRepository,
    private val streamingDataMapper: StreamingDataDomainMapper
) {
    operator fun invoke(
        id: String,
        token: String
    ): Flow<StreamingData> {
        // A failed Result throws inside map and ends the flow with that exception rather than
        // being skipped; filterNotNull only drops a null left after unwrapping.
        return repository
            .getMovieUrl(id, token)
            .map { streamingData ->
                streamingData.map {
                    streamingDataMapper.toDomainModel(it)
                }.getOrThrow()
            }.filterNotNull()
    }
}
