/*
 * Stores playback details and, each time it is invoked with a manager, forwards them unchanged to
 * playbackEvent, tagged as a playback start.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute

/**
 * Deferred action that logs a AnalyticsEventNames.EVENT_PLAYBACK_STARTED event on a given manager. It matches
 * PlaybackContinuedBlock except for the event name.
 */
internal class PlaybackStartedBlock(
    private val path: AnalyticRoute,
    private val videoId: String,
    private val playbackDuration: Int,
    private val videoDuration: Int,
    private val runs: List<String>,
    private val wasCasted: Boolean,
    private val episodeId: String
) : (AnalyticsManager) -> Unit {
    override fun invoke(manager: AnalyticsManager) {
        // The Video object supplies an implicit receiver for the playbackEvent call; repeated
        // invocations send identical arguments each time.
        with(AnalyticsManager.Video) {
            manager.playbackEvent(
                AnalyticsEventNames.EVENT_PLAYBACK_STARTED,
                path,
                videoId,
                playbackDuration,
                videoDuration,
                runs,
                wasCasted,
                episodeId
            )
        }
    }

}
