/*
 * Handles an episode chosen from a continue card by asking the home view model to open it, with
 * ContinueCard as the call source.
 */
package com.example.dwkidsandroid.presentation.screens.home

import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.HomeContentRow

internal class ContinueCardEpisodeAction(
    private val homeViewModel: HomeScreenViewModelNew,
    private val analyticsCall: (HomeContentRow<*>, Int) -> Array<String>
) : (HomeContentRow<*>, Int, Episode) -> Unit {
    override fun invoke(row: HomeContentRow<*>, rowIndex: Int, episode: Episode) {
        // The analytics array, built from the row and index, is spread into openEpisode's trailing
        // vararg arguments.
        homeViewModel.openEpisode(
            episode,
            PaywallViewAnalyticsEvent.CalledFrom.ContinueCard,
            *analyticsCall(row, rowIndex)
        )
    }
}
