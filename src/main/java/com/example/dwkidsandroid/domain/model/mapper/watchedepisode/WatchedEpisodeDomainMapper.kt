package com.example.dwkidsandroid.domain.model.mapper.watchedepisode

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.domain.model.content.Episode
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WatchedEpisodeDomainMapper @Inject constructor() {

    /**
     * Copies five fields; the episode's milliseconds become the DTO's seconds. No other Episode
     * data reaches the DTO, so it cannot be restored from it.
     */
    fun toDataModel(episode: Episode): WatchedEpisodeDto {
        return WatchedEpisodeDto(
            showTag = episode.showTag,
            seasonNo = episode.seasonNumber,
            episodeNo = episode.episodeNumber,
            watchedSeconds = TimeUnit.MILLISECONDS.toSeconds(episode.watchedTime),
            episodeDuration = TimeUnit.MILLISECONDS.toSeconds(episode.mainVideoDuration)
        )
    }
}
