/*
 * Declares how to store a watched episode and list a user's watched episodes, with each call
 * taking a token and returning a flow of Result.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import kotlinx.coroutines.flow.Flow

interface WatchedEpisodeRepository {
    fun saveWatchedEpisode(
        token: String,
        watchedEpisode: WatchedEpisodeDto,
    ): Flow<Result<Unit>>
    fun getWatchedEpisodesByUser(token: String): Flow<Result<List<WatchedEpisodeDto>>>
}
