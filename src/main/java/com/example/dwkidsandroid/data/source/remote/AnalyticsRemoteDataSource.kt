/*
 * Sends analytics events by passing each AnalyticsEventDTO straight to
 * AnalyticsApiService.submitEvent and returning whatever that call returns.
 */
package com.example.dwkidsandroid.data.source.remote

import com.example.dwkidsandroid.data.api.AnalyticsApiService
import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventDTO
import com.example.dwkidsandroid.data.source.AnalyticsDataSource

import javax.inject.Inject

class AnalyticsRemoteDataSource @Inject constructor(
    private val api: AnalyticsApiService
) : AnalyticsDataSource {

    override suspend fun sendEvent(
        event: AnalyticsEventDTO
    ) = api.submitEvent(event)

}
