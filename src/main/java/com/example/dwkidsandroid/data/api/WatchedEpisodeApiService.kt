/*
 * Retrofit interface that reads a user's watched-episode activity and saves a new activity record,
 * both on the same path.
 */
package com.example.dwkidsandroid.data.api

import com.example.dwkidsandroid.data.model.watchedepisode.UserActivityRequest
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface WatchedEpisodeApiService {

    @GET("kids/content/user-activity")
    suspend fun getWatchedEpisodesByUser(
        @Header("Authorization") token: String?,
    ): WatchedEpisodeResponse

    /**
     * Carries no Authorization header, only the request body.
     */
    @POST("kids/content/user-activity")
    suspend fun saveWatchedEpisode(
        @Body userActivityRequest: UserActivityRequest
    )
}
