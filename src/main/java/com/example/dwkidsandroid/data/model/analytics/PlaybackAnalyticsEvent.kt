package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing a playback analytics event.
 *
 * @param userId         The unique identifier of the user.
 * @param email          The email of the user.
 * @param deviceId       The unique identifier of the playback device.
 * @param sessionId      The unique identifier of the playback session.
 * @param planType       The subscription plan type of the user.
 * @param analyticsVersion   The version string sent with the event.
 * @param path           The path of the playback event.
 * @param subscUuid      The unique identifier of the user's subscription, if any.
 * @param contentAssetId The identifier of the played content asset.
 * @param episodeId      The identifier of the played episode.
 * @param playbackLengthSeconds   Playback duration in seconds.
 * @param totalLength    Total length of the content.
 * @param runs           The recorded playback runs.
 * @param wasMainlyCasted Was playback mainly casted.
 */
@Serializable
data class PlaybackAnalyticsEvent(
    val userId: String,
    val email: String,
    @SerialName("did") val deviceId: String,
    @SerialName("sid") val sessionId: String,
    val planType: String,
    @SerialName("versionString") val analyticsVersion: String,
    val path: String,
    @SerialName("subscriptionUuid") val subscUuid: String?,
    val contentAssetId: String,
    @SerialName("playbackLength") val playbackLengthSeconds: Int,
    val totalLength: Int,
    val runs: List<String>,
    @SerialName("casted") val wasMainlyCasted: Boolean,
    val episodeId: String
) : AnalyticEvent()
