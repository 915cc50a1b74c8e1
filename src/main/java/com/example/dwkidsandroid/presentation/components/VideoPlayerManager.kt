package com.example.dwkidsandroid.presentation.components

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.analytics.VideoPlayerAnalyticsListener
import com.example.dwkidsandroid.domain.model.content.Episode
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Manager class that wraps around the existing ExoPlayer and CastPlayer implementations.
 * Follows the lifecycle to pause and release the playback and delegates the time tracking to [VideoPlayerTimeListener].
 *
 * @param context Android context.
 * @param castContextTask Represents a Task of obtaining a [CastContext].
 * @param scope Scope used to initialize the players and to observe the cast state.
 * @param timeListener Listener for time playback position.
 * @param shouldAllowCast When false, only the local player is used.
 */
class VideoPlayerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val castContextTask: Task<CastContext>,
    private val scope: CoroutineScope,
    private val timeListener: VideoPlayerTimeListener,
    private val shouldAllowCast: Boolean = true,
) : SessionAvailabilityListener, DefaultLifecycleObserver {
    private lateinit var localPlayer: ExoPlayer
    private lateinit var castPlayer: CastPlayerWrapper

    /**
     * The [Player] currently attached to the [playerView].
     * Whenever [currentPlayer] changes - the video is continued from the position it had on the previous player.
     */
    private lateinit var currentPlayer: Player

    /**
     * Represents the video that needs to be played along with corresponding [Episode] information used to specify watched progress.
     */
    private lateinit var currentVideo: Video

    /**
     * Whether the cast player should be used. Set by [onCastSessionAvailable] and [onCastSessionUnavailable];
     * every change refreshes the current player.
     */
    private val shouldUseCast = MutableStateFlow(false)

    /**
     * The view the current player is attached to.
     */
    private lateinit var playerView: PlayerView

    /**
     * Listener set through [setListener] that receives the playback events.
     */
    private var listener: VideoPlayerListener? = null

    interface VideoPlayerListener {
        fun onTimeTrackUpdated(currentPosition: Long)

        fun onVideoFinished()

        fun onVideoError(error: String)
    }

    /**
     * Starts true so the first refreshPlayer builds both players before choosing one.
     */
    private var isReleased: Boolean = true

    private val refreshMutex = Mutex()

    /**
     * The cast context supplier returns null until initCastPlayer has assigned castContext.
     */
    private val videoPlayerEventListener = object : VideoPlayerAnalyticsListener(
        context,
        { if (::castContext.isInitialized) castContext else null },
    ) {
        override fun onTimeTrackRequested(currentPosition: Long) {
            listener?.onTimeTrackUpdated(currentPosition = currentPosition)
        }

        override fun onPlaybackFinished(finalTime: Long) {
            super.onPlaybackFinished(finalTime)
            listener?.onVideoFinished()
        }

        override fun onError(error: String) {
            listener?.onVideoError(error)
        }
    }

    /**
     * Network events come before local events in each emitted list.
     */
    val timeEvents: Flow<SnapshotStateList<VideoTimeEvent>> = timeListener.timeLineEvents
        .map { (networkTimeEvents, localTimeEvents) ->
            mutableStateListOf(*networkTimeEvents.toTypedArray(), *localTimeEvents.toTypedArray())
        }

    init {
        // VideoNextEpisode is registered once, for the lifetime of the manager.
        timeListener.addTimeEvents(VideoNextEpisode)
        // switch between the cast and the local player whenever the cast state changes
        scope.launch {
            // A StateFlow emits its current value on collection, so refreshPlayer runs once right
            // away with false, and after that only when the value actually changes.
            shouldUseCast.collect(::refreshPlayer)
        }
    }

    override fun onCastSessionAvailable() {
        Timber.d("Switching to cast player")
        shouldUseCast.value = true
    }

    override fun onCastSessionUnavailable() {
        Timber.d("Switching to local player")
        shouldUseCast.value = false
    }

    private suspend fun initPlayers() {
        Timber.d("Initializing players")
        // Both jobs run on Main and are joined, so isReleased only flips after the cast context
        // await has finished or failed.
        joinAll(
            scope.launch(Dispatchers.Main) {
                initLocalPlayer()
            },
            scope.launch(Dispatchers.Main) {
                if (shouldAllowCast) {
                    try {
                        initCastPlayer()
                    } catch (e: Exception) {
                        // cast is not available, the local player is used
                        Timber.e(e)
                        // If cast setup fails, castPlayer stays uninitialized; the isInitialized
                        // checks on castPlayer elsewhere depend on this.
                        shouldUseCast.value = false
                    }
                }
            },
        )
        isReleased = false
    }

    private fun initLocalPlayer() {
        localPlayer = ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(CONTROLS_REWIND_TIME)
            .build()
            .apply {
                addListener(videoPlayerEventListener)
                repeatMode = Player.REPEAT_MODE_OFF
            }
    }

    private lateinit var castContext: CastContext

    private suspend fun initCastPlayer() {
        castContext = castContextTask.await()
        castPlayer = CastPlayerWrapper(
            CastPlayer(
                castContext,
                DefaultMediaItemConverter(),
                // same seek increments as the local player
                CONTROLS_REWIND_TIME,
                CONTROLS_REWIND_TIME,
            ),
        ).apply {
            // Session availability callbacks set shouldUseCast, which drives every player switch.
            setSessionAvailabilityListener(this@VideoPlayerManager)
        }
        /*
            Use the cast player right away if a cast session with a
            remote media client already exists.
         */
        val currentCastSession = castContext.sessionManager.currentCastSession
        // A session that already has a remote media client is picked up at once, because no
        // availability callback may follow for it.
        if (currentCastSession?.remoteMediaClient != null) {
            shouldUseCast.value = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // pauses local player only if cast player was not in play
        if (::currentPlayer.isInitialized && (!::castPlayer.isInitialized || currentPlayer != castPlayer)) {
            currentPlayer.playWhenReady = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    /**
     * Sets the callbacks for the video finished, time tracking and error events.
     *
     * @param onVideoFinished callback that has the definition for the video finish logic.
     */
    fun setListener(
        onVideoFinished: (Episode) -> Unit,
        onTimeTrackRequested: (Long, Episode) -> Unit,
        onError: (String) -> Unit,
    ) {
        listener = object : VideoPlayerListener {
            override fun onVideoFinished() {
                // currentVideo is read when the event fires, so callbacks report the episode most
                // recently set, not the one set when setListener ran.
                onVideoFinished(currentVideo.episode)
            }

            override fun onTimeTrackUpdated(currentPosition: Long) {
                onTimeTrackRequested(currentPosition, currentVideo.episode)
            }

            override fun onVideoError(error: String) {
                onError(error)
            }
        }
    }

    private fun setCurrentPlayer(player: Player) {
        // Without a view the switch is skipped; attachToPlayerView triggers it again later.
        if (!::playerView.isInitialized) {
            return
        }
        // Setting the same player again would stop and restart playback, so it is ignored.
        if (::currentPlayer.isInitialized && currentPlayer == player) {
            // nothing to change - player is already set
            return
        }
        Timber.d("Setting up current player")
        videoPlayerEventListener.isSwitchingPlayers = true

        playerView.player = player
        playerView.setShowSubtitleButton(true)
        // While casting, touching does not hide the controller.
        playerView.setControllerHideOnTouch(player == localPlayer)

        /**
         * Player controls stay visible while casting.
         */
        if (::castPlayer.isInitialized && player == castPlayer) {
            playerView.apply {
                setKeepScreenOn(false)
                // A timeout of 0 keeps the controller visible until hidden explicitly.
                controllerShowTimeoutMs = 0
                showController()
                defaultArtwork = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_cast_default,
                    null,
                )
            }
        } else {
            playerView.apply {
                useController = true
                setKeepScreenOn(true)
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                controllerShowTimeoutMs = CONTROLS_HIDE_TIMEOUT
                defaultArtwork = null
                setFullscreenButtonClickListener { fullScreen ->
                    (context as Activity).requestedOrientation =
                        if (fullScreen) {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                }
                hideController()
            }
        }

        val currentPosition =
            if (::currentPlayer.isInitialized) {
                // A player that reached STATE_ENDED hands over 0, so the next player does not
                // resume at the very end.
                // Only a player that held the current video hands its position over: after an
                // episode change the new episode starts from its own watched time.
                val heldCurrentVideo = ::currentVideo.isInitialized &&
                    currentPlayer.currentMediaItem?.localConfiguration?.uri?.toString() == currentVideo.url
                val currentPos = if (currentPlayer.playbackState != Player.STATE_ENDED && heldCurrentVideo) currentPlayer.currentPosition else 0L
                // The old player is stopped while videoPlayerEventListener is still attached and
                // the switching flag is set, so its stop events reach the listener flagged as a
                // switch.
                currentPlayer.stop()
                currentPlayer.clearMediaItems()
                currentPos
            } else {
                0L
            }
        if (::currentPlayer.isInitialized) {
            // remove tracking listener
            currentPlayer.removeListener(videoPlayerEventListener)
            // Time tracking is detached from the old player before setPlayer binds it to the new
            // one.
            timeListener.release()
        }
        currentPlayer = player
        currentPlayer.addListener(videoPlayerEventListener)

        timeListener.setPlayer(currentPlayer)

        if (::currentVideo.isInitialized) {
            // near the end of the episode playback starts over, otherwise it continues
            // from the previous player's position or the watched time
            val startPosition =
                if (currentPosition < currentVideo.episode.mainVideoDuration - 1000) {
                    if (currentPosition == 0L) currentVideo.episode.watchedTime else currentPosition
                } else {
                    0L
                }
            // Playback only starts here when setCurrentEpisode has already run; otherwise the
            // switch just attaches the player and waits.
            prepareAndPlay(startPosition = startPosition)
        }
    }

    /**
     * Prepares currently set [currentPlayer] with [currentVideo] and starts the playback at [startPosition].
     *
     * @param startPosition the time of playback to set.
     */
    private fun prepareAndPlay(startPosition: Long = currentVideo.episode.watchedTime) {
        val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(currentVideo.episode.captions))
            .setMimeType(MimeTypes.TEXT_VTT)
            .setLanguage("en-us")
            .setSelectionFlags(C.SELECTION_FLAG_AUTOSELECT)
            .build()
        val mediaMetaData = MediaMetadata.Builder()
            .setTitle(currentVideo.episode.title)
            .setArtworkUri(Uri.parse(currentVideo.episode.episodeThumbWideImageUrl))
            .build()
        val mediaItem = MediaItem.Builder()
            .setUri(currentVideo.url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setSubtitleConfigurations(
                ImmutableList.of(subtitle),
            )
            .setMediaMetadata(mediaMetaData)
            .build()
        try {
            currentPlayer.apply {
                // The start position is given with the media item, before prepare, so loading
                // begins at that offset.
                setMediaItem(mediaItem, startPosition)
                playWhenReady = true
                prepare()
            }
        } catch (e: Exception) {
            // When the cast player fails to load, the session is ended and shouldUseCast goes
            // false, so the collector switches back to the local player and carries the position
            // over.
            listener?.onVideoError(e.message ?: e.toString())
            if (::castPlayer.isInitialized && currentPlayer == castPlayer) {
                scope.launch(Dispatchers.Main) {
                    // Passing true to endCurrentSession also stops casting on the receiver.
                    castContextTask.await().sessionManager.endCurrentSession(true)
                }
                shouldUseCast.value = false
            }
        }
    }

    /**
     * Initializes the players if they were released and sets either the cast or the local player as current.
     */
    private fun refreshPlayer(
        useCastPlayer: Boolean = shouldUseCast.value,
    ) {
        scope.launch(Dispatchers.Main) {
            // One refresh at a time: a second one waits until the first has initialized the players.
            refreshMutex.withLock {
                if (isReleased) {
                    initPlayers()
                }
                if (useCastPlayer && shouldAllowCast) {
                    Timber.d("Setting cast player")
                    setCurrentPlayer(castPlayer)
                } else {
                    Timber.d("Setting local player")
                    setCurrentPlayer(localPlayer)
                }
            }
        }
    }

    fun setCurrentEpisode(episode: Episode, streamingUrl: String) {
        Timber.d("Updating current video: $streamingUrl")
        // This does not start playback by itself; the new video is loaded on the next player
        // switch.
        currentVideo = Video(url = streamingUrl, episode = episode)
        videoPlayerEventListener.setCurrentEpisode(episode)
    }

    /**
     * Remembers the view the player is attached to and refreshes the player.
     */
    fun attachToPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        refreshPlayer()
    }

    fun recap() {
        if (::currentPlayer.isInitialized) {
            // Restarts the current episode from 0; before any player is set this does nothing.
            currentPlayer.seekTo(0)
        }
    }

    /**
     * Stops the playback and releases players.
     */
    fun release() {
        // Calling release again is a no-op; the next refreshPlayer initializes the players again.
        if (isReleased) {
            return
        }
        Timber.d("Releasing players")
        localPlayer.apply {
            stop()
            release()
            removeListener(videoPlayerEventListener)
        }

        if (::castPlayer.isInitialized) {
            castPlayer.apply {
                // The cast player is stopped and released (the next refresh builds a new one), and
                // its session callbacks are detached so they no longer change shouldUseCast.
                stop()
                setSessionAvailabilityListener(null)
                removeListener(videoPlayerEventListener)
                release()
            }
        }

        timeListener.release()

        if (::playerView.isInitialized) {
            // Detaching the view keeps it from holding a released player.
            playerView.player = null
        }
        isReleased = true
    }

    companion object {
        /**
         * Controller auto-hide delay in ms (5 s).
         */
        const val CONTROLS_HIDE_TIMEOUT = 5000
        /**
         * Seek-back step in ms (15 s), also used as both cast seek increments.
         */
        const val CONTROLS_REWIND_TIME = 15000L
    }

    private data class Video(
        val url: String,
        val episode: Episode,
    )
}
