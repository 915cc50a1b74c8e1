package com.example.dwkidsandroid.presentation.components

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import timber.log.Timber

/**
 * With the default provider there is no cast context, so the cast-finished check is always false.
 */
abstract class VideoPlayerEventListener(val provideCast: () -> CastContext? = { null }) :
    Player.Listener {

    // Set on READY and cleared on cancel and on finish, so an IDLE before any READY, or after the
    // playback finished, is never reported as canceled.
    private var wasReady = false

    open fun onPlaybackFinished(finalTime: Long) {
    }

    open fun onPlaybackCanceled(finalTime: Long) {
    }

    open fun onTimeTrackRequested(currentPosition: Long) {
    }

    open fun onError(error: String) {
    }

    private fun isCastPlaybackFinished(castContext: CastContext?) = castContext
        ?.sessionManager?.currentCastSession?.remoteMediaClient?.idleReason ==
            MediaStatus.IDLE_REASON_FINISHED

    override fun onEvents(player: Player, events: Player.Events) {
        // One onEvents call can carry several events; each is checked against the player's current
        // state.
        for (i in 0 until events.size()) {
            when (events[i]) {
                Player.EVENT_PLAYBACK_STATE_CHANGED -> {
                    // IDLE after READY means playback was canceled, unless the cast media finished
                    if (player.playbackState == Player.STATE_IDLE && wasReady && !isCastPlaybackFinished(provideCast())) {
                        Timber.d("Playback IDLE on $player")
                        onPlaybackCanceled(player.currentPosition)
                        wasReady = false
                    }
                    // Remember that the player has been ready
                    else if(player.playbackState == Player.STATE_READY) {
                        Timber.d("Playback READY on $player")
                        wasReady = true
                    }
                }

                Player.EVENT_IS_PLAYING_CHANGED -> {
                    // Report the current position unless the player is buffering
                    if (player.playbackState != Player.STATE_BUFFERING) {
                        onTimeTrackRequested(player.currentPosition)
                    }
                    // Playback ended locally, or the player is idle after the cast media finished
                    if (player.playbackState == Player.STATE_ENDED ||
                        player.playbackState == Player.STATE_IDLE && isCastPlaybackFinished(provideCast())
                    ) {
                        onPlaybackFinished(player.currentPosition)
                        wasReady = false
                    }
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // A null message becomes a fixed fallback, so onError always gets a string.
        onError(error.localizedMessage ?: "Unknown error")
        super.onPlayerError(error)
    }
}
