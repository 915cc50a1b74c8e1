/*
 * Turns a content DTO into the domain ContentModel: shows are mapped first, and the home rows are
 * then built by looking up those shows by id. Rows are filtered and sorted by their order, and a
 * continue-watching row is rebuilt from episodes with watch time and inserted at a fixed position.
 * The server's own continue row is never kept as is; only its header, tags and type string are
 * reused.
 */
package com.example.dwkidsandroid.domain.model.mapper.content

import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.content.RowDto
import com.example.dwkidsandroid.data.model.content.RowDto.CarouselType
import com.example.dwkidsandroid.domain.model.content.ContentModel
import com.example.dwkidsandroid.domain.model.content.ContinueWatchingEpisode
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.HomeContentRow
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo.SubscriptionPlanType

import javax.inject.Inject

import kotlin.comparisons.compareBy

import com.example.dwkidsandroid.utils.asImmutableList

class ContentModelDomainMapper @Inject constructor(
    private val showDomainMapper: ShowDomainMapper,
) {
    /**
     * Shows are mapped before rows because both row content and watched episodes are resolved from
     * this mapped list; a null dataversion becomes an empty string.
     */
    fun toDomainModel(contentModel: ContentModelDto, profileType: SubscriptionPlanType?): ContentModel {
        val shows = showDomainMapper.toDomainModel(contentModel.shows)
        val watchedEpisodes = getWatchedEpisodes(shows = shows)
        return ContentModel(
            dataVersion = (contentModel.dataversion ?: ""),
            homeContentRows = rowToDomainModel(contentModel.rows, shows, watchedEpisodes, profileType = profileType),
            shows = shows,
        )
    }

    private fun rowToDomainModel(
        rows: List<RowDto>,
        shows: List<Show>,
        watchedEpisodes: List<Episode>,
        profileType: SubscriptionPlanType?,
    ): List<HomeContentRow<out Any>> {
        // Set as a side effect inside the first filterNot; if several CONTINUE rows arrive, the
        // last one wins, and it stays null when none arrive.
        var continueRowInfo: HomeContentRow<out Any>? = null
        val contentRows: MutableList<HomeContentRow<out Any>> = rows
            .map {
                HomeContentRow(
                    header = (it.head ?: ""),
                    orderInRow = it.order,
                    showTags = (it.showIds ?: ""),
                    contentType = it.contentType,
                    typeString = (it.type ?: ""),
                    content = sortedByTagShowList(it.showIds ?: "", shows),
                )
            }
            .filterNot {
                // The CONTINUE row is recorded here before excludedRowTypes removes it, so its
                // header and tags can be reused for the rebuilt row below.
                when (it.contentType) {
                    CarouselType.CONTINUE -> { continueRowInfo = it }
                    else -> {}
                }
                it.contentType in excludedRowTypes
            }
            .filterNot {
                // remove CTA rows when a profile type is set
                profileType != null && it.contentType == CarouselType.CTA
            }
            .sortedBy { it.orderInRow }
            .toMutableList()
        // With no watched episodes, no continue row appears at all, even if the DTO contained one.
        if (watchedEpisodes.isNotEmpty()) {
            val groupedEpisodes = watchedEpisodes.groupBy { it.showTag }
            // Episodes whose tag matches no show get a null key and are dropped by the next
            // filter.
            val groupedShows = groupedEpisodes.mapKeys { (tag, _) -> shows.find { it.showId == tag } }

            val continueWatchingEpisodes = groupedShows
                .filter { (show, episodes) -> show != null && episodes.isNotEmpty() }
                .map { (show, episodes) ->
                    ContinueWatchingEpisode(
                        show = show!!,
                        latestEpisode = episodes.maxWith(compareBy({ it.seasonNumber }, { it.episodeNumber })),
                    )
                }.sortedBy { it.show.showId }
            // The row is inserted at index 2 of the already sorted list, so at least two rows must
            // remain or add throws IndexOutOfBoundsException.
            contentRows.add(
                CONTINUE_INDEX,
                HomeContentRow(
                    header = continueRowInfo?.header ?: "",
                    orderInRow = 2,
                    showTags = continueRowInfo?.showTags ?: "",
                    contentType = CarouselType.CONTINUE,
                    typeString = continueRowInfo?.typeString ?: "",
                    content = continueWatchingEpisodes,
                ),
            )
        }
        return contentRows.asImmutableList()
    }

    /**
     * Keeps the tag order and drops blanks and unknown ids: " a, ,b,x" with shows a and b gives
     * [a, b].
     */
    private fun sortedByTagShowList(tags: String, shows: List<Show>): List<Show> {
        return tags
            .split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .mapNotNull { id ->
                shows.find { it.showId == id }
            }
    }

    /**
     * Collects episodes from every season of every show and keeps only those with positive
     * watchedTime.
     */
    private fun getWatchedEpisodes(shows: List<Show>): List<Episode> {
        return shows
            .flatMap { it.seasons }
            .flatMap { it.episodes }
            .filter { it.watchedTime > 0 }
    }

    companion object {
        private const val CONTINUE_INDEX = 2
        /**
         * Row types removed from the mapped rows; CONTINUE is listed because that row is rebuilt
         * separately.
         */
        val excludedRowTypes = listOf(
            CarouselType.CONTINUE,
        )
    }
}
