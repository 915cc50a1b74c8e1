/*
 * Runs the video screen. It holds the current episode, a playlist flattened from seasons, an
 * overlay state (default, recap, next-episode prompt or end of show) and a one-shot action, and
 * merges them into one UI state. When an episode is set, it is paired with the profile token to
 * fetch a streaming URL, which is handed to the player manager. Player callbacks and time events
 * flow back in to save progress, show the next-episode prompt or open the show.
 * setCurrentPlaylistAndStartEpisode has to run first: the playlist and show are lateinit, and
 * playNextEpisode and handleSubscription read the playlist unchecked when no episode is passed.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.useCases.Available
import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl
import com.example.dwkidsandroid.domain.useCases.GetRelatedShows
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.useCases.VideoLockedReason
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager
import com.example.dwkidsandroid.presentation.components.VideoNextEpisode
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.example.dwkidsandroid.presentation.components.VideoStartFromBeginning
import com.example.dwkidsandroid.presentation.components.VideoTimeEvent
import com.example.dwkidsandroid.utils.DateTimeUtils.toMillis
import com.example.dwkidsandroid.utils.nextAfter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VideoViewModel @Inject constructor(
    @VisibleForTesting internal val getMovieVideoUrl: GetMovieVideoUrl,
    private val getRelatedShows: GetRelatedShows,
    private val saveWatchedEpisodeUseCase: WatchedEpisodesManager,
    private val profileManager: ProfileManager,
    val videoPlayerManager: VideoPlayerManager
) : ViewModel() {

    /**
     * Null until an episode is set. Both the URL pipeline and the title in uiState key off this
     * value.
     */
    private val _currentEpisode: MutableStateFlow<Episode?> = MutableStateFlow(null)
    /**
     * Overlay state. setCurrentEpisode and clearEpisodeState reset it to DefaultEpisode, and the
     * time events move it to or from the next-episode prompt.
     */
    private val _episodeState =
        MutableStateFlow<VideoEpisodeState>(DefaultEpisode)
    /**
     * One-shot action for the screen. handleActions resets it to null, and so does every switch of
     * episode.
     */
    private val _action: MutableStateFlow<VideoUiState.Action?> = MutableStateFlow(null)
    /**
     * Starts true, so the screen shows loading until the first URL either arrives or fails.
     */
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Set together with the playlist in setCurrentPlaylistAndStartEpisode. prepareNextEpisodeState
     * checks it and falls back to an empty logo when it is not set.
     */
    private lateinit var _currentShow: Show
    private lateinit var currentPlaylist: List<Episode>

    /**
     * Emits (episode, URL) pairs for the player. A new pair is produced whenever the episode or
     * the token changes, and each request sets loading back to true.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val _videoData =
        combine(_currentEpisode, profileManager.retrieveToken()) { episode, token ->
            episode to token
        }.filterNot { it.first?.mainVideoId.isNullOrEmpty() }
            .transformLatest {
                _loading.value = true
                // transformLatest cancels a URL fetch still running when the episode or the token
                // changes, so only the newest pair emits. The `!!` holds because the filter above
                // drops a null episode as well as an empty mainVideoId.
                // The catch sits on the inner flow, so a failed URL ends only this request and
                // the next episode or token still loads.
                emitAll(getMovieVideoUrl(it.first!!.mainVideoId, it.second).map { url ->
                    it.first!! to url
                }.catch { error ->
                    Timber.e(error)
                    _loading.value = false
                    _action.value =
                        VideoUiState.GenericError(error.message ?: "Failed getting video url")
                })
            }.onEach {
                // Loading is cleared before the empty-URL filter below, so an empty URL still ends
                // loading but never reaches the player.
                _loading.value = false
            }.onEach {
                Timber.d("Loaded video ${it.second.streamingUrl}")
            }.filterNot { it.second.streamingUrl.isEmpty() }

    /**
     * DefaultEpisode and RecapEpisode show the title and cast, leave the toolbar free and keep the
     * player full size. Any other state hides the title and cast, locks the toolbar and minimizes
     * the player. WhileSubscribed(3000) keeps the upstream running for three seconds after the
     * last collector leaves.
     */
    val uiState: StateFlow<VideoUiState> = combine(
        _currentEpisode,
        _episodeState,
        _loading, _action
    ) { episode, episodeState, loading, action ->
        val showEpisodeTitle =
            episodeState is DefaultEpisode || episodeState is RecapEpisode
        val title =
            if (showEpisodeTitle) episode?.title.orEmpty() else ""
        val shouldShowCast =
            episodeState is DefaultEpisode || episodeState is RecapEpisode
        // A finished video hides the player until another action replaces VideoFinished.
        val shouldShowVideo =
            action !is VideoUiState.VideoFinished
        val shouldLockToolbar =
            !(episodeState is DefaultEpisode || episodeState is RecapEpisode)
        val isPlayerMinimized =
            !(episodeState is DefaultEpisode || episodeState is RecapEpisode)
        VideoUiState(
            episodeState = episodeState,
            title = title,
            shouldShowCast = shouldShowCast,
            shouldShowVideo = shouldShowVideo,
            shouldLockToolbar = shouldLockToolbar,
            isPlayerMinimized = isPlayerMinimized,
            isLoading = loading,
            action = if (action is VideoUiState.VideoFinished) {
                null
            } else {
                action
            }
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(3000), VideoUiState())

    init {
        // Binds the finish, save-position and error handlers of this model to the player.
        videoPlayerManager.setListener(
            ::onVideoFinished,
            ::saveWatchedEpisode,
            ::onError
        )
        // distinctUntilChanged on the episode and URL means an equal pair emitted again, for
        // example after a token change that yields the same URL, does not reset the player.
        viewModelScope.launch {
            _videoData
                .map { it.first to it.second.streamingUrl }
                .distinctUntilChanged()
                .collect {
                    videoPlayerManager.setCurrentEpisode(it.first, it.second)
                }
        }
        viewModelScope.launch {
            videoPlayerManager.timeEvents.collect { events ->
                val (activeEvents, expiredEvents) = events.partition { it.isActive }
                // Read once before the active events run, so expired events in the same batch are
                // judged against the state the batch started with.
                val currentEpisodeState = _episodeState.value

                activeEvents.forEach {
                    when (it) {
                        VideoNextEpisode -> {
                            // The duration of the event becomes the countdown of the prompt, in
                            // milliseconds.
                            prepareNextEpisodeState(it.duration.toMillis())
                        }

                        else -> {
                            Timber.d("Received another time event $it")
                        }
                    }
                }
                expiredEvents.forEach {
                    when (it) {
                        VideoNextEpisode -> {
                            // Resets only a shown prompt, so a RecapEpisode or EndOfTheShow state
                            // survives the expiry.
                            if (currentEpisodeState is NextEpisode) {
                                _episodeState.value = DefaultEpisode
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun prepareNextEpisodeState(timeOut: Long) {
        val currentEpisode = _currentEpisode.value
        if (currentEpisode == null) {
            Timber.e("Unable to select next episode while current is missing!")
            return
        }

        if (!::currentPlaylist.isInitialized) {
            Timber.d("Unable to select next episode since playlist is not even initialized!")
            return
        }

        // When nextAfter gives null, as for the last entry, the state is left as it is.
        val nextEpisode = currentPlaylist.nextAfter(currentEpisode)
        nextEpisode?.let {
            Timber.d("Next episode is $it")
            // When the result is anything but Available, timeOutMillis becomes -1 instead of the
            // countdown, and the reason is kept in availability.
            val userEligibleToWatchNextEpisode =
                profileManager.isUserEligibleToWatch(nextEpisode, isTrailer = false)
            val nextEpisodeData =
                NextEpisode(
                    id = nextEpisode.mainVideoId,
                    showId = nextEpisode.showTag,
                    number = nextEpisode.episodeNumber.toString(),
                    title = nextEpisode.title,
                    thumbnailUrl = nextEpisode.episodeThumbWideImageUrl,
                    logoUrl = if (::_currentShow.isInitialized) _currentShow.logoImageUrl else "",
                    timeOutMillis = if (userEligibleToWatchNextEpisode is Available) {
                        timeOut
                    } else {
                        -1
                    },
                    availability = userEligibleToWatchNextEpisode
                )
            _episodeState.value = nextEpisodeData
        }
    }

    // Offers a recap when the episode was left somewhere between its start and the next-episode prompt
    private fun setCurrentEpisode(episode: Episode) {
        // Pending actions and any overlay are cleared first, so an old prompt or error does not
        // carry over to the new episode.
        handleActions()
        clearEpisodeState()

        _currentEpisode.value = episode
        val episodeStart = VideoStartFromBeginning.startSeconds.toMillis()
        val episodeEnd = episode.mainVideoDuration - VideoNextEpisode.startSeconds.toMillis()
        val watchedTime = episode.watchedTime
        // The range is half-open. For example, with episodeEnd at 570000 ms, a watchedTime of
        // 120000 gives RecapEpisode, while 570000 or 0 (if below episodeStart) leaves
        // DefaultEpisode.
        if (watchedTime in episodeStart..<episodeEnd) {
            _episodeState.value = RecapEpisode
        }
    }

    /**
     * Without force, only the first call builds the playlist and starts the episode. Later calls
     * replace only the show and start nothing.
     */
    fun setCurrentPlaylistAndStartEpisode(
        seasons: List<Season>,
        episode: Episode,
        show: Show,
        force: Boolean = false
    ) {
        _currentShow = show
        if (!::currentPlaylist.isInitialized || force) {
            // Seasons are appended in order, so the next-episode lookup continues from the last
            // episode of one season into the next season.
            val playlist = mutableListOf<Episode>()
            seasons.forEach { season ->
                playlist.addAll(season.episodes)
            }
            currentPlaylist = playlist
            setCurrentEpisode(episode)
        }
    }

    @VisibleForTesting
    internal fun saveWatchedEpisode(position: Long, episode: Episode) {
        // Stores the position as watchedTime on a copy. This is the value setCurrentEpisode later
        // compares against the recap range.
        val watchedEpisode = episode.copy(watchedTime = position)
        saveWatchedEpisodeUseCase.saveWatchedEpisode(watchedEpisode)
    }

    fun handleActions() {
        Timber.d("Actions handled")
        _action.value = null
    }

    @VisibleForTesting
    internal fun onError(message: String) {
        _action.value = VideoUiState.GenericError(message)
    }

    @VisibleForTesting
    internal fun onVideoFinished(episode: Episode) {
        Timber.d("Video finished")
        _action.value = VideoUiState.VideoFinished
        saveWatchedEpisode(episode.mainVideoDuration, episode)
        prepareNextEpisodeState(VideoTimeEvent.TIMEOUT_DEFAULT)
        if (::currentPlaylist.isInitialized && currentPlaylist.nextAfter(_currentEpisode.value) == null) {
            openShow(_currentShow)
        }
    }

    fun clearEpisodeState() {
        _episodeState.value = DefaultEpisode
    }

    fun recapEpisode() {
        videoPlayerManager.recap()
    }

    /**
     * An explicit episode takes precedence; otherwise the playlist successor is used. A null
     * result leaves playback unchanged.
     */
    fun playNextEpisode(episodeToPlayNext: Episode? = null) {
        val nextEpisode =
            episodeToPlayNext ?: currentPlaylist.nextAfter(_currentEpisode.value)
        nextEpisode?.let(::setCurrentEpisode)
    }

    fun upgradeSubscription(reason: VideoLockedReason) {
        _action.value = VideoUiState.PremiumRequired(reason)
    }

    /**
     * After a purchase, plays the given episode or the one the shown prompt points to. The
     * prompt's episode is found by the first playlist entry with a matching mainVideoId.
     */
    fun handleSubscription(wasPurchased: Boolean, episodeToPlayNext: Episode? = null) {
        Timber.d("Handling subscription result - successfull? $wasPurchased")
        if (!wasPurchased) {
            return
        }

        val episodeToPlay = episodeToPlayNext ?: if (_episodeState.value is NextEpisode) {
            currentPlaylist.find { it.mainVideoId == (_episodeState.value as NextEpisode).id }
        } else {
            null
        }

        if (episodeToPlay == null) {
            Timber.d("Subscription is handled but next episode is missing!")
        } else {
            playNextEpisode(episodeToPlay)
        }
    }

    fun loadShowPromo(show: Show) {
        // Fetches with an empty token and takes only the first emitted URL.
        viewModelScope.launch(Dispatchers.IO) {
            // A failed or empty request leaves the promos as they are.
            val videoUrl = try {
                getMovieVideoUrl(show.mainVideoUrl, "").first().streamingUrl
                    ?: ""
            } catch (e: Exception) {
                Timber.e(e)
                return@launch
            }
            // The state is read after the fetch, so if it is no longer EndOfTheShow, the URL is
            // dropped. The update is atomic, so promos loading at the same time keep each other's URL.
            _episodeState.update { episodeStateValue ->
                if (episodeStateValue is EndOfTheShow) {
                    // Only the promo whose show matches receives the new URL; the others keep
                    // their current trailer.
                    val updatedRelatedShows = episodeStateValue.relatedShows.map { promo ->
                        promo.copy(
                            trailer = if (promo.show.showId == show.showId) {
                                videoUrl
                            } else {
                                promo.trailer
                            }
                        )
                    }
                    EndOfTheShow(updatedRelatedShows)
                } else {
                    episodeStateValue
                }
            }
        }
    }

    fun openShow(show: Show) {
        _action.value = VideoUiState.OpenShowScreen(show)
    }

    fun playFirstEpisode(show: Show) {
        // Uses the first episode of the first season only, so an empty first season is treated as
        // no episodes even when later seasons have some.
        val episodeToPlay = show.seasons.firstOrNull()?.episodes?.firstOrNull()
        if (episodeToPlay == null) {
            Timber.e("Trying to play 1st episode for show ${show.showId}, but there're no episodes!")
        } else {
            // Playback is not started here. The episode, seasons and show go to the screen as an
            // action, and the current playlist is left untouched.
            _action.value =
                VideoUiState.StartNewShow(episodeToPlay, show.seasons, show)
        }
    }
}
