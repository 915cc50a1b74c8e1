package com.example.dwkidsandroid.domain.model.mapper.watchedepisode

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.domain.model.content.Episode
import javax.inject.Inject

class WatchedEpisodeDomainMapper @Inject constructor() {

    /**
     * Copies five fields one to one; no other Episode data reaches the DTO, so it cannot be
     * restored from it.
     */
    fun toDataModel(episode: Episode): WatchedEpisodeDto {
        return WatchedEpisodeDto(
            showTag = episode.showTag,
            seasonNumber = episode.seasonNumber,
            episodeNumber = episode.episodeNumber,
            watchedTime = episode.watchedTime,
            mainVideoDuration = episode.mainVideoDuration
        )
    }
}
