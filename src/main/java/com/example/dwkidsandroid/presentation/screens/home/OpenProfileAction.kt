/*
 * A no-argument callback that opens the profile through the home view model, recording Profile as
 * the call source.
 */
package com.example.dwkidsandroid.presentation.screens.home

import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent

internal class OpenProfileAction(
    private val homeViewModel: HomeScreenViewModelNew
) : () -> Unit {
    override fun invoke() =
        homeViewModel.openProfile(PaywallViewAnalyticsEvent.CalledFrom.Profile)
}
