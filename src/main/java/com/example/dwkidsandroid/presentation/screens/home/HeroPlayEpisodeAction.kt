/*
 * Opens the given episode through the home view model with HeroPlay as the call source and no
 * extra analytics arguments.
 */
package com.example.dwkidsandroid.presentation.screens.home

import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.model.content.Episode

internal class HeroPlayEpisodeAction(
    private val homeViewModel: HomeScreenViewModelNew
) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        homeViewModel.openEpisode(episode, PaywallViewAnalyticsEvent.CalledFrom.HeroPlay)
    }
}
