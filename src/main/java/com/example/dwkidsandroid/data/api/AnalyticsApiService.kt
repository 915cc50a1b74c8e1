/*
 * Retrofit interface that posts one analytics event as the request body and reads back no result.
 */
package com.example.dwkidsandroid.data.api

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApiService {

    @POST("kids/user/analytics/event")
    suspend fun submitEvent(
        @Body event: AnalyticsEventDTO
    )
}
