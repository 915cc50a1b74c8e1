/*
 * Combines fixed playback fields captured at construction with per-call user, device, session,
 * plan and subscription fields from AnalyticBaseInfo into a pair of event name and
 * PlaybackAnalyticsEvent.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute
import com.example.dwkidsandroid.data.model.analytics.PlaybackAnalyticsEvent
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager.AnalyticBaseInfo
import com.example.dwkidsandroid.domain.model.profile.UserProfile

internal class PlaybackEventBuilder(
    private val eventName: String,
    private val route: AnalyticRoute,
    private val videoId: String,
    private val playbackDuration: Int,
    private val videoDuration: Int,
    private val runs: List<String>,
    private val wasCasted: Boolean,
    private val episodeId: String
) : (AnalyticBaseInfo, UserProfile) -> Pair<String, PlaybackAnalyticsEvent> {

    /**
     * The profile argument is unused; only info and the captured fields reach the event.
     */
    override fun invoke(
        info: AnalyticBaseInfo,
        profile: UserProfile
    ): Pair<String, PlaybackAnalyticsEvent> {

        // Arguments are positional: route goes in as its toString() text before subscUuid, unlike
        // ScreenEventBuilder, which puts subscUuid before the path.
        return eventName to PlaybackAnalyticsEvent(
            info.userId,
            info.email,
            info.deviceId,
            info.sessionId,
            info.planType,
            "1.22",
            route.toString(),
            info.subscUuid,
            videoId,
            playbackDuration,
            videoDuration,
            runs,
            wasCasted,
            episodeId
        )
    }
}
