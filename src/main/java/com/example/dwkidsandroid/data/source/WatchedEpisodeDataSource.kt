/*
 * Declares the token-scoped suspend calls, a list read and a single save, that the watched-episode
 * repository wraps in flows.
 */
package com.example.dwkidsandroid.data.source

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto

interface WatchedEpisodeDataSource {

    suspend fun getWatchedEpisodesByUser(
        token: String
    ): List<WatchedEpisodeDto>

    suspend fun saveWatchedEpisode(
        token: String,
        watchedEpisode: WatchedEpisodeDto
    )
}
