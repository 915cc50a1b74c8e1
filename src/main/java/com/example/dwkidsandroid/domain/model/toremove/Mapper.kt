/*
 * Converts an EpisodeOld into the WatchedEpisodeEntity used by the local database, and is
 * injectable through its no-argument Inject constructor.
 */
package com.example.dwkidsandroid.domain.model.toremove

import com.example.dwkidsandroid.data.local.database.WatchedEpisodeEntity

import javax.inject.Inject

@Deprecated("New mapper is created", ReplaceWith("class WatchedEpisodeDataMapper()"))
class Mapper @Inject constructor() {
    fun episodeToWatchEpisodeDB(episode: EpisodeOld): WatchedEpisodeEntity {
        // Arguments are positional, so their order must match the entity constructor. The trailing
        // Long is set to 0 and the last two Strings are left empty, since EpisodeOld has no fields
        // to fill them.
        return WatchedEpisodeEntity(
            episode.id,
            episode.definition,
            episode.description,
            episode.duration,
            episode.muxAssetId,
            episode.rating,
            episode.releaseDate,
            episode.requiredSubscriptionPlan,
            episode.title,
            0L,
            "",
            ""
        )
    }
}
