/*
 * Describes one analytics event as a serializable record holding user and session identity, plan,
 * current path, referrer and row placement.
 */
package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScreenAnalyticsEvent(
    val userId: String,
    val email: String,
    @SerialName("did") val deviceId: String,
    @SerialName("sid") val sessionId: String,
    val planType: String,
    @SerialName("versionString") val analyticsVersion: String,
    @SerialName("subscriptionUuid") val subscUuid: String?,
    val path: String,
    @SerialName("referrer") val refererPath: String,
    val column: String,
    val row: String,
    @SerialName("rowheadline") val rowHeadline: String,
    @SerialName("rowtype") val rowType: String
) : AnalyticEvent()
