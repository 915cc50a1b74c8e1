/*
 * Connects watched-episode DTOs to the remote service through WatchedEpisodeDataMapper, in both
 * directions. Reads map the service response into a list of WatchedEpisodeDto. Writes turn a token
 * plus one DTO into a UserActivityRequest before sending it.
 */
package com.example.dwkidsandroid.data.source.remote

import com.example.dwkidsandroid.data.api.WatchedEpisodeApiService
import com.example.dwkidsandroid.data.model.mapper.WatchedEpisodeDataMapper
import com.example.dwkidsandroid.data.model.watchedepisode.UserActivityRequest
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.data.source.WatchedEpisodeDataSource

import javax.inject.Inject

class WatchedEpisodeRemoteDataSourceImpl @Inject constructor(
    private val watchedEpisodeApiService: WatchedEpisodeApiService,
    private val mapper: WatchedEpisodeDataMapper
) : WatchedEpisodeDataSource {

    override suspend fun getWatchedEpisodesByUser(token: String): List<WatchedEpisodeDto> {
        val watchedEpisodeResponse = watchedEpisodeApiService.getWatchedEpisodesByUser(token)
        return mapper.toDataModel(watchedEpisodeResponse)
    }

    override suspend fun saveWatchedEpisode(
        token: String,
        watchedEpisode: WatchedEpisodeDto
    ) {
        // The mapper folds the token into the request body, rather than passing it to the service
        // separately.
        val userActivity: UserActivityRequest = mapper.toDataSourceModel(token, watchedEpisode)
        watchedEpisodeApiService.saveWatchedEpisode(userActivity)
    }
}
