/*
 * Turns ExoPlayer callbacks into two lambdas: each isPlaying change outside buffering reports the
 * current position, and player errors are reported as text.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class VideoPlayerEventListener(
    val onTimeTrackRequested: (timeTrack: Long) -> Unit,
    val onError: (errorMessage: String) -> Unit
) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        // One batch can hold several events, so each matching entry triggers its own report.
        for (i in 0 until events.size()) {
            if (events[i] == Player.EVENT_IS_PLAYING_CHANGED) {
                // Skipping buffering leaves out isPlaying flips caused by stalls.
                if (player.playbackState != Player.STATE_BUFFERING) {
                    handlePlaybackCommand(player.currentPosition)
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onError.invoke(error.localizedMessage ?: "Unknown error")
        super.onPlayerError(error)
    }

    private fun handlePlaybackCommand(timeTrack: Long) {
        onTimeTrackRequested.invoke(timeTrack)
    }
}
