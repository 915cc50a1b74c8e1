/*
 * Adapts a media3 CastPlayer to the Player interface by passing nearly every call and property
 * read straight to it, while keeping its own ListenerSet for events it raises itself. addListener
 * and removeListener keep each listener registered in both places, so it hears the cast player's
 * events and the wrapper's extra ones. Only seekTo(positionMs) and stop add behavior: each sends
 * synthetic events through the local set around the forwarded call. The wrapper holds no playback
 * state; every value it reports, including those inside the synthetic events, is read from the
 * cast player at the moment of the call.
 */
package com.example.dwkidsandroid.presentation.components

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Size

/**
 * Wraps a cast player built by the caller; release() releases it. Calls made on that cast player
 * directly, not through the wrapper, never raise the synthetic events.
 */
class CastPlayerWrapper(private val castPlayer: CastPlayer) : Player {

    // Local listeners that receive the events this wrapper emits itself
    private val listeners: ListenerSet<Player.Listener> =
        ListenerSet(Looper.getMainLooper(), Clock.DEFAULT) { listener, flags ->
            listener.onEvents(this, Player.Events(flags))
        }

    /**
     * Not part of Player: hands the session callback straight to the cast player, so code holding
     * only the wrapper can still learn when a cast session becomes available or ends. A null
     * listener is passed through as is.
     */
    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        castPlayer.setSessionAvailabilityListener(listener)
    }

    // --- Redirecionamento de todos os métodos da interface Player ---
    override fun addListener(listener: Player.Listener) {
        // The listener goes into both sets. The local one carries only what seekTo(positionMs) and
        // stop raise, while the cast player's set carries all of its regular events.
        listeners.add(listener)
        castPlayer.addListener(listener)
    }
    /**
     * From here to setVolume each member forwards to the cast player with the same arguments and
     * returns its result unchanged, so index ranges, empty-playlist behavior and threading rules
     * are the cast player's own.
     */
    override fun addMediaItem(mediaItem: MediaItem) = castPlayer.addMediaItem(mediaItem)
    override fun addMediaItem(index: Int, mediaItem: MediaItem) = castPlayer.addMediaItem(index, mediaItem)
    override fun addMediaItems(mediaItems: MutableList<MediaItem>) = castPlayer.addMediaItems(mediaItems)
    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) = castPlayer.addMediaItems(index, mediaItems)
    override fun canAdvertiseSession(): Boolean = castPlayer.canAdvertiseSession()
    override fun clearMediaItems() = castPlayer.clearMediaItems()
    override fun clearVideoSurface() = castPlayer.clearVideoSurface()
    override fun clearVideoSurface(surface: Surface?) = castPlayer.clearVideoSurface(surface)
    override fun clearVideoSurfaceHolder(holder: SurfaceHolder?) = castPlayer.clearVideoSurfaceHolder(holder)
    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) = castPlayer.clearVideoSurfaceView(surfaceView)
    override fun clearVideoTextureView(textureView: TextureView?) = castPlayer.clearVideoTextureView(textureView)
    /**
     * The deprecated overloads keep the annotation so overriding them raises no deprecation
     * warning; they forward like the rest.
     */
    @Deprecated("Deprecated in Java")
    override fun decreaseDeviceVolume() = castPlayer.decreaseDeviceVolume()
    override fun decreaseDeviceVolume(flags: Int) = castPlayer.decreaseDeviceVolume(flags)
    /**
     * Getters such as this read the cast player's live values. Nothing is cached, so two reads can
     * differ between calls.
     */
    override fun getApplicationLooper(): Looper = castPlayer.applicationLooper
    override fun getAudioAttributes(): AudioAttributes = castPlayer.audioAttributes
    override fun getAvailableCommands(): Player.Commands = castPlayer.availableCommands
    override fun getBufferedPercentage(): Int = castPlayer.bufferedPercentage
    override fun getBufferedPosition(): Long = castPlayer.bufferedPosition
    override fun getContentBufferedPosition(): Long = castPlayer.contentBufferedPosition
    override fun getContentDuration(): Long = castPlayer.contentDuration
    override fun getContentPosition(): Long = castPlayer.contentPosition
    override fun getCurrentAdGroupIndex(): Int = castPlayer.currentAdGroupIndex
    override fun getCurrentAdIndexInAdGroup(): Int = castPlayer.currentAdIndexInAdGroup
    override fun getCurrentCues(): CueGroup = castPlayer.currentCues
    override fun getCurrentLiveOffset(): Long = castPlayer.currentLiveOffset
    override fun getCurrentManifest(): Any? = castPlayer.currentManifest
    override fun getCurrentMediaItem(): MediaItem? = castPlayer.currentMediaItem
    override fun getCurrentMediaItemIndex(): Int = castPlayer.currentMediaItemIndex
    override fun getCurrentPeriodIndex(): Int = castPlayer.currentPeriodIndex
    override fun getCurrentPosition(): Long = castPlayer.currentPosition
    override fun getCurrentTimeline(): Timeline = castPlayer.currentTimeline
    override fun getCurrentTracks(): Tracks = castPlayer.currentTracks
    @Deprecated("Deprecated in Java")
    override fun getCurrentWindowIndex(): Int = castPlayer.currentWindowIndex
    override fun getDeviceInfo(): DeviceInfo = castPlayer.deviceInfo
    override fun getDeviceVolume(): Int = castPlayer.deviceVolume
    override fun getDuration(): Long = castPlayer.duration
    override fun getMaxSeekToPreviousPosition(): Long = castPlayer.maxSeekToPreviousPosition
    override fun getMediaItemAt(index: Int): MediaItem = castPlayer.getMediaItemAt(index)
    override fun getMediaItemCount(): Int = castPlayer.mediaItemCount
    override fun getMediaMetadata(): MediaMetadata = castPlayer.mediaMetadata
    override fun getNextMediaItemIndex(): Int = castPlayer.nextMediaItemIndex
    @Deprecated("Deprecated in Java")
    override fun getNextWindowIndex(): Int = castPlayer.nextWindowIndex
    override fun getPlayWhenReady(): Boolean = castPlayer.playWhenReady
    override fun getPlaybackParameters(): PlaybackParameters = castPlayer.playbackParameters
    override fun getPlaybackState(): Int = castPlayer.playbackState
    override fun getPlaybackSuppressionReason(): Int = castPlayer.playbackSuppressionReason
    override fun getPlayerError(): PlaybackException? = castPlayer.playerError
    override fun getPlaylistMetadata(): MediaMetadata = castPlayer.playlistMetadata
    override fun getPreviousMediaItemIndex(): Int = castPlayer.previousMediaItemIndex
    @Deprecated("Deprecated in Java")
    override fun getPreviousWindowIndex(): Int = castPlayer.previousWindowIndex
    override fun getRepeatMode(): Int = castPlayer.repeatMode
    override fun getSeekBackIncrement(): Long = castPlayer.seekBackIncrement
    override fun getSeekForwardIncrement(): Long = castPlayer.seekForwardIncrement
    override fun getShuffleModeEnabled(): Boolean = castPlayer.shuffleModeEnabled
    override fun getSurfaceSize(): Size = castPlayer.surfaceSize
    override fun getTotalBufferedDuration(): Long = castPlayer.totalBufferedDuration
    override fun getTrackSelectionParameters(): TrackSelectionParameters = castPlayer.trackSelectionParameters
    override fun getVideoSize(): VideoSize = castPlayer.videoSize
    override fun getVolume(): Float = castPlayer.volume
    @Deprecated("Deprecated in Java")
    override fun hasNext(): Boolean = castPlayer.hasNext()
    override fun hasNextMediaItem(): Boolean = castPlayer.hasNextMediaItem()
    @Deprecated("Deprecated in Java")
    override fun hasNextWindow(): Boolean = castPlayer.hasNextWindow()
    @Deprecated("Deprecated in Java")
    override fun hasPrevious(): Boolean = castPlayer.hasPrevious()
    override fun hasPreviousMediaItem(): Boolean = castPlayer.hasPreviousMediaItem()
    @Deprecated("Deprecated in Java")
    override fun hasPreviousWindow(): Boolean = castPlayer.hasPreviousWindow()
    @Deprecated("Deprecated in Java")
    override fun increaseDeviceVolume() = castPlayer.increaseDeviceVolume()
    override fun increaseDeviceVolume(flags: Int) = castPlayer.increaseDeviceVolume(flags)
    override fun isCommandAvailable(command: Int): Boolean = castPlayer.isCommandAvailable(command)
    override fun isCurrentMediaItemDynamic(): Boolean = castPlayer.isCurrentMediaItemDynamic()
    override fun isCurrentMediaItemLive(): Boolean = castPlayer.isCurrentMediaItemLive()
    override fun isCurrentMediaItemSeekable(): Boolean = castPlayer.isCurrentMediaItemSeekable()
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowDynamic(): Boolean = castPlayer.isCurrentWindowDynamic()
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowLive(): Boolean = castPlayer.isCurrentWindowLive()
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowSeekable(): Boolean = castPlayer.isCurrentWindowSeekable()
    override fun isDeviceMuted(): Boolean = castPlayer.isDeviceMuted
    override fun isLoading(): Boolean = castPlayer.isLoading
    override fun isPlaying(): Boolean = castPlayer.isPlaying
    override fun isPlayingAd(): Boolean = castPlayer.isPlayingAd
    override fun moveMediaItem(currentIndex: Int, newIndex: Int) = castPlayer.moveMediaItem(currentIndex, newIndex)
    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) = castPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    @Deprecated("Deprecated in Java")
    override fun next() = castPlayer.next()
    /**
     * Unlike stop, pause and play raise no synthetic events; isPlaying changes from them reach
     * listeners only through the cast player's own set.
     */
    override fun pause() = castPlayer.pause()
    override fun play() = castPlayer.play()
    override fun prepare() = castPlayer.prepare()
    @Deprecated("Deprecated in Java")
    override fun previous() = castPlayer.previous()
    override fun release() = castPlayer.release()
    override fun removeListener(listener: Player.Listener) {
        // Removal mirrors addListener, so the listener stops hearing both the forwarded and the
        // synthetic events.
        listeners.remove(listener)
        castPlayer.removeListener(listener)
    }
    override fun removeMediaItem(index: Int) = castPlayer.removeMediaItem(index)
    override fun removeMediaItems(fromIndex: Int, toIndex: Int) = castPlayer.removeMediaItems(fromIndex, toIndex)
    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) = castPlayer.replaceMediaItem(index, mediaItem)
    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) = castPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)
    override fun seekBack() = castPlayer.seekBack()
    override fun seekForward() = castPlayer.seekForward()
    /**
     * This overload and the other seek helpers forward without any synthetic discontinuity; only
     * seekTo(positionMs) raises one.
     */
    override fun seekTo(mediaItemIndex: Int, position: Long) = castPlayer.seekTo(mediaItemIndex, position)
    override fun seekToDefaultPosition() = castPlayer.seekToDefaultPosition()
    override fun seekToDefaultPosition(mediaItemIndex: Int) = castPlayer.seekToDefaultPosition(mediaItemIndex)
    override fun seekToNext() = castPlayer.seekToNext()
    override fun seekToNextMediaItem() = castPlayer.seekToNextMediaItem()
    @Deprecated("Deprecated in Java")
    override fun seekToNextWindow() = castPlayer.seekToNextWindow()
    override fun seekToPrevious() = castPlayer.seekToPrevious()
    override fun seekToPreviousMediaItem() = castPlayer.seekToPreviousMediaItem()
    @Deprecated("Deprecated in Java")
    override fun seekToPreviousWindow() = castPlayer.seekToPreviousWindow()
    @Deprecated("Deprecated in Java")
    override fun setDeviceMuted(muted: Boolean) = castPlayer.setDeviceMuted(muted)
    override fun setDeviceMuted(muted: Boolean, flags: Int) = castPlayer.setDeviceMuted(muted, flags)
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) = castPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    @Deprecated("Deprecated in Java")
    override fun setDeviceVolume(volume: Int) = castPlayer.setDeviceVolume(volume)
    override fun setDeviceVolume(volume: Int, flags: Int) = castPlayer.setDeviceVolume(volume, flags)
    override fun setMediaItem(mediaItem: MediaItem) = castPlayer.setMediaItem(mediaItem)
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) = castPlayer.setMediaItem(mediaItem, startPositionMs)
    override fun setMediaItem(mediaItem: MediaItem, isImageMediaItem: Boolean) = castPlayer.setMediaItem(mediaItem, isImageMediaItem)
    override fun setMediaItems(mediaItems: MutableList<MediaItem>) = castPlayer.setMediaItems(mediaItems)
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long) = castPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) = castPlayer.setMediaItems(mediaItems, resetPosition)
    override fun setPlayWhenReady(playWhenReady: Boolean) = castPlayer.setPlayWhenReady(playWhenReady)
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) = castPlayer.setPlaybackParameters(playbackParameters)
    override fun setPlaybackSpeed(speed: Float) = castPlayer.setPlaybackSpeed(speed)
    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) = castPlayer.setPlaylistMetadata(mediaMetadata)
    override fun setRepeatMode(repeatMode: Int) = castPlayer.setRepeatMode(repeatMode)
    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) = castPlayer.setShuffleModeEnabled(shuffleModeEnabled)
    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) = castPlayer.setTrackSelectionParameters(parameters)
    override fun setVideoSurface(surface: Surface?) = castPlayer.setVideoSurface(surface)
    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) = castPlayer.setVideoSurfaceHolder(surfaceHolder)
    override fun setVideoSurfaceView(surfaceView: SurfaceView?) = castPlayer.setVideoSurfaceView(surfaceView)
    override fun setVideoTextureView(textureView: TextureView?) = castPlayer.setVideoTextureView(textureView)
    override fun setVolume(volume: Float) = castPlayer.setVolume(volume)

    // --- Implementação Blindada do seekTo(long) ---
    override fun seekTo(positionMs: Long) {

        // The event is sent before the forwarded seek, so the old PositionInfo still reads the
        // pre-seek position. Both the one-argument callback and the PositionInfo callback are
        // invoked, so a listener that overrides either one sees the seek. Example: playing at
        // 30000 ms, seekTo(90000) reports an old positionMs of 30000 and a new one of 90000, with
        // the same media item and period index in both.
        listeners.sendEvent(Player.EVENT_POSITION_DISCONTINUITY) { listener ->
            listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK)
            listener.onPositionDiscontinuity(
                getPositionInfo(), getPositionInfo(positionMs), Player.DISCONTINUITY_REASON_SEEK
            )
        }

        // Forwarded last; if the cast player adjusts or ignores the seek, listeners have already
        // been told of the requested position.
        castPlayer.seekTo(positionMs)
    }


    /**
     * Builds a PositionInfo for the current item from the cast player's indexes and media item,
     * using positionMs for both the position and the content position. The default argument is
     * evaluated at each call, so a call without arguments captures the position at that moment.
     * Both ad indexes are C.INDEX_UNSET, which marks the position as outside any ad.
     */
    private fun getPositionInfo(positionMs: Long = getCurrentPosition()): Player.PositionInfo {
        // The boxed value -1 is used as both window and period uid
        val unsetUid: Any = C.INDEX_UNSET
        return Player.PositionInfo(
            unsetUid, getCurrentMediaItemIndex(), getCurrentMediaItem(),
            unsetUid, getCurrentPeriodIndex(), positionMs, positionMs,
            C.INDEX_UNSET, C.INDEX_UNSET
        )
    }

    // --- Métodos Mutiladores ---
    override fun stop() {
        // Sent before stopping and without checking isPlaying, so listeners get
        // onIsPlayingChanged(false) on every stop, even when playback was already paused or idle.
        listeners.sendEvent(Player.EVENT_IS_PLAYING_CHANGED) { it.onIsPlayingChanged(false) }
        castPlayer.stop()
        // Sent after the forwarded stop, so playbackState is read from the cast player once it has
        // stopped. Listeners receive that state, not the one from before the call.
        listeners.sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) { it.onPlaybackStateChanged(playbackState) }
    }
}
