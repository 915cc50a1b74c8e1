/*
 * Wraps the home view model's CTA handling as a no-argument callback.
 */
package com.example.dwkidsandroid.presentation.screens.home

internal class HandleCtaAction(
    private val homeViewModel: HomeScreenViewModelNew
) : () -> Unit {
    override fun invoke() = homeViewModel.handleCTA()
}
