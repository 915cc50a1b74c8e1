/*
 * Captures playback details at construction and replays them, unchanged, into
 * manager.playbackEvent under the continued-playback event name each time the block is invoked.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute

/**
 * Deferred action that logs a AnalyticsEventNames.EVENT_PLAYBACK_CONTINUED event on a given manager. It matches
 * PlaybackStartedBlock except for the event name.
 */
internal class PlaybackContinuedBlock(
    private val path: AnalyticRoute,
    private val videoId: String,
    private val playbackDuration: Int,
    private val videoDuration: Int,
    private val runs: List<String>,
    private val wasCasted: Boolean,
    private val episodeId: String
) : (AnalyticsManager) -> Unit {
    override fun invoke(manager: AnalyticsManager) {
        // playbackEvent is called with AnalyticsManager.Video as an implicit receiver; arguments
        // are positional, so their order must match that function's parameters.
        with(AnalyticsManager.Video) {
            manager.playbackEvent(
                AnalyticsEventNames.EVENT_PLAYBACK_CONTINUED,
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
