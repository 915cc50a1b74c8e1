/*
 * Suspends on the home view model's openOneTrust, so callers need a coroutine.
 */
package com.example.dwkidsandroid.presentation.screens.home

internal suspend fun openOneTrustFromHome(homeViewModel: HomeScreenViewModelNew) {
    homeViewModel.openOneTrust()
}
