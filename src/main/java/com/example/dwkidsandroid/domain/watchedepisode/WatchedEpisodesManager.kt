/*
 * Keeps the current profile's watched episodes in memory and sends save requests to the
 * repository. Save requests are debounced for one second, so only the last episode set within that
 * window is saved. Each successful save triggers a refetch. The list is also refetched whenever
 * the profile token changes, and it is cleared when the token is empty.
 */
package com.example.dwkidsandroid.domain.watchedepisode

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.data.repository.WatchedEpisodeRepository
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.mapper.watchedepisode.WatchedEpisodeDomainMapper
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class WatchedEpisodesManager @Inject constructor(
    private val watchedEpisodeRepository: WatchedEpisodeRepository,
    private val profileManager: ProfileManager,
    private val mapper: WatchedEpisodeDomainMapper,
    private val scope: CoroutineScope
) {

    companion object {
        /**
         * Debounce window for save requests, in milliseconds.
         */
        const val SAVE_EPISODE_THRESHOLD = 1000L
    }

    /**
     * Latest fetched list; it starts empty and keeps its previous value when a fetch fails.
     */
    val watchedEpisodesRaw = MutableStateFlow<List<WatchedEpisodeDto>>(emptyList())

    private val _requestWatchedEpisodes = MutableStateFlow<Episode?>(null)

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private val requestWatchedEpisodes =
        _requestWatchedEpisodes
            .debounce(SAVE_EPISODE_THRESHOLD)
            .filterNotNull()
            .transformLatest {
                emitAll(
                    watchedEpisodeRepository.saveWatchedEpisode(
                        token = profileManager.userProfile.value.token,
                        watchedEpisode = mapper.toDataModel(it)
                    )
                )
            }


    init {
        scope.launch {
            // The profile flow's current token reaches collect at once, so a fetch runs at
            // startup; after that, only token changes refetch.
            profileManager
                .userProfile
                .map { it.token }
                .distinctUntilChanged()
                .collect { fetchWatchedEpisodes() }
        }

        scope.launch(Dispatchers.IO) {
            requestWatchedEpisodes.collect {
                // Failed saves are only logged and leave the list unchanged.
                if (it.isSuccess)
                    fetchWatchedEpisodes()
                else
                    Timber.e(it.exceptionOrNull())
            }
        }
    }

    suspend fun fetchWatchedEpisodes() {
        val token = profileManager.userProfile.value.token

        // An empty token clears the list without calling the repository.
        if (token.isNotEmpty()) {
            watchedEpisodeRepository
                .getWatchedEpisodesByUser(token)
                .collect { res ->
                    if (res.isSuccess)
                        watchedEpisodesRaw.value = res.getOrNull()!!
                    else
                        Timber.e(res.exceptionOrNull())
                }
        } else
            watchedEpisodesRaw.value = emptyList()
    }

    fun saveWatchedEpisode(watchedEpisode: Episode) {
        // The state flow ignores a value equal to the current one, so requesting an equal episode
        // again does not start another save.
        _requestWatchedEpisodes.value = watchedEpisode
    }
}
