/*
 * Wraps the home view model's openPrivacy as a no-argument callback.
 */
package com.example.dwkidsandroid.presentation.screens.home

internal class OpenPrivacyAction(
    private val homeViewModel: HomeScreenViewModelNew
) : () -> Unit {
    override fun invoke() = homeViewModel.openPrivacy()
}
