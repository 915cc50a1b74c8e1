/*
 * Records which stretches of an episode were played, and whether on a cast player, then reports
 * them to analytics when playback finishes, is canceled or the episode changes. onEvents opens a
 * segment when playback starts and closes it when playback stops, and a seek closes it at the
 * position left. onVideoExited sends playbackStarted when the episode's watchedTime is zero and
 * playbackContinued otherwise, then empties the segments. The public isSwitchingPlayers flag
 * suppresses the cancel report while playback moves between players, and is reset when playback
 * resumes.
 */
package com.example.dwkidsandroid.domain.analytics

import android.content.Context
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import com.example.dwkidsandroid.data.model.analytics.PlayerRoute
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.video.VideoPlayingSegments
import com.example.dwkidsandroid.presentation.components.VideoPlayerEventListener
import com.google.android.gms.cast.framework.CastContext
import java.util.concurrent.TimeUnit
import timber.log.Timber

open class VideoPlayerAnalyticsListener(private val context: Context, provideCast: () -> CastContext? = { null }) :
    VideoPlayerEventListener(provideCast) {

    private var currentEpisode: Episode? = null
    var isSwitchingPlayers = false
    // One collection is reused across episodes: it is emptied after each report and again whenever
    // a new episode is set.
    private val segments = VideoPlayingSegments()

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        for (index in 0 until events.size()) {
            if (events[index] == Player.EVENT_IS_PLAYING_CHANGED) {
                if (player.isPlaying) {
                    // Playback resumed, so any player switch has completed
                    isSwitchingPlayers = false
                    // The flag marks segments played on a cast device, which later feeds
                    // wasCastedMostly for the report.
                    segments.startSegment(player.currentPosition, player is CastPlayer)
                } else {
                    segments.endSegment(player.contentPosition)
                }
            }
        }
    }

    override fun onPlaybackFinished(finalTime: Long) {
        // Close the last segment and report the exit before the base handling.
        segments.endSegment(finalTime, true)
        onVideoExited(segments, currentEpisode)
        super.onPlaybackFinished(finalTime)
    }

    // Unlike onPlaybackFinished, this does not call the base handling.
    override fun onPlaybackCanceled(finalTime: Long) {
        // Track the exit only when the video is not being moved to another player
        if(!isSwitchingPlayers) {
            segments.endSegment(finalTime, true)
            onVideoExited(segments, currentEpisode)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            // A seek closes the segment watched up to the old position
            segments.endSegment(oldPosition.contentPositionMs)
        }
    }

    private fun onVideoExited(segments: VideoPlayingSegments, episode: Episode?) {
        with(segments) {
            // On the first setCurrentEpisode call currentEpisode is still null, so nothing is sent
            // and the segments are left for setCurrentEpisode to clear.
            if (episode == null || isEmpty()) {
                Timber.w("Unable to track analytics for empty episode!")
                return
            }
            debugAnalytics()
            if (episode.watchedTime == 0L) {
                // videoDuration truncates milliseconds to whole seconds, so 90500 ms becomes 90;
                // episodeId joins tag, season and episode with dots, such as tag.2.5.
                AnalyticsManager.Video.playbackStarted(
                    route = PlayerRoute(episode.showTag),
                    context = context,
                    videoId = episode.mainVideoId,
                    watchedTime = getAllSegmentsDuration(),
                    videoDuration = TimeUnit.MILLISECONDS.toSeconds(episode.mainVideoDuration)
                        .toInt(),
                    videoSegments = getSegmentsAsPairs(),
                    isVideoCasted = wasCastedMostly(),
                    episodeId = episode.showTag + "." + episode.seasonNumber + "." + episode.episodeNumber
                )
            } else {
                AnalyticsManager.Video.playbackContinued(
                    route = PlayerRoute(episode.showTag),
                    context = context,
                    videoId = episode.mainVideoId,
                    watchedTime = getAllSegmentsDuration(),
                    videoDuration = TimeUnit.MILLISECONDS.toSeconds(episode.mainVideoDuration)
                        .toInt(),
                    videoSegments = getSegmentsAsPairs(),
                    isVideoCasted = wasCastedMostly(),
                    episodeId = episode.showTag + "." + episode.seasonNumber + "." + episode.episodeNumber
                )
            }
            // Clearing here keeps a later cancel or episode change from sending the same segments
            // twice.
            clearAll()
        }
    }

    fun setCurrentEpisode(episode: Episode) {
        // Reports the outgoing episode's segments before they are replaced and cleared.
        onVideoExited(segments, currentEpisode)
        currentEpisode = episode
        segments.clearAll()
    }
}
