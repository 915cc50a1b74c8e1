/*
 * Exposes the remote watched-episode source as cold flows that each emit one Result: a list when
 * fetching, Unit when saving. Each flow is passed to catchResponse from DefaultRepository, which
 * gets the injected Gson, and no remote call runs until a caller collects the flow.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.data.source.WatchedEpisodeDataSource
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class WatchedEpisodeRepositoryImpl @Inject constructor(
    gson: Gson,
    private val remoteDataSource: WatchedEpisodeDataSource
) : DefaultRepository(gson), WatchedEpisodeRepository {

    override fun getWatchedEpisodesByUser(
        token: String
    ): Flow<Result<List<WatchedEpisodeDto>>> {
        return catchResponse(
            flow {
                emitSuccess(
                    remoteDataSource.getWatchedEpisodesByUser(token)
                )
            }
        )

    }

    override fun saveWatchedEpisode(
        token: String,
        watchedEpisode: WatchedEpisodeDto
    ): Flow<Result<Unit>> {
        return catchResponse(
            flow {
                remoteDataSource.saveWatchedEpisode(
                    token,
                    watchedEpisode
                )
                // This line runs only if the save returns without throwing, so success is emitted
                // after the remote call finishes.
                emitSuccess()
            }
        )
    }
}
