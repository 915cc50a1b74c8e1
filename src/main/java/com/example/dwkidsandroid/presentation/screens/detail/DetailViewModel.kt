/*
 * Holds the detail screen's state for one show. setShow supplies a show that is merged with
 * watched-episode data; the trailer URL and the episode to resume are derived from it, and both
 * are combined with the pending action into uiState. openVideo checks the profile's eligibility
 * and sets either a paywall request or an open-video action, which the screen consumes and clears
 * with handleAction.
 */
package com.example.dwkidsandroid.presentation.screens.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.content.video.Video
import com.example.dwkidsandroid.domain.model.mapper.content.ShowDomainMapper
import com.example.dwkidsandroid.domain.useCases.AuthorizedOnly
import com.example.dwkidsandroid.domain.useCases.Available
import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl
import com.example.dwkidsandroid.domain.useCases.PremiumOnly
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager
import com.example.dwkidsandroid.utils.mapToTrailerUrl
import javax.inject.Inject
import kotlin.comparisons.compareBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@HiltViewModel
class DetailViewModel @Inject constructor(
    private val profileManager: ProfileManager,
    private val getMovieVideoUrl: GetMovieVideoUrl,
    private val watchedEpisodesManager: WatchedEpisodesManager,
) : ViewModel() {

    /**
     * The pending one-shot action for the screen stays set until handleAction resets it to None,
     * and assigning an equal value again does not re-emit.
     */
    private val _action: MutableStateFlow<DetailScreenUiState.DetailScreenAction> =
        MutableStateFlow(DetailScreenUiState.None)
    private val _currentShowSet = MutableStateFlow<Show?>(null)
    /**
     * Re-runs whenever either the set show or the watched-episode data changes, so progress
     * updates reach the screen without another setShow call; a null show stays null.
     */
    private val _currentShow: Flow<Show?> =
        combine(_currentShowSet, watchedEpisodesManager.watchedEpisodesRaw) { show, watchedEpisodes ->
            show?.let { ShowDomainMapper.updateWithWatchedEpisodeData(it, watchedEpisodes) }
        }

    /**
     * Starts eagerly with an empty string so that uiState's combine is not held back waiting for a
     * trailer URL.
     */
    private val trailer: StateFlow<String> = _currentShow
        .mapToTrailerUrl(getMovieVideoUrl)
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val latestEpisode: Flow<Episode?> =
        _currentShow.filterNotNull().map { show ->
            val allEpisodes =
                show.seasons.flatMap { season -> season.episodes }

            // Picks the furthest watched episode by season, then by episode: watched S1E5 and S2E1
            // gives S2E1. With none watched it falls back to the first episode, and to null if the
            // show has no episodes.
            allEpisodes.filter { it.watchedTime > 0L }
                .maxWithOrNull(compareBy(Episode::seasonNumber, Episode::episodeNumber))
                ?: allEpisodes.firstOrNull()
        }

    /**
     * Emits only the default until a show is set and every source has a value; the upstream stays
     * active for three seconds after the last collector leaves.
     */
    val uiState: StateFlow<DetailScreenUiState> = combine(
        _action,
        _currentShow.filterNotNull(),
        trailer,
        latestEpisode,
    ) { action, show, trailer, latestEpisode ->
        DetailScreenUiState(
            action = action,
            show = show,
            trailer = Video(
                id = show.mainVideoUrl,
                url = trailer,
                thumbnailUrl = show.heropadHrImageUrl,
            ),
            latestEpisode = latestEpisode,
        )
    }.distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(3_000),
        DetailScreenUiState()
    )

    fun openVideo(
        video: Episode?,
        from: PaywallViewAnalyticsEvent.CalledFrom = PaywallViewAnalyticsEvent.CalledFrom.NONE,
    ) {
        if (video == null) {
            Timber.w("Looks like we're trying to open NULL episode")
            // todo handle this case?
            return
        }
        val lockState = profileManager.isUserEligibleToWatch(video, false)
        when {
            lockState == AuthorizedOnly ->
                _action.value = DetailScreenUiState.RequestPaywall(isAuthorized = false, from = from)

            lockState == PremiumOnly ->
                _action.value = DetailScreenUiState.RequestPaywall(isAuthorized = true, from = from)

            // The show is read from uiState, so if uiState has not yet carried a show, only an
            // error is logged and no action is set.
            lockState == Available ->
                uiState.value.show
                    ?.also { show ->
                        _action.value = DetailScreenUiState.OpenVideo(video, show.seasons, show)
                    }
                    ?: Timber.e("Trying to play an episode while Show is missing!")
        }
    }

    fun handleAction() {
        _action.value = DetailScreenUiState.None
    }

    fun setShow(show: Show){
        _currentShowSet.value = show
    }
}
