package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.model.analytics.AnalyticEvent
import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventDTO
import com.example.dwkidsandroid.data.source.AnalyticsDataSource
import com.google.gson.Gson
import com.segment.analytics.kotlin.core.Analytics
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Sends each analytics event to Segment and to the backend's event endpoint.
 */
class AnalyticsRepository @Inject constructor(
    private val analytics: Analytics,
    private val dataSource: AnalyticsDataSource,
    gson: Gson,
    private val json: Json
) : DefaultRepository(gson) {

    fun submitEvent(event: AnalyticsEventDTO): Flow<Result<Unit>> = catchResponse(
        flow {
            // Segment takes the same fields the backend receives as the event's properties.
            analytics.track(
                event.eventName,
                json.encodeToJsonElement(AnalyticEvent.serializer(), event.payload).jsonObject
            )
            dataSource.sendEvent(event)
            emitSuccess()
        }
    )
}
