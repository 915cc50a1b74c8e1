package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Generic analytics wrapper.
 *
 * JSON shape:
 * {
 *   "e": "event_name",
 *   "ctx": { ...event-specific fields... }
 * }
 */
@Serializable
data class AnalyticsEventDTO(
    @SerialName("e") val eventName: String,
    @SerialName("ctx") val payload: AnalyticEvent
)
