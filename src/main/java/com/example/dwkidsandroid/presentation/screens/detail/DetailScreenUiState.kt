/*
 * Holds the detail screen's state, meaning the show, its trailer and its latest episode, along
 * with one pending action that tells the screen to play an episode or to request a paywall.
 */
package com.example.dwkidsandroid.presentation.screens.detail

import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.content.video.Video

data class DetailScreenUiState(
    val action: DetailScreenAction = None,
    val show: Show? = null,
    val trailer: Video? = null,
    val latestEpisode: Episode? = null
) {
    sealed class DetailScreenAction

    /**
     * None is the default action, so a fresh state requests nothing.
     */
    object None : DetailScreenAction()

    data class OpenVideo(val episode: Episode, val allSeasons:List<Season>, val show: Show) : DetailScreenAction()

    /**
     * The from field falls back to CalledFrom.NONE when no origin is passed.
     */
    data class RequestPaywall(
        val isAuthorized: Boolean,
        val from: PaywallViewAnalyticsEvent.CalledFrom = PaywallViewAnalyticsEvent.CalledFrom.NONE
    ) : DetailScreenAction()
}
