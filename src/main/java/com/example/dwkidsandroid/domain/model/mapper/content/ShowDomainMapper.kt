package com.example.dwkidsandroid.domain.model.mapper.content

import com.example.dwkidsandroid.data.model.content.CtaColorsDto
import com.example.dwkidsandroid.data.model.content.CharacterDto
import com.example.dwkidsandroid.data.model.content.ShowDto
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.domain.model.content.Character
import com.example.dwkidsandroid.domain.model.content.CtaColors
import com.example.dwkidsandroid.domain.model.content.Show

import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * One instance holds no mutable state. Its only dependency is the season mapper, which is called
 * once per show.
 */
class ShowDomainMapper @Inject constructor(
    private val seasonMapper: SeasonDomainMapper
) {
    companion object {
        /**
         * Matches any run of four or more whitespace characters. For example, "Meet    Max"
         * becomes "Meet\nMax", while a run of three spaces stays as it is.
         */
        private const val NEW_LINE_SPACES_PATTERN = "\\s{4,}"
        private const val NEW_LINE = "\n"

        /**
         * Used only when the CTA colors DTO or one of its fields is null.
         */
        private const val DEFAULT_START_COLOR = "4D3E2E"
        private const val DEFAULT_END_COLOR = "F218BF"

        /**
         * Null seasons or episodes lists stay null, and null season entries stay null. Each
         * episode searches the whole list, so the cost is episodes times list size. If there are
         * duplicates, the first matching entry wins.
         */
        fun updateWithWatchedEpisodeData(show: ShowDto, watchedEpisodesList: List<WatchedEpisodeDto>): ShowDto {
            return show.copy(
                seasons = show.seasons?.map { seasonDto ->
                    seasonDto?.copy(
                        episodes = seasonDto.episodes?.map { episodeDto ->
                            val watchedEpisode = watchedEpisodesList.find { watched ->
                                watched.showTag == show.showId &&
                                        watched.seasonNo == seasonDto.number &&
                                        watched.episodeNo == episodeDto.number
                            }
                            // Unlike the Show overload, this copies the seconds unchanged, with no
                            // conversion to milliseconds.
                            watchedEpisode?.let {
                                episodeDto.copy(watchedTime = it.watchedSeconds)
                            } ?: episodeDto
                        }
                    )
                }
            )
        }

        /**
         * Same matching as the ShowDto version, applied after mapping. An episode with no match
         * keeps its current watchedTime, so entries missing from the list never reset progress.
         * The list's seconds become the episode's milliseconds.
         */
        fun updateWithWatchedEpisodeData(show: Show, watchedEpisodesList: List<WatchedEpisodeDto>): Show {
            return show.copy(
                seasons = show.seasons.map { season ->
                season.copy(
                    episodes = season.episodes.map { episode ->
                        val watchedEpisode = watchedEpisodesList.find { watched ->
                            watched.showTag == show.showId &&
                                    watched.seasonNo == season.seasonNumber &&
                                    watched.episodeNo == episode.episodeNumber
                        }
                        watchedEpisode?.let {
                            // For example, 90 watched seconds are stored as 90000.
                            episode.copy(watchedTime = TimeUnit.SECONDS.toMillis(it.watchedSeconds))
                        } ?: episode
                    }
                )
            }
            )
        }
    }
    /**
     * Null entries in characters and seasons are dropped before mapping. A missing showId gives
     * the Show and its seasons the id "". Only the CTA headline and subheadline get the
     * whitespace-to-newline replacement. The video fields take the video's id, not a URL.
     */
    fun toDomainModel(shows: List<ShowDto>) : List<Show> {
        return shows.map { dto ->
            Show(
                showId = dto.showId.orEmpty(),
                characters = characterToDomainModel(dto.characters?.filterNotNull()),
                seasons = seasonMapper.toDomainModel(dto.seasons?.filterNotNull(), dto.showId.orEmpty()),
                rating = dto.config?.attributes?.rating.orEmpty(),
                ctaColors = ctaColorsToDomainModel(dto.config?.ctaColors),
                releaseDate = dto.config?.releaseDate.orEmpty(),
                ctaHeadline = dto.strings?.ctaHeadline?.replace(Regex(NEW_LINE_SPACES_PATTERN), NEW_LINE).orEmpty(),
                ctaSubheadline = dto.strings?.ctaSubheadline?.replace(Regex(NEW_LINE_SPACES_PATTERN), NEW_LINE).orEmpty(),
                description = dto.strings?.description.orEmpty(),
                facts = dto.strings?.facts.orEmpty(),
                name = dto.strings?.name.orEmpty(),
                shortDescription = dto.strings?.shortDescription.orEmpty(),
                soonHeadline = dto.strings?.soonHeadline.orEmpty(),
                soonSubheadline = dto.strings?.soonSubheadline.orEmpty(),
                ctaImageUrl = dto.images?.cta?.url.orEmpty(),
                ctaDuoImageUrl = dto.images?.ctaDuo?.url.orEmpty(),
                ctaLeftImageUrl = dto.images?.ctaLeft?.url.orEmpty(),
                ctaRightImageUrl = dto.images?.ctaRight?.url.orEmpty(),
                gridImageUrl = dto.images?.grid?.url.orEmpty(),
                gridCharacterImageUrl = dto.images?.gridCharacter?.url.orEmpty(),
                gridWebImageUrl = dto.images?.gridWeb?.url.orEmpty(),
                heropadImageUrl = dto.images?.heropad?.url.orEmpty(),
                heropadHrImageUrl = dto.images?.heropadHr?.url.orEmpty(),
                herophoneImageUrl = dto.images?.herophone?.url.orEmpty(),
                logoImageUrl = dto.images?.logo?.url.orEmpty(),
                soonImageUrl = dto.images?.soon?.url.orEmpty(),
                mainVideoUrl = dto.videos?.main?.id.orEmpty(),
                previewVideoUrl = dto.videos?.preview?.id.orEmpty()
            )
        }
    }

    /**
     * A null list gives an empty list, so Show.characters is never null.
     */
    private fun characterToDomainModel(
        characters: List<CharacterDto>?
    ): List<Character> {
        return characters?.map { dto ->
            Character(
                imageId = dto.images?.headshot?.url.orEmpty(),
                description = dto.strings?.description.orEmpty(),
                name = dto.strings?.name.orEmpty()
            )
        }.orEmpty()
    }

    private fun ctaColorsToDomainModel(
        ctaColorsDto: CtaColorsDto?
    ): CtaColors {
        // Each color falls back on its own. If start is present and end is null, start is kept and
        // end becomes DEFAULT_END_COLOR.
        return CtaColors(
            start = ctaColorsDto?.start ?: DEFAULT_START_COLOR,
            end = ctaColorsDto?.end ?: DEFAULT_END_COLOR
        )
    }

}
