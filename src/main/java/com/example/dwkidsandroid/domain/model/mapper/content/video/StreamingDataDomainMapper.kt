package com.example.dwkidsandroid.domain.model.mapper.content.video

import com.example.dwkidsandroid.data.model.streamingdata.StreamingDataDto
import com.example.dwkidsandroid.domain.model.content.video.StreamingData
import javax.inject.Inject

/**
 * Maps a `StreamingDataDto` from the network layer to a `StreamingData` domain object.
 */
class StreamingDataDomainMapper @Inject constructor() {
    /**
     * A null DTO or a null URL both yield an empty streamingUrl, so callers check for empty rather
     * than null.
     */
    fun toDomainModel(streamingData: StreamingDataDto?): StreamingData {
        return StreamingData(
            streamingUrl = streamingData?.streamingUrl.orEmpty()
        )
    }
}
