package com.example.dwkidsandroid.domain.model.mapper.content

import com.example.dwkidsandroid.data.model.content.CtaColorsDto
import com.example.dwkidsandroid.data.model.content.CharacterDto
import com.example.dwkidsandroid.data.model.content.ShowDto
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.domain.model.content.Character
import com.example.dwkidsandroid.domain.model.content.CtaColors
import com.example.dwkidsandroid.domain.model.content.Show

import javax.inject.Inject

class ShowDomainMapper @Inject constructor(
    private val seasonMapper: SeasonDomainMapper
) {
    companion object {
        /**
         * Any run of four or more whitespace characters, newlines included, becomes a single
         * newline: "Meet    Max" turns into "Meet\nMax". Runs of three or fewer are left as they
         * are.
         */
        private const val NEW_LINE_SPACES_PATTERN = "\\s{4,}"
        private const val NEW_LINE = "\n"

        private const val DEFAULT_START_COLOR = "4D3E2E"
        private const val DEFAULT_END_COLOR = "F218BF"

        /**
         * Matches on show tag, season number and episode number together. find keeps the first
         * matching entry when there are duplicates. Episodes with no match, and null season or
         * episode lists, pass through unchanged.
         */
        fun ShowDto.updateWithWatchedEpisodeData(watchedEpisodesList: List<WatchedEpisodeDto>): ShowDto {
            return copy(
                seasons = seasons?.map { seasonDto ->
                    seasonDto.copy(
                        episodes = seasonDto.episodes?.map { episodeDto ->
                            val watchedEpisode = watchedEpisodesList.find { watched ->
                                watched.showTag == this@updateWithWatchedEpisodeData.showId &&
                                        watched.seasonNo == seasonDto.number &&
                                        watched.episodeNo == episodeDto.number
                            }
                            watchedEpisode?.let {
                                episodeDto.copy(watchedSeconds = it.watchedSeconds)
                            } ?: episodeDto
                        }
                    )
                }
            )
        }

        /**
         * Same matching as the ShowDto version, applied after mapping. An episode with no match
         * keeps its current watchedSeconds, so entries missing from the list never reset progress.
         */
        fun Show.updateWithWatchedEpisodeData(watchedEpisodesList: List<WatchedEpisodeDto>): Show {
            return copy(
                seasons = seasons.map { season ->
                season.copy(
                    episodes = season.episodes.map { episode ->
                        val watchedEpisode = watchedEpisodesList.find { watched ->
                            watched.showTag == this@updateWithWatchedEpisodeData.showId &&
                                    watched.seasonNo == season.seasonNumber &&
                                    watched.episodeNo == episode.episodeNumber
                        }
                        watchedEpisode?.let {
                            episode.copy(watchedSeconds = it.watchedSeconds)
                        } ?: episode
                    }
                )
            }
            )
        }
    }
    /**
     * Every missing field becomes an empty string or list, never null. A missing showId gives an
     * empty id, which is also passed to the season mapper.
     */
    fun toDomainModel(shows: List<ShowDto>) : List<Show> {
        return shows.map { dto ->
            Show(
                showId = dto.showId.orEmpty(),
                characters = characterToDomainModel(dto.characters),
                seasons = seasonMapper.toDomainModel(dto.seasons.orEmpty(), dto.showId.orEmpty()),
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
                cta = dto.images?.cta?.url.orEmpty(),
                ctaDuo = dto.images?.ctaDuo?.url.orEmpty(),
                ctaLeft = dto.images?.ctaLeft?.url.orEmpty(),
                ctaRight = dto.images?.ctaRight?.url.orEmpty(),
                grid = dto.images?.grid?.url.orEmpty(),
                gridCharacter = dto.images?.gridCharacter?.url.orEmpty(),
                gridWeb = dto.images?.gridWeb?.url.orEmpty(),
                heropad = dto.images?.heropad?.url.orEmpty(),
                heropadHr = dto.images?.heropadHr?.url.orEmpty(),
                herophone = dto.images?.herophone?.url.orEmpty(),
                logo = dto.images?.logo?.url.orEmpty(),
                soon = dto.images?.soon?.url.orEmpty(),
                main = dto.videos?.main?.id.orEmpty(),
                preview = dto.videos?.preview?.id.orEmpty()
            )
        }
    }

    private fun characterToDomainModel(
        characters: List<CharacterDto>?
    ): List<Character> {
        // A null character list maps to an empty list.
        return characters?.map { dto ->
            Character(
                image = dto.images?.headshot?.url.orEmpty(),
                description = dto.strings?.description.orEmpty(),
                name = dto.strings?.name.orEmpty()
            )
        }.orEmpty()
    }

    private fun ctaColorsToDomainModel(
        ctaColorsDto: CtaColorsDto?
    ): CtaColors {
        // Each colour falls back on its own default. A missing start with a present end still
        // keeps the given end.
        return CtaColors(
            start = ctaColorsDto?.start ?: DEFAULT_START_COLOR,
            end = ctaColorsDto?.end ?: DEFAULT_END_COLOR
        )
    }

}
