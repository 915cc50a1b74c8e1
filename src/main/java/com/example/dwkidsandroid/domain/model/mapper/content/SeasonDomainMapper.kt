package com.example.dwkidsandroid.domain.model.mapper.content

import com.example.dwkidsandroid.data.model.content.EpisodeDto
import com.example.dwkidsandroid.data.model.content.SeasonDto
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Has no fields and an empty injected constructor, so one instance can serve any number of calls.
 */
class SeasonDomainMapper @Inject constructor() {
    /**
     * A null season list yields an empty list. A missing season number defaults to 1, both on the
     * Season and on each of its episodes. Seasons with equal numbers are not merged, so two
     * unnumbered seasons both appear as season 1.
     */
    fun toDomainModel(seasons: List<SeasonDto>?, showId: String): List<Season> {
        // Sorting runs after the defaults are applied, so season numbers 3, null and 2 come out as
        // 1, 2, 3. Ties keep their input order because sortedBy is stable.
        return seasons?.map { season ->
            Season(
                episodes = episodesToDomainModel(season.episodes, showId,
                    season.number?:1),
                seasonNumber = season.number?:1
            )
        }?.sortedBy { season -> season.seasonNumber } ?: listOf()
    }

    /**
     * Missing restriction flags default to true, so an episode without config is treated as
     * restricted. Durations and watched time arrive in seconds and become milliseconds, so 90
     * becomes 90000, and a missing one becomes 0. Missing strings become empty, and the banner text is trimmed.
     * Episodes come back ordered by number.
     */
    private fun episodesToDomainModel(
        episodes: List<EpisodeDto>?,
        showId: String,
        seasonNumber: Int
    ) =
        episodes?.map { episode ->
            Episode(
                episodeNumber = episode.number,
                rating = episode.config?.attributes?.rating ?: "",
                isTrailer  = episode.config?.isTrailer ?: false,
                releaseDate = episode.config?.releaseDate ?: "",
                highestEnvironment = episode.config?.restrictions?.highestEnvironment
                    ?: true,
                membersOnly = episode.config?.restrictions?.membersOnly ?: true,
                description = episode.strings?.description ?: "",
                title = episode.strings?.title ?: "",
                episodeBannerText = episode.strings?.episodeBannerText?.trim() ?: "",
                tagLine = episode.strings?.tagLine ?: "",
                episodeThumbWideImageUrl = episode.images?.episodeThumbWide?.url ?: "",
                mainVideoId = episode.videos?.main?.id ?: "",
                mainVideoDuration = TimeUnit.SECONDS.toMillis(episode.videos?.main?.duration?.toLong() ?: 0),
                previewVideoId = episode.videos?.preview?.id ?: "",
                previewVideoDuration = TimeUnit.SECONDS.toMillis(episode.videos?.preview?.duration?.toLong() ?: 0),
                captions = episode.videos?.main?.captions ?: "",
                showTag = showId,
                seasonNumber = seasonNumber,
                watchedTime = TimeUnit.SECONDS.toMillis(episode.watchedTime ?: 0L)
            )
        }?.sortedBy { it.episodeNumber } ?: listOf()
}
